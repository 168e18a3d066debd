/*
 * Dialog whose only custom step is supplying a GroupWaiting as its content group; showing and
 * hiding come from BaseDialog.
 */
package com.game.kaola.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.groups.GroupWaiting;

public class DialogWaiting extends BaseDialog {

    public DialogWaiting(Window.WindowStyle style, MainGame mainGame) {
        super(style, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupWaiting(mainGame, this);
    }
}

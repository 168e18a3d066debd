/*
 * Dialog whose only custom step is supplying a GroupSetting as its content group; showing and
 * hiding come from BaseDialog.
 */
package com.game.kaola.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.groups.GroupSetting;

public class DialogSetting extends BaseDialog {

    public DialogSetting(Window.WindowStyle style, MainGame mainGame) {
        super(style, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupSetting(mainGame, this);
    }
}

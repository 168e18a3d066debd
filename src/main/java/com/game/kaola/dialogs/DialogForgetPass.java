/*
 * Dialog over GroupForgetPass that is opened with an int type, which is passed to the group.
 */
package com.game.kaola.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.groups.GroupForgetPass;

public class DialogForgetPass extends BaseDialog {
    public DialogForgetPass(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupForgetPass(mainGame, this);
    }

    /**
     * Unlike most dialogs here, the group is configured after onShow, so setType runs on a dialog
     * that is already open.
     */
    public void onShow(int type) {
        onShow();
        ((GroupForgetPass) groupDialog).setType(type);
    }
}

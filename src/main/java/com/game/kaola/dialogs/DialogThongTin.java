/*
 * Dialog backed by a GroupThongTin; onShow passes a MainInfo to the group's show and then calls
 * the no-argument onShow to display it.
 */
package com.game.kaola.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.components.MainInfo;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.groups.GroupThongTin;

public class DialogThongTin extends BaseDialog {

    public DialogThongTin(Window.WindowStyle style, MainGame mainGame) {
        super(style, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupThongTin(mainGame, this);
    }

    /**
     * The group is filled before the dialog is displayed.
     */
    public void onShow(MainInfo mainInfo) {
        ((GroupThongTin) groupDialog).show(mainInfo);
        onShow();
    }
}

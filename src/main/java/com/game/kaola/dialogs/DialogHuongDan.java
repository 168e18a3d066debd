/*
 * Dialog over GroupHuongDan with one entry point per content page: big/small, minipoker, and eggs,
 * which also takes a page value.
 */
package com.game.kaola.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.groups.GroupHuongDan;

public class DialogHuongDan extends BaseDialog {

    public DialogHuongDan(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupHuongDan(mainGame, this);
    }

    public void onShowBigSmall() {
        ((GroupHuongDan) groupDialog).showBigSmall();
        // Each entry point loads its page into the group first and then calls the base onShow
        // directly.
        super.onShow();
    }

    public void onShowMinipoker() {
        ((GroupHuongDan) groupDialog).showMinipoker();
        super.onShow();
    }

    public void onShowEggs(int gamePages) {
        ((GroupHuongDan) groupDialog).showEggs(gamePages);
        super.onShow();
    }

}

/*
 * Dialog backed by a GroupWithdrawHistory that opens through the group's plain show, and whose
 * transaction list is rebuilt from TransactionItem entries on the libGDX render thread.
 */
package com.game.kaola.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.components.MainInfo;
import com.game.kaola.components.TransactionItem;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.groups.GroupWithdrawHistory;

import java.util.ArrayList;

public class DialogWithdrawHistory extends BaseDialog {

    public DialogWithdrawHistory(Window.WindowStyle style, MainGame mainGame) {
        super(style, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupWithdrawHistory(mainGame, this);
    }

    public void onShow(MainInfo mainInfo){
        groupDialog.show();
        onShow();
    }

    /**
     * Returns at once; postRunnable defers createList to the render thread, where scene2d actors
     * are meant to be changed. The list is captured by reference, so edits made to it before the
     * runnable runs are seen by createList.
     */
    public void setInfoTrans(ArrayList<TransactionItem> listReward) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                ((GroupWithdrawHistory) groupDialog).createList(listReward);
            }
        });
    }

}

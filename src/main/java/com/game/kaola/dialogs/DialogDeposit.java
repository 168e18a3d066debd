/*
 * Chooses how deposit is presented from BaseInfo's provider list. When storeConfig.offDoiTHuong()
 * is true, only a provider with id 999 is opened, and it opens in the deposit list dialog.
 * Otherwise, more than one provider opens this dialog. A single provider either opens its link
 * through Gdx.net or, if the link is empty, opens the deposit list dialog.
 */
package com.game.kaola.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.groups.GroupDeposit;
import com.game.kaola.statics.BaseInfo;

public class DialogDeposit extends BaseDialog {

    public DialogDeposit(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }


    @Override
    public void initGroup() {
        groupDialog = new GroupDeposit(mainGame, this);
    }

    @Override
    public void onShow() {
        // Stops at the first provider with id 999; if there is none, nothing opens.
        if (BaseInfo.gI().storeConfig.offDoiTHuong()) {
            for (int i = 0; i < BaseInfo.gI().listProvider.size(); i++) {
                if (BaseInfo.gI().listProvider.get(i).id == 999) {
                    mainGame.mainScreen.dialogDepositList.onShow(BaseInfo.gI().listProvider.get(i).id);
                    return;
                }
            }
        } else {
            if (BaseInfo.gI().listProvider.size() > 1) {
                // Opened by hand rather than through super.onShow: the group is shown, isShowing
                // is set, and the dialog is added to the main screen's dialog stage.
                groupDialog.show();
                isShowing = true;
                show(mainGame.mainScreen.stageDialog);
            } else if (BaseInfo.gI().listProvider.size() == 1) {
                if (!BaseInfo.gI().listProvider.get(0).link.isEmpty()) {
                    Gdx.net.openURI(BaseInfo.gI().listProvider.get(0).link);
                } else {
                    mainGame.mainScreen.dialogDepositList.onShow(BaseInfo.gI().listProvider.get(0).id);
                }
            }
        }
    }

    public void initListProvider(){
        ((GroupDeposit)groupDialog).createListProvider();
    }
}

/*
 * Dialog listing deposit options through GroupDepositList. It is opened either for a provider id
 * or through an overload that takes a MainInfo.
 */
package com.game.kaola.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.components.MainInfo;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.groups.GroupDepositList;

public class DialogDepositList extends BaseDialog {

    public DialogDepositList(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupDepositList(mainGame, this);
    }

    public void onShow(MainInfo info) {
        groupDialog.show();
        onShow();
    }

    /**
     * The provider id (for example 999 from DialogDeposit) reaches the group first, so its content
     * is ready when the dialog opens.
     */
    public void onShow(int id) {
        ((GroupDepositList) groupDialog).show(id);
        onShow();
    }

}

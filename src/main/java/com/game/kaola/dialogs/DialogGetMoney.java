/*
 * Dialog over GroupGetMoney with two entry points. One shows an amount string; the other shows a
 * special-win notice built from a name, a game and a flag.
 */
package com.game.kaola.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.groups.GroupGetMoney;

public class DialogGetMoney extends BaseDialog {
    public DialogGetMoney(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);

    }

    @Override
    public void initGroup() {
        groupDialog = new GroupGetMoney(mainGame, this);

    }


    /**
     * The text reaches the group before onShow, so it is already set when the dialog appears.
     */
    public void onShow(String money) {
        ((GroupGetMoney) groupDialog).setText(money);
        onShow();
    }

    public void onShow(String name, String game, boolean isPaymoney, boolean isSpecial){
        ((GroupGetMoney) groupDialog).setSpecialWin(name, game, isSpecial);
        onShow();
    }
}

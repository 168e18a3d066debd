/*
 * Wraps a GroupTaiXiu panel in a BaseDialog and passes each game event on to it: round start,
 * waiting, results with dice faces and pot totals, bets, refunds, chat and info snapshots. Every
 * public method casts groupDialog to GroupTaiXiu, so it only works while initGroup's group is in
 * place. The constructor reads groupDialog right after super returns, so the group must already
 * exist by then.
 */
package com.game.kaola.dialog.minigame.taixiu;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.dialog.BaseDialog;

public class DialogTaiXiu extends BaseDialog {

    public DialogTaiXiu(Window.WindowStyle windowStyle, MainGame mainGame) {

        super(windowStyle, mainGame);

        // Centres the group in the dialog and then moves it 10 units down. For example, an 800x480
        // dialog with a 600x400 group gives (100, 240 - 200 - 10 = 30).
        groupDialog.setPosition(getWidth() / 2 - groupDialog.getWidth() / 2, getHeight() / 2 - groupDialog.getHeight() / 2 - 10);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupTaiXiu(mainGame, this);
    }

    public TaiXiuInfo getTXInfo() {
        // Returns the group's own info reference rather than a fresh object, so callers see the
        // values the group later writes into it.
        return ((GroupTaiXiu) groupDialog).info;
    }

    public void setRefund(long money) {
        ((GroupTaiXiu) groupDialog).setRefund(money);
    }

    public void startMiniGame(int sk) {
        ((GroupTaiXiu) groupDialog).startMiniGame(sk);
    }

    public void onWait(int sk) {
        ((GroupTaiXiu) groupDialog).onWait(sk);
    }

    /**
     * The three faces, both pot totals and both player counts go to the group unchanged and in the
     * same order.
     */
    public void onFinishGame(byte face1, byte face2, byte face3, long moneyTai, long moneyXiu, int playerTai, int playerXiu) {
        ((GroupTaiXiu) groupDialog).onFinishGame(face1, face2, face3, moneyTai, moneyXiu, playerTai, playerXiu);
    }

    public void onInfo(TaiXiuInfo txInfo) {
        ((GroupTaiXiu) groupDialog).onInfo(txInfo);
    }

    public void OnRaise(byte type, long money, long myMoney) {
        ((GroupTaiXiu) groupDialog).OnRaise(type, money, myMoney);
    }

    public void addChat(String name, String mess) {
        ((GroupTaiXiu) groupDialog).addChat(name, mess);
    }
}

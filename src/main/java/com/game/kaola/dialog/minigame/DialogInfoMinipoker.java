/*
 * A dialog that wraps a GroupInfoMinipoker created in initGroup and forwards every call to it
 * through a cast of groupDialog, so initGroup must run before anything else. The history,
 * top-player and jackpot show methods fill their view and then call onShow, while the other
 * methods only change content.
 */
package com.game.kaola.dialog.minigame;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.minigame.minipoker.HistoryMiniPokerInfo;

import java.util.ArrayList;

public class DialogInfoMinipoker extends BaseDialog {
    public DialogInfoMinipoker(Window.WindowStyle ws, MainGame mainGame) {
        super(ws, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupInfoMinipoker(mainGame, this);
    }

    public void resetData() {
        ((GroupInfoMinipoker)groupDialog).resetData();
    }

    /**
     * Adds one history entry to the group without showing the dialog.
     */
    public void addItemMiniPoker(HistoryMiniPokerInfo item) {
        ((GroupInfoMinipoker)groupDialog).addItemMiniPoker(item);
    }

    public void onShowHistory() {
        ((GroupInfoMinipoker)groupDialog).showPlayHistory();
        onShow();
    }

    public void onShowTopPlayers(ArrayList<TopPlayerMiniPokerInfo> data) {
        ((GroupInfoMinipoker)groupDialog).showTopPlayers(data);
        onShow();
    }

    /**
     * Loads top-player data while leaving the dialog hidden or shown as it already is.
     */
    public void onLoadTopPlayers(ArrayList<TopPlayerMiniPokerInfo> data) {
        ((GroupInfoMinipoker)groupDialog).createTopPlayers(data);
    }

    public void onShowJackpotHistory() {
        ((GroupInfoMinipoker)groupDialog).showJackpotHistory();
        onShow();
    }

}

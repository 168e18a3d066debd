/*
 * A dialog that wraps a GroupInfoMG made in initGroup and forwards every call to it through a cast
 * of groupDialog, so initGroup must have run first. The three show methods fill their view and
 * then call onShow, while resetData, addItemTX and onLoadTopPlayers change content without showing
 * the dialog.
 */
package com.game.kaola.dialog.minigame;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.minigame.taixiu.HistoryTXInfo;
import com.game.kaola.dialog.minigame.taixiu.TopPlayerTXInfo;

import java.util.ArrayList;

public class DialogInfoMG extends BaseDialog {
    public DialogInfoMG(Window.WindowStyle ws, MainGame mainGame) {
        super(ws, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupInfoMG(mainGame, this);
    }

    public void resetData() {
        ((GroupInfoMG)groupDialog).resetData();
    }

    public void addItemTX(HistoryTXInfo item) {
        ((GroupInfoMG)groupDialog).addItemTX(item);
    }

    public void onShowHistory() {
        ((GroupInfoMG)groupDialog).showPlayHistory();
        onShow();
    }

    public void onShowTopPlayers(ArrayList<TopPlayerTXInfo> data) {
        ((GroupInfoMG)groupDialog).showTopPlayers(data);
        onShow();
    }

    /**
     * Replaces the top-player data without calling onShow, unlike onShowTopPlayers.
     */
    public void onLoadTopPlayers(ArrayList<TopPlayerTXInfo> data) {
        ((GroupInfoMG)groupDialog).createTopPlayers(data);
    }

    public void onShowJackpotHistory() {
        ((GroupInfoMG)groupDialog).showJackpotHistory();
        onShow();
    }
}

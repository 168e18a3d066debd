/*
 * A dialog whose content is a GroupInfoEgg created in initGroup, so initGroup must have run before
 * any other method. Each method casts groupDialog to that type and forwards the call. The three
 * show methods fill a view and then call onShow, while addItemSlot, resetData and onLoadTopPlayers
 * only change content and leave visibility alone.
 */
package com.game.kaola.dialog.minigame;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.components.JackpotHistoryInfo;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.minigame.slot3row.HistorySlot;

import java.util.ArrayList;

public class DialogInfoEgg extends BaseDialog {
    public DialogInfoEgg(Window.WindowStyle ws, MainGame mainGame) {
        super(ws, mainGame);
    }

    public void addItemSlot(HistorySlot item, int index) {
        ((GroupInfoEgg)groupDialog).addItemSlot(item, index);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupInfoEgg(mainGame, this);
    }

    public void resetData() {
        ((GroupInfoEgg)groupDialog).resetData();
    }

    /**
     * The view is filled before onShow, so the dialog appears already holding its content.
     */
    public void onShowHistory(int currentTab) {
        ((GroupInfoEgg)groupDialog).showPlayHistory(currentTab);
        onShow();
    }

    public void onShowTopPlayers(ArrayList<JackpotHistoryInfo> data, int currentPage) {
        ((GroupInfoEgg)groupDialog).showTopPlayers(data, currentPage);
        onShow();
    }

    /**
     * Updates the top-player list without calling onShow, unlike onShowTopPlayers.
     */
    public void onLoadTopPlayers(ArrayList<JackpotHistoryInfo> data, int currentPage) {
        ((GroupInfoEgg)groupDialog).createTopPlayers(data, currentPage);
    }

    public void onShowJackpotHistory() {
        ((GroupInfoEgg)groupDialog).showJackpotHistory();
        onShow();
    }
}

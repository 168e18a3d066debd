/*
 * Dialog showing jackpot history: the list and a type value go to GroupJackpotHistory's
 * loadJackpotHistory, and then the dialog opens.
 */
package com.game.kaola.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.components.JackpotHistoryInfo;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.groups.GroupJackpotHistory;

import java.util.ArrayList;

public class DialogJackpotHistory extends BaseDialog {

    public DialogJackpotHistory(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupJackpotHistory(mainGame, this);

    }

    /**
     * Loading happens before onShow, so the rows are in place when the dialog becomes visible; the
     * type is passed through unchanged.
     */
    public void onShowJackpotHistory(ArrayList<JackpotHistoryInfo> data, int type) {
        ((GroupJackpotHistory) groupDialog).loadJackpotHistory(data, type);
        onShow();
    }
}

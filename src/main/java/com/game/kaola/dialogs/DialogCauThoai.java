/*
 * Dialog around GroupCauThoai that exposes the group's chat history and rebuilds the group's
 * scroll pane for a given game type each time it is opened.
 */
package com.game.kaola.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.groups.GroupCauThoai;
import com.game.kaola.group.HistoryChat;

public class DialogCauThoai extends BaseDialog {
    public DialogCauThoai(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupCauThoai(mainGame, this);
    }

    public HistoryChat getHistoryChat() {
        return ((GroupCauThoai) groupDialog).historyChat;
    }

    /**
     * The scroll pane for gType is built before the base onShow runs, so the content is in place
     * when the dialog opens.
     */
    public void onShow(int gType) {
        ((GroupCauThoai) groupDialog).createScollPane(gType);
        super.onShow();
    }
}

/*
 * Dialog whose content group is a GroupKetQua; the onShow overload passes a Vector of InfoWin to
 * that group, then runs the inherited show.
 */
package com.game.kaola.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.components.InfoWin;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.groups.GroupKetQua;

import java.util.Vector;

public class DialogKetQua extends BaseDialog {

    public DialogKetQua(Window.WindowStyle style, MainGame mainGame) {
        super(style, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupKetQua(mainGame, this);
    }

    /**
     * The cast holds because initGroup stores a GroupKetQua.
     */
    public void onShow(Vector<InfoWin> listInfo) {
        ((GroupKetQua) groupDialog).setInfo(listInfo);
        onShow();
    }
}

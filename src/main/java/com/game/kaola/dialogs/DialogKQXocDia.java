/*
 * Displays one KQXocDia result: onShow gives the object to GroupKQXocDia.setInfo and then opens
 * the dialog, so the group is filled before it appears.
 */
package com.game.kaola.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.components.KQXocDia;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.groups.GroupKQXocDia;

public class DialogKQXocDia extends BaseDialog {

    public DialogKQXocDia(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupKQXocDia(mainGame, this);
    }

    public void onShow(KQXocDia kqXocDia) {
        ((GroupKQXocDia) groupDialog).setInfo(kqXocDia);
        onShow();
    }
}

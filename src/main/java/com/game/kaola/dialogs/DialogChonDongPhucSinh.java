/*
 * BaseDialog whose only override, initGroup, installs a GroupChonDongPhucSinh as its content;
 * everything else is inherited from the base dialog.
 */
package com.game.kaola.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.groups.GroupChonDongPhucSinh;

public class DialogChonDongPhucSinh extends BaseDialog {

    public DialogChonDongPhucSinh(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupChonDongPhucSinh(mainGame, this);
    }
}

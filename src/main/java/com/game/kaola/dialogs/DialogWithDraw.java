/*
 * Dialog backed by a GroupWithDraw, with two onShow overloads that prepare the group before
 * display and a pass-through that asks the group to build its provider list.
 */
package com.game.kaola.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.components.MainInfo;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.groups.GroupWithDraw;

public class DialogWithDraw extends BaseDialog {

    public DialogWithDraw(Window.WindowStyle style, MainGame mainGame) {
        super(style, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupWithDraw(mainGame, this);
    }

    public void onShow(MainInfo mainInfo) {
        groupDialog.show();
        onShow();
    }

    /**
     * Passes numberBet to the group's show before the dialog is displayed.
     */
    public void onShow(int numberBet) {
        ((GroupWithDraw)groupDialog).show(numberBet);
        onShow();
    }

    /**
     * Delegates to the group; the cast relies on initGroup having stored a GroupWithDraw.
     */
    public void initListProvider() {
        ((GroupWithDraw) groupDialog).initListProvider();
    }

}

/*
 * Confirmation box over GroupConfirm with many onShow overloads. Each overload first sets the OK
 * listener (null when none is given), the cancel listener where one is given, button visibility
 * and the text. It then calls the no-argument onShow, which opens the dialog, scrolls the text to
 * the top, resets the OK label to "Ok" and sets type 0. Anything that must differ from those
 * defaults, such as type 1 or a custom OK label, is applied after that call.
 */
package com.game.kaola.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.ChildScrListener;
import com.game.kaola.MainGame;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.groups.GroupConfirm;

public class DialogConfirm extends BaseDialog {

    public DialogConfirm(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupConfirm(mainGame, this);
    }

    @Override
    public void onShow() {
        super.onShow();
        ((GroupConfirm) groupDialog).scrollPane.setScrollPercentY(0);
        ((GroupConfirm) groupDialog).btnOK.setText("Ok");
        setType(0);
    }

    /**
     * Overloads that take no cancel listener leave the group's clickCancel as it was, so a
     * listener from an earlier call is still attached.
     */
    public void onShow(String message, String title) {
        ((GroupConfirm) groupDialog).clickOK = null;
        ((GroupConfirm) groupDialog).btnOK.setVisible(true);
        ((GroupConfirm) groupDialog).btnCancel.setVisible(true);
        ((GroupConfirm) groupDialog).setText(message, title);
        onShow();
    }

    /**
     * With no title given, the fixed key "ALERT_TITLE" is passed in the title position.
     */
    public void onShow(String message) {
        ((GroupConfirm) groupDialog).clickOK = null;
        ((GroupConfirm) groupDialog).btnOK.setVisible(true);
        ((GroupConfirm) groupDialog).btnCancel.setVisible(true);

        ((GroupConfirm) groupDialog).setText(message, "ALERT_TITLE");
        onShow();
    }

    /**
     * Uses the three-argument setText, which receives "ALERT_TITLE" alongside the caller's title.
     */
    public void onShow(String message, String title, ChildScrListener clickOK) {
        ((GroupConfirm) groupDialog).clickOK = clickOK;
        ((GroupConfirm) groupDialog).btnOK.setVisible(true);
        ((GroupConfirm) groupDialog).btnCancel.setVisible(true);

        ((GroupConfirm) groupDialog).setText(message, title, "ALERT_TITLE");
        onShow();
    }

    public void onShow(String message, String title, ChildScrListener clickOK, ChildScrListener clickCancel) {
        ((GroupConfirm) groupDialog).clickOK = clickOK;
        ((GroupConfirm) groupDialog).clickCancel = clickCancel;
        ((GroupConfirm) groupDialog).btnOK.setVisible(true);
        ((GroupConfirm) groupDialog).btnCancel.setVisible(true);

        ((GroupConfirm) groupDialog).setText(message, title, "ALERT_TITLE");
        onShow();
    }

    public void onShow(String message, ChildScrListener clickOK) {

        ((GroupConfirm) groupDialog).clickOK = clickOK;
        ((GroupConfirm) groupDialog).btnOK.setVisible(true);
        ((GroupConfirm) groupDialog).btnCancel.setVisible(true);
        ((GroupConfirm) groupDialog).setText(message, "ALERT_TITLE");
        onShow();
    }

    public void onShow(String message, ChildScrListener clickOK, ChildScrListener cancel) {
        ((GroupConfirm) groupDialog).clickOK = clickOK;
        ((GroupConfirm) groupDialog).clickCancel = cancel;
        ((GroupConfirm) groupDialog).btnOK.setVisible(true);
        ((GroupConfirm) groupDialog).btnCancel.setVisible(true);

        ((GroupConfirm) groupDialog).setText(message, "ALERT_TITLE");
        onShow();
        // Set after onShow because onShow always resets the type to 0; this is the only overload
        // that ends with type 1.
        setType(1);
    }

    /**
     * OK-only variant with the cancel button hidden. Every other overload makes that button
     * visible again.
     */
    public void onShowDCN(String message, ChildScrListener clickOK) {
        ((GroupConfirm) groupDialog).clickOK = clickOK;
        ((GroupConfirm) groupDialog).btnOK.setVisible(true);
        ((GroupConfirm) groupDialog).btnCancel.setVisible(false);
        ((GroupConfirm) groupDialog).setText(message, "ALERT_TITLE");
        onShow();
    }

    public void setType(int type){
        ((GroupConfirm) groupDialog).setType(type);
    }

    /**
     * The OK label is set after the inner onShow, which would otherwise overwrite it with "Ok".
     * For example, passing "10s" shows 10s on the button.
     */
    public void onShow(String message, ChildScrListener clickOK, String time) {
        onShow(message, clickOK);
        ((GroupConfirm) groupDialog).btnOK.setText(time);
    }
}

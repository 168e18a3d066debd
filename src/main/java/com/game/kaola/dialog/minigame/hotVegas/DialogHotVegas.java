/*
 * Wraps a GroupHotVegas as the dialog's content and forwards each call to it. initGroup creates
 * that group, and each other method casts groupDialog back to GroupHotVegas, so those calls need
 * initGroup to have set it first.
 */
package com.game.kaola.dialog.minigame.hotVegas;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.dialog.BaseDialog;

public class DialogHotVegas extends BaseDialog {

    public DialogHotVegas(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }

    @Override
    public void initGroup() {
        groupDialog = new GroupHotVegas(mainGame, this);
    }

    public void setChooseline(boolean[] s){((GroupHotVegas)groupDialog).setChooseline(s);}

    /**
     * Passes the spine data through unchanged; how kq, item and the money values are shown is up
     * to GroupHotVegas.
     */
    public void spine(byte[][]kq, byte roomBet,long winMoney,long asset,String buffer,byte numfree,long freewin, byte[] item){
        ((GroupHotVegas)groupDialog).spine(kq,roomBet,winMoney,asset,buffer,numfree,freewin,item);
    }

    public void onInfo(long[] arg0) {
        ((GroupHotVegas)groupDialog).onInfo(arg0);
    }

    /**
     * The auto flag is kept only in the group's cb_tuQuay checkbox, so setAuTo, isAuTo and clicks
     * on that box all act on the same value.
     */
    public boolean isAuTo() {
        return ((GroupHotVegas)groupDialog).cb_tuQuay.isChecked();
    }
    public void setAuTo(boolean isAuto) {
        ((GroupHotVegas)groupDialog).cb_tuQuay.setChecked(isAuto);
    }

    public void startSlot(){
        ((GroupHotVegas)groupDialog).startSlot();
    }

    public void startSlotAuto(){
        ((GroupHotVegas)groupDialog).startSlotAuto();
    }

    public  void setDefaultBet(byte defaultBet){
        ((GroupHotVegas)groupDialog).setDefaultBet(defaultBet);
    }
}

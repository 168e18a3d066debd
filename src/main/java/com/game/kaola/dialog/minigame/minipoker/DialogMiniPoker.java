/*
 * Wraps a GroupMiniPoker as the dialog's content; initGroup creates it, and each other method
 * casts groupDialog to GroupMiniPoker and forwards the call, so they need initGroup to have set it
 * first.
 */
package com.game.kaola.dialog.minigame.minipoker;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.dialog.BaseDialog;

public class DialogMiniPoker extends BaseDialog {

    public DialogMiniPoker(Window.WindowStyle windowStyle, MainGame mainGame) {
        super(windowStyle, mainGame);
    }
    @Override
    public void initGroup() {
        groupDialog = new GroupMiniPoker(mainGame, this);
    }

    public void startSpine(byte[] kq, byte moneybet,long winMoney,long asset,String buffer,byte nhanoi,long currNoHu){
        ((GroupMiniPoker)groupDialog).startSpine(kq, moneybet,winMoney,asset,buffer,nhanoi, currNoHu);
    }

    public void onInfo(long[] arg0) {
        ((GroupMiniPoker)groupDialog).onInfo(arg0);
    }
    /**
     * The auto flag is held only in the group's cb_tuQuay checkbox, so setAuTo and isAuTo write
     * and read that box directly.
     */
    public void setAuTo(boolean isAuto) {
        ((GroupMiniPoker)groupDialog).cb_tuQuay.setChecked(isAuto);
    }

    public boolean isAuTo() {
        return ((GroupMiniPoker)groupDialog).cb_tuQuay.isChecked();
    }

    /**
     * Reads the group's typeBet field at the moment of the call; no copy of it is kept here.
     */
    public byte typeBet(){
        return ((GroupMiniPoker)groupDialog).typeBet;
    }

    public void resetData(){
        ((GroupMiniPoker)groupDialog).resetData();
    }

    public  void setDefaultBet(byte defaultBet){
        ((GroupMiniPoker)groupDialog).setDefaultBet(defaultBet);
    }
}

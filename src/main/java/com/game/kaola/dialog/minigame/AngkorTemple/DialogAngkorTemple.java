/*
 * Dialog shell for the temple slot minigame. initGroup installs a GroupAngkorTemple as
 * groupDialog, and every other method casts groupDialog and forwards to it. Calls made before
 * initGroup, or while groupDialog holds another type, fail on a null or on the cast.
 */
package com.game.kaola.dialog.minigame.AngkorTemple;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.dialog.BaseDialog;

public class DialogAngkorTemple extends BaseDialog {
    public DialogAngkorTemple(Window.WindowStyle style, MainGame mainScreen) {
        super(style, mainScreen);
    }

    @Override
    public void initGroup(){
        groupDialog = new GroupAngkorTemple(mainGame, this);
    }

    public void setChooseline(boolean[] isChoose){
        ((GroupAngkorTemple)groupDialog).setChooseline(isChoose);
    }


    /**
     * Every argument passes through unchanged to GroupAngkorTemple.spine.
     */
    public void spine(byte[][] result, byte typeReward, long currentBet, long currentMoney, String id, byte numberFreeSpine, long jackpot,  byte[] lastWinCards){
        ((GroupAngkorTemple)groupDialog).spine(result, typeReward, currentBet, currentMoney, id, numberFreeSpine, jackpot,  lastWinCards);
    }

    public void onInfo(long[] bets){
        ((GroupAngkorTemple)groupDialog).onInfo(bets);
    }

    /**
     * The auto-spin state lives in the group's cb_tuQuay check box; this method and setAuTo read
     * and set it.
     */
    public boolean isAuTo(){
        return ((GroupAngkorTemple) groupDialog).cb_tuQuay.isChecked();
    }


    public void setAuTo(boolean isCheck){
        ((GroupAngkorTemple) groupDialog).cb_tuQuay.setChecked(isCheck);
    }

    public void startSlot() {
        ((GroupAngkorTemple) groupDialog).startSlot();
    }

    public void startSlotAuto() {
        ((GroupAngkorTemple) groupDialog).startSlotAuto();
    }

    public void setDefaultBet(byte id){
        ((GroupAngkorTemple) groupDialog).setDefaultBet(id);
    }
}

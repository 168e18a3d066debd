/*
 * Wraps a GroupFruits in a BaseDialog. initGroup builds the group, and each other method casts
 * groupDialog to that type and forwards its arguments unchanged, so the dialog holds no slot state
 * itself.
 */
package com.game.kaola.dialog.minigame.fruits777;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.dialog.BaseDialog;

public class DialogFruits extends BaseDialog {

	public DialogFruits(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		// The casts in the methods below rely on groupDialog still holding this group.
		groupDialog = new GroupFruits(mainGame,this);
	}
	public void setChooseline(boolean[] chooseLine ) {
		((GroupFruits) groupDialog).setChooseline(chooseLine);
	}
	public void spine(byte[][] reel, byte totalLine, long cash, long moneyChip,String id,byte status,long nhanthuong,byte[] listLine) {
		((GroupFruits) groupDialog).spine(reel,totalLine,cash,moneyChip,id,status,nhanthuong,listLine);
	}
	public void onInfo(long[] reel) {
		((GroupFruits) groupDialog).onInfo(reel);
	}
	/**
	 * Auto mode is the checked state of the group's cb_tuQuay checkbox, and no copy of it is kept
	 * here.
	 */
	public boolean isAuTo() {
		return ((GroupFruits) groupDialog).cb_tuQuay.isChecked();
	}
	public void setAuTo(boolean isAuTo) {
		((GroupFruits) groupDialog).cb_tuQuay.setChecked(isAuTo);
	}
	public void startSlot() {
		((GroupFruits) groupDialog).startSlot();
	}
	
	public void startSlotAuto() {
		((GroupFruits) groupDialog).startSlotAuto();
	}
	public void setDefaultBet(byte bet ) {
		((GroupFruits) groupDialog).setDefaultBet(bet );
	}

}

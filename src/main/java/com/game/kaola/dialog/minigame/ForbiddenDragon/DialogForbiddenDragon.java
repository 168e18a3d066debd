/*
 * Wraps a GroupForbiddenDragon in a BaseDialog. initGroup builds the group, and each other method
 * casts groupDialog to that type and passes its arguments through unchanged, so the dialog keeps
 * no slot state of its own.
 */
package com.game.kaola.dialog.minigame.ForbiddenDragon;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.dialog.BaseDialog;

public class DialogForbiddenDragon extends BaseDialog {

	public DialogForbiddenDragon(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}
	@Override
	public void initGroup() {
		// The casts in the methods below rely on groupDialog still holding the group created here.
		groupDialog = new GroupForbiddenDragon(mainGame,this);

	}
	public void setChooseline(boolean[] chooseLine ) {
		((GroupForbiddenDragon) groupDialog).setChooseline(chooseLine);
	}
	public void spine(byte[][] reel, byte totalLine, long cash, long moneyChip,String id,byte status,long nhanthuong,byte[] listLine) {
		((GroupForbiddenDragon) groupDialog).spine(reel,totalLine,cash,moneyChip,id,status,nhanthuong,listLine);
	}
	public void onInfo(long[] reel) {
		((GroupForbiddenDragon) groupDialog).onInfo(reel);
	}
	/**
	 * Auto mode is the checked state of the group's cb_tuQuay checkbox, and the dialog stores no
	 * copy of it.
	 */
	public boolean isAuTo() {
		return ((GroupForbiddenDragon) groupDialog).cb_tuQuay.isChecked();
	}
	public void setAuTo(boolean isAuTo) {
		((GroupForbiddenDragon) groupDialog).cb_tuQuay.setChecked(isAuTo);
	}
	public void startSlot() {
		((GroupForbiddenDragon) groupDialog).startSlot();
	}
	
	public void startSlotAuto() {
		((GroupForbiddenDragon) groupDialog).startSlotAuto();
	}
	public void setDefaultBet(byte bet ) {
		((GroupForbiddenDragon) groupDialog).setDefaultBet(bet );
	}


}

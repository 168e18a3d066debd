/*
 * A dialog whose content group is a GroupSlot. initGroup creates it, and each other method casts
 * groupDialog to GroupSlot and passes its arguments through unchanged, so every call depends on
 * initGroup having run.
 */
package com.game.kaola.dialog.minigame.slot3row;

import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.game.kaola.MainGame;
import com.game.kaola.dialog.BaseDialog;

public class DialogSlot extends BaseDialog {

	public DialogSlot(Window.WindowStyle style, MainGame mainGame) {
		super(style, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupSlot(mainGame, this);
	}

	public void setChooseline(boolean[] chooseline) {
		((GroupSlot)groupDialog).setChooseline(chooseline);
	}

	public void spine(byte[][] slot, byte chooseAll, long betmin, long idMatch, String time, byte mat, long win, byte[] dwinline) {
		((GroupSlot)groupDialog).spine(slot, chooseAll, betmin, idMatch, time, mat, win, dwinline);
	}

	public void onInfo(long[] x) {
		((GroupSlot)groupDialog).onInfo(x);
	}

	/**
	 * Auto mode is simply the checked state of the cb_tuQuay checkbox on the group.
	 */
	public boolean isAuTo() {
		return ((GroupSlot)groupDialog).cb_tuQuay.isChecked();
	}
	
	public void setAuTo(boolean b) {
		((GroupSlot)groupDialog).cb_tuQuay.setChecked(b);
	}
	
	public void startSlot() {
		((GroupSlot)groupDialog).startSlot();
	}
	
	public void startSlotAuto() {
		((GroupSlot)groupDialog).startSlotAuto();
	}

	public void setDefaultBet(byte i) {
		((GroupSlot)groupDialog).setDefaultBet(i);
	}
	
	
}

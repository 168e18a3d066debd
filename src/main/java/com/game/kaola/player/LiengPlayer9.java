/*
 * Places a Lieng player's chip display relative to the avatar frame once the inherited setup has
 * run, choosing the offset by seat index.
 */
package com.game.kaola.player;

import com.game.kaola.stagegame.base.CasinoStage;

public class LiengPlayer9 extends LiengPlayer5 {

	public LiengPlayer9(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
	}

	@Override
	protected void initPlayer(){
		super.initPlayer();
		// Seats 2 and 3 shift the chip left by half the frame width plus 20, and seats 6 and 7
		// mirror that to the right. Any seat outside 0 to 8 keeps the chip position the parent
		// setup gave it.
		switch (this.pos) {
			case 0:
			case 1:
			case 8:
				chip.setPosition(0, khung_avatar.getHeight() + 40);
				break;
			case 2:
				chip.setPosition(-khung_avatar.getWidth()/ 2 - 20, khung_avatar.getHeight()/ 2 + chip.getHeight()/ 2);
				break;
			case 3:
				chip.setPosition(-khung_avatar.getWidth()/ 2 - 20, -khung_avatar.getHeight()/ 2 + 20);
				break;
			case 4:
				chip.setPosition(0, -khung_avatar.getHeight()/ 2 + 10);
				break;
			case 5:
				chip.setPosition(0, -khung_avatar.getHeight()/ 2 + 10);
				break;
			case 6:
				chip.setPosition(khung_avatar.getWidth()/ 2 + 20, -khung_avatar.getHeight()/ 2 + 20);
				break;
			case 7:
				chip.setPosition(khung_avatar.getWidth() / 2 + 20, khung_avatar.getHeight()/ 2 + chip.getHeight()/ 2);
				break;
		}
	};
}

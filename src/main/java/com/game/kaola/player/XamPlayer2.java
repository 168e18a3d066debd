/*
 * Two-seat Xam layout whose initPlayer does not call any parent version, so only the placement for
 * seats 0 and 1 here runs. Seat 0 matches XamPlayer, while seat 1 passes true as the third
 * setTypeCard argument and sits to the right of the avatar.
 */
package com.game.kaola.player;

import com.game.kaola.MainGame;
import com.game.kaola.group.Card;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.stagegame.casino.XamStage;
import com.game.kaola.stagegame.inputcard.XamInput;

public class XamPlayer2 extends XamPlayer {

	public XamPlayer2(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
	}
	
	protected void initPlayer() {
		switch (pos) {
		case 0:
			cardHand.setTypeCard(1, MainGame._WIDGTH - 100,
					false);
			cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W() / 3 - 25, 40);
			// add listener for card
			for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
				cardHand.getCardbyPos(i).addListener(
						new XamInput((XamStage) casinoStage, cardHand, cardHand
								.getCardbyPos(i)));
			}
			
			soBai.setVisible(false);
			
			break;

		case 1:
			cardHand.setTypeCard(1, MainGame._WIDGTH / 3 - 80,
					true);
			cardHand.setPosition(khung_avatar.getWidth() / 2
					+ Card._W() * 0.44f / 3 - 10, -20);
			break;

		default:
			break;
		}
	}
}

/*
 * Lets the user hide a three-card hand one card at a time, by clicking it or by dragging it far
 * enough up or down. Either way, seat 0's img_hand is hidden. Once positions 0 to 2 are all
 * hidden, SendData.onFlip3Cay() is sent.
 */
package com.game.kaola.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.group.ArrayCard;
import com.game.kaola.group.Card;

public class LiengInput extends ClickListener {

	private final ArrayCard arrayCard;
	private final Card card;
	/**
	 * Touch offset from the card array's parent, taken on touchDown so a drag keeps the point
	 * where the card was grabbed.
	 */
	public float yTouch;
	/**
	 * Stops this listener from sending onFlip3Cay twice within one touch; touchDown clears it.
	 */
	private boolean isSend;

	public LiengInput(ArrayCard arrayCard, Card card) {
		this.arrayCard = arrayCard;
		this.card = card;
	}

	@Override
	public boolean touchDown(InputEvent arg0, float arg1, float arg2,
			int arg3, int arg4) {
		yTouch = (arg0.getStageY() - arrayCard.getParent().getY());
		isSend = false;
		return super.touchDown(arg0, arg1, arg2, arg3, arg4);
	}

	@Override
	public void clicked(InputEvent arg0, float arg1, float arg2) {
		super.clicked(arg0, arg1, arg2);
		if (card.isVisible()) {
			card.setVisible(false);
			int count = 0;
			// Only positions 0 to 2 are counted, so the array must hold at least three cards.
			for (int i = 0; i < 3; i++) {
				if (arrayCard.getCardbyPos(i).isVisible() == false) {
					count++;
				}
			}
			if (count == 3 && isSend == false) {
				isSend = true;
				SendData.onFlip3Cay();
			}
			if (arrayCard.mainGame.mainScreen.curentCasino.players[0].img_hand != null) {
                arrayCard.mainGame.mainScreen.curentCasino.players[0].img_hand.setVisible(false);
			}
		}
	}

	@Override
	public void touchDragged(InputEvent arg0, float arg1, float arg2,
			int arg3) {
		super.touchDragged(arg0, arg1, arg2, arg3);
        if (arrayCard.mainGame.mainScreen.curentCasino.players[0].img_hand != null) {
            arrayCard.mainGame.mainScreen.curentCasino.players[0].img_hand.setVisible(false);
        }
		// Cards with ids 0 to 51 cannot be dragged.
		if (card.getId() >= 0 && card.getId() < 52) {
			return;
		}
		float y = (arg0.getStageY()- yTouch - arrayCard.getParent().getY());
		// The card follows the finger while it stays within a third of the card height either way,
		// for example ±30 for a height of 90. Past that the card is hidden and counted as in
		// clicked.
		if (y > -Card._H() / 3.0F && y < Card._H() / 3.0F) {
			card.setY(y);
		} else {
			card.setVisible(false);
			int count = 0;
			for (int i = 0; i < 3; i++) {
				if (arrayCard.getCardbyPos(i).isVisible() == false) {
					count++;
				}
			}
			if (count == 3 && isSend == false) {
				System.out.println("Send Flip Card Complete");
				isSend = true;
				SendData.onFlip3Cay();
			}
		}
	}

}

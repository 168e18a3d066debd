/*
 * Seat view for Xam that lays out the card hand for each seat and wires touch input onto the local
 * seat's cards. Incoming card ids are sorted before the hand receives them. An id encodes suit as
 * id/13 and value as id%13, and sort orders cards by value first, then by suit. setCardHand and
 * setSoBai both drive the soBai count label.
 */
package com.game.kaola.player;

import com.game.kaola.MainGame;
import com.game.kaola.group.ArrayCard;
import com.game.kaola.group.Card;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.stagegame.casino.XamStage;
import com.game.kaola.stagegame.inputcard.XamInput;

public class XamPlayer extends ABSUser {
	
	public XamPlayer(int pos, CasinoStage casinoStage) {
		super(pos, casinoStage);
	}

	protected void initPlayer() {
		super.initPlayer();
		// Seats 1 to 3 get a narrower row and a smaller card offset. Seat 1 sits to the left of
		// the avatar, and seats 2 and 3 sit to the right.
		switch (pos) {
		case 0:
			cardHand.setTypeCard(1, MainGame._WIDGTH - 100,
					false);
			cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W() / 3 - 25, 40);
			// add listener for card
			for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
				// Each card of seat 0 gets its own XamInput, and the cast requires the stage to be
				// an XamStage.
				cardHand.getCardbyPos(i).addListener(
						new XamInput((XamStage) casinoStage, cardHand, cardHand
								.getCardbyPos(i)));
			}
			
			soBai.setVisible(false);
			
			break;

		case 1:
			cardHand.setTypeCard(2, MainGame._WIDGTH / 3 - 80,
					false);
			cardHand.setPosition(-khung_avatar.getWidth() / 2 - Card._W()*0.8f*4/3 + 20, -20);
			break;

		case 2:
			cardHand.setTypeCard(1, MainGame._WIDGTH / 3 - 80,
					false);
			cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W()*0.8f/3 - 20, -20);
			break;

		case 3:
			cardHand.setTypeCard(1, MainGame._WIDGTH / 3 - 80,
					false);
			cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W()*0.8f/3 - 20, -20);
			break;

		default:
			break;
		}
	}
	
	/**
	 * In-place selection sort that returns the same array it was given. Example: ids 14 (suit 1,
	 * value 1) and 2 (suit 0, value 2) end as [14, 2] because value 1 is less than 2. Ties on
	 * value go to the lower suit.
	 */
	public static int[] sort(int[] num){
		int n = num.length;
        for (int i = 0; i < n - 1; i++) {
        int min_pos = i;
        //Tìm phần tử nhỏ nhất
        for (int j = i + 1; j < n; j++) {
                if ((( getCardInfo(num[j])[1]<getCardInfo(num[min_pos])[1]) || (( getCardInfo(num[j])[0])<getCardInfo(num[min_pos])[0]) && getCardInfo(num[j])[1]== getCardInfo(num[min_pos])[1]))
                        min_pos = j;
        }

        //Hoán vị
        int temp = num[i];
        num[i] = num[min_pos];
        num[min_pos] = temp;
}
		return num;

	}
	 public static int[] getCardInfo(int id) {
	        return new int[] { id / 13, id % 13 }; // remember zero index
	        // [suit, card value]
	    }
	 @Override
		public void setCardHand(int[] list, boolean isFisrt, boolean isMainPlayer, boolean animation) {
			
			// The count label shows the list length only after the first deal and only for the
			// main player.
			if (isFisrt) {
				soBai.setVisible(false);
			} else {
				if (!isMainPlayer) {
					soBai.setVisible(false);
				} else {
					soBai.setVisible(true);
					soBai.setText(list.length + "");
				}
			}
			// sort reorders list itself, so the caller's array is changed too.
			cardHand.setArrCard(sort(list), isFisrt, isMainPlayer, animation);
		}
	 public void resetData() {
			super.resetData();
			if (pos == 0)
				
				this.setX(MainGame._WIDGTH / 2);
		}
		
		
		public void act(float delta) {

		
			super.act(delta);
		}
		@Override
		protected void initCardHand() {
			// Both branches build a 10-card hand of the same card type; only the sixth argument
			// differs, and it is true for seat 0.
			if (pos == 0) {
				cardHand = new ArrayCard(1, 550, false, 10,
						false, true, casinoStage.screen.game, MainScreen.getTypeCard(102));
			} else {
				cardHand = new ArrayCard(1, 550, false, 10,
						false, false, casinoStage.screen.game, MainScreen.getTypeCard(102));
			}
		}

		public void setSoBai(int soQuan) {
			// A count of 0 also empties the hand.
			if (soQuan == 0) {
				cardHand.removeAllCard();
				soBai.setText("");
				soBai.setVisible(false);
			} else {
				// A count above 1 is stored but hidden, and only a count of exactly 1 is shown.
				if (soQuan > 1) {
					soBai.setText(soQuan + "");
					soBai.setVisible(false);
				} else {
					soBai.setText(soQuan + "");
					soBai.setVisible(true);
				}
			}
		}
}

/*
 * A card list fixed to game id 0 that also records a match type, two optional sub-hands and an
 * optional win card. Within this class, only the print method reads the sub-hands and win card.
 */
package com.game.kaola.logicgame.phom;

import java.util.ArrayList;
import java.util.List;

/**
 * Represent an array of Cards with Phom logic
 */

public class CardArrayPhom extends CardArray {
	private static final long serialVersionUID = 1L;

	public CardArrayPhom kindHand = null;
	public CardArrayPhom straightHand = null;
	public Card winCard = null;
	private int matchType;

	@Override
	public void init(int gameID) {
		super.init(gameID);
		setMatchType(0);
	}

	public CardArrayPhom() {
		super(0);
	}

	public CardArrayPhom(int cardId) {
		super(0, cardId);
	}

	public CardArrayPhom(Card card) {
		super(0, card);
	}

	public CardArrayPhom(CardArrayPhom otherCards) {
		super(0, otherCards);
	}

	public CardArrayPhom(ArrayList<Integer> cardIds) {
		super(0, cardIds);
	}

	public CardArrayPhom(List<Card> cardArray) {
		super(0, cardArray);
	}

	public CardArrayPhom(int[] cardId) {
		super(0, cardId);
	}

	public CardArrayPhom(Card[] card) {
		super(0, card);
	}

	public CardArrayPhom(String[] s) {
		super(0, s);
	}

	public void setMatchType(int type) {
		matchType = type;
	}

	public int getMatchType() {
		return matchType;
	}

	public String getMatchTypeStr() {
		// matchType must stay in the range 0 to 3 to index the name table. Any other value throws
		// ArrayIndexOutOfBoundsException.
		return CONST.MATCH_TYPE[matchType];
	}

	@Override
	public void printCardArray() {
		System.out.print("Hand Type: " + getMatchTypeStr());
		if (winCard != null)
			System.out.print(" --- WinCards: " + winCard.toString());
		super.printCardArray();
		// The sub-hands are printed only when both are set.
		if (straightHand != null && kindHand != null) {
			System.out.print("____");
			straightHand.printCardArray();
			System.out.print("____");
			kindHand.printCardArray();
		}
	}
}

/*
 * Classifies a played set of cards. setHand sorts the cards and picks a hand code by size: s
 * single, tk pair, trk three of a kind, str straight, fk four of a kind, sp sequential pairs. It
 * also sets isValid, isBuster and a ranking value. Game id 102 turns on Sam rules, where a
 * straight may run low through A and 2. The checks rely on value order, with 2 stored as 15.
 */
package com.game.kaola.logicgame.phom;

import java.util.List;

public class CardArraySamTLMN extends CardArray {
	private static final long serialVersionUID = 1L;

	/**
	 * Represent an array of Cards with SamTLMN logic
	 */
	public boolean isSam;
	/**
	 * The top card's sum value, or, for a wrapped Sam straight, the value of the highest card
	 * below the wrapped A and 2.
	 */
	public float value;
	public String handType;
	public boolean isValid;
	public boolean isBuster;

	@Override
	public void init(int gameID) {
		super.init(gameID);
		isSam = (gameID == 102);
		reset();
	}

	public CardArraySamTLMN(int gameID) {
		super(gameID);
	}

	public CardArraySamTLMN(CardArraySamTLMN otherCards) {
		super(otherCards.gameID, otherCards);
	}

	public CardArraySamTLMN(int gameID, Card card) {
		super(gameID, card);
	}

	public CardArraySamTLMN(int gameID, int cardId) {
		super(gameID, cardId);
	}

	public CardArraySamTLMN(int gameID, Card[] card) {
		super(gameID, card);
	}

	public CardArraySamTLMN(int gameID, String[] s) {
		super(gameID, s);
	}

	public CardArraySamTLMN(int gameID, int[] cardId) {
		super(gameID, cardId);
	}

	public CardArraySamTLMN(int gameID, List<Card> cardArray) {
		super(gameID, cardArray);
	}

	@Override
	public void printCardArray() {
		if (isSam)
			System.out.print("IS_SAM ");
		System.out.print("Hand Type: " + handType + " --- Hand Value: "
				+ value);
		super.printCardArray();
	}

	public void reset() {
		value = 0;
		handType = "";
		isValid = false;
		isBuster = false;
	}

	public boolean checkSameFace() {
		int size = size();
		// Lists of 0 or 1 cards pass.
		for (int i = 1; i < size; i++)
			if (get(i).getValue() != get(i - 1).getValue())
				return false;
		return true;
	}

	public boolean checkSameSuit() {
		int size = size();
		for (int i = 1; i < size; i++)
			if (get(i).getTypeInt() != get(i - 1).getTypeInt())
				return false;
		return true;
	}

	public boolean checkSequential() {
		return checkSequential(this);
	}

	public boolean checkSequential(CardArraySamTLMN cards) {
		int size = cards.size();
		for (int i = 1; i < size; i++)
			if (cards.get(i).getValue() != cards.get(i - 1).getValue() + 1)
				return false;
		return true;
	}

	public boolean checkSequentialPair() {
		return checkSequentialPair(this);
	}

	public boolean checkSequentialPair(CardArraySamTLMN cards) {
		int size = cards.size();
		// Each pair must match, and each card must be one above the card two places back: for
		// example, 3,3,4,4,5,5 passes.
		for (int i = 1; i < size; i += 2)
			if (cards.get(i).getValue() != cards.get(i - 1).getValue())
				return false;
		for (int i = 2; i < size; i++)
			if ((cards.get(i).getValue() != cards.get(i - 2).getValue() + 1))
				return false;
		return true;
	}

	public boolean isSamStraight() {
		return isSamStraight(this);
	}

	public boolean isSamStraight(CardArraySamTLMN cards) {
		int size = cards.size();
		if (size < 3)
			return false;
		boolean have2 = have2InHand() != null;
		if (checkSequential() && !have2)
			return true;
		// A 2 can count as low only when a 3 is present. The 2, highest once sorted, is taken off
		// the end and the rest retested. For example, sorted 3,4,15 leaves 3,4, which is
		// sequential, so the value comes from the 4 and the hand becomes 2,3,4.
		if (have2 && haveValueInHand(3) != null) {
			CardArraySamTLMN newCards = new CardArraySamTLMN(cards);
			newCards.removeCardAt(newCards.size() - 1);
			if (checkSequential(newCards)) {
				setValue(newCards);
				newCards.addCardAt(cards.get(size - 1), 0);
				// Rewrites this list in place, so the checks that follow in setHand see the
				// reordered cards.
				setCards(newCards);
				return true;
			}
			int top = size - 2;
			// If the new top card is an ace (14), it is dropped too. For example, sorted 3,14,15
			// leaves 3, which is accepted because size is 3, and the hand becomes A,2,3 with the
			// 3's value.
			if (newCards.get(top).getValue() == 14) {
				newCards.removeCardAt(newCards.size() - 1);
				if (size == 3 || checkSequential(newCards)) {
					setValue(newCards);
					newCards.addCardAt(cards.get(size - 1), 0);
					newCards.addCardAt(cards.get(top), 0);
					setCards(newCards);
					return true;
				}
			}
		}
		return false;
	}

	public boolean isSamStraightSameType() {
		return isSamStraightSameType(this);
	}

	public boolean isSamStraightSameType(CardArraySamTLMN cards) {
		if (isSamStraight(cards)) {
			int type = cards.get(0).getTypeInt();
			int size = cards.size();
			for (int i = 0; i < size; i++)
				if (cards.get(i).getTypeInt() != type)
					return false;
			return true;
		}
		return false;
	}

	public Card have2InHand() {
		return haveValueInHand(15);
	}

	public Card haveValueInHand(int match) {
		int size = size();
		for (int i = 0; i < size; i++)
			if (get(i).getValue() == match)
				return get(i);
		return null;
	}

	public void setValue() {
		setValue(this);
	}

	public void setValue(CardArraySamTLMN cards) {
		int size = cards.size();
		// In game 102 sumValue ignores suit, so a 9 of any suit gives 9. In other games a 9 of
		// suit 1 gives 9.02.
		value = size <= 0 ? 0 : cards.get(size - 1).getSumValue();
	}

	public void setHand() {
		reset();
		sortByValue();
		int handSize = size();

		String j = "";
		switch (handSize) {
		case 0:
			break;
		case 1:
			/* SINGLE */
			System.out.println("Detect Single Card");
			j = "s";
			isValid = true;
			break;
		case 2:
			/* SAME FACE (TWO KIND, ONE PAIR)*/
			System.out.println("Detect Two card");
			if (checkSameFace()) {
				isValid = true;
				j = "tk";
			}
			break;
		case 3:
			/* STRAIGHT / THREE KIND */
			System.out.println("Detect Three of kind");
			if (checkSameFace()) {
				j = "trk";
				isValid = true;
			}
			
			// && binds tighter than ||. A Sam hand passes through the wrapped check or a plain
			// sequence, while other games need a plain sequence with no 2.
			if (isSam && isSamStraight() || checkSequential() && have2InHand() == null) {
				j = "str";
				isValid = true;
			}
			break;
		case 4:
			/* 4 of a kind */
			System.out.println("Detect four of kind");
			if (checkSameFace()) {
				j = "fk";
				isValid = true;
				isBuster = true;
			}
			/* STRAIGHT */
			if (isSam && isSamStraight() || checkSequential() && have2InHand() == null) {
				j = "str";
				isValid = true;
			}
			/* SEQUENTIAL PAIR */
			if (checkSequentialPair()) {
				System.out.println("------> Card Array 2 Pair <-------");
				j = "sp";
				isValid = true;
			}
			break;
		default:
			/* STRAIGHT / BUSTER */

			System.out.println("Dectect Straight");
			/* STRAIGHT TLMN */
			if (isSam && isSamStraight() || checkSequential() && have2InHand() == null) {
				j = "str";
				isValid = true;
			}
			/* SEQUENTIAL PAIR */
			if (!isSam && size() % 2 == 0 && size() >= 6) {
				if (checkSequentialPair() && have2InHand() == null) {
					isValid = true;
					isBuster = true;
					j = "sp";
				}
			}
		}

		// Zero means isSamStraight did not set the value, so the top card's value is used. An
		// empty hand keeps 0.
		if (value == 0)
			setValue();
		handType = j;
	}
}

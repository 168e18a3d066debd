package com.game.kaola.logicgame.phom;

/**
 * The Card class
 */

public class Card {

	public int gameID;
	public int cardId; // construct from value and type or vice versa

	private int value;
	private char cardType;
	private final int typeInt; // range 0 to 3
	private final float typeValue;
	private String displayText;
	private float sumValue;
	private float sumTotalValue;

	/**
	 * cardId depends on the game. Game 0 counts faces from 1; games 1 and 102 count from 3.
	 * Example: game 1, value 3, suit 2 gives 0 + 26 = 26. Other games leave cardId 0.
	 */
	public Card(int gameID, int value, int typeInt) {
		// store given values and get card type value from typeInt (0-3) -> BTRC
		this.gameID = gameID;
		this.typeInt = typeInt;
		this.value = value;

		this.typeValue = CONST.SamTLMNTypeValue[typeInt];

		switch (gameID) {
		case 0:
			cardId = value - 1 + typeInt * 13;
			break;
		case 1:
		case 102:
			cardId = value - 3 + typeInt * 13;
			break;
		default:
			break;
		}

		// assign more field depending on given values
		init();
	}

	public Card(int gameID, int cardId) {
		this.gameID = gameID;
		this.cardId = cardId;

		// Suit is the id's block of 13, clamped to 0..3 so table lookups stay in range: id 60
		// gives 4, clamped to 3.
		this.typeInt = Math.max(0, Math.min(cardId / 13, 3));
		this.typeValue = CONST.SamTLMNTypeValue[typeInt];

		switch (gameID) {
		case 0:
			// Id 26 gives value 1 here, and value 3 in games 1 and 102; other games leave value 0.
			this.value = cardId % 13 + 1;
			break;
		case 1:
		case 102:
			this.value = cardId % 13 + 3;
			break;
		default:
			break;
		}

		// assign more field depending on given values
		init();
	}

	private void init() {
		cardType = CONST.CARD_TYPE[typeInt];
		displayText = Integer.toString(value) + cardType;

		// compare by value then by card type
		sumValue = value + typeValue;
		
		if(gameID==102){
        	// Game 102 ranks by face only; sumTotalValue still carries the suit fraction.
        	sumValue=value;
        }
		
		// compare by value
		sumTotalValue = value + typeValue;
	}

	public int getValue() {
		return value;
	}

	public char getType() {
		return cardType;
	}

	public int getTypeInt() {
		return typeInt;
	}

	public float getTypeFloat() {
		return typeValue;
	}

	// Sum value = Value + Type

	public float getSumValue() {
		return sumValue;
	}

	public float getSumTotalValue() {
		return sumTotalValue;
	}

	@Override
	public String toString() {
		return displayText;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Built from the same fields equals compares, so equal cards hash equally.
		return (cardType + prime + typeInt) * prime + value + cardId;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Card other = (Card) obj;
		if (cardType != other.cardType)
			return false;
		if (value != other.value)
			return false;
		if (cardId != other.cardId)
			return false;
		if (typeInt != other.typeInt)
			return false;
		return true;
	}
}

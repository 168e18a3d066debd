/*
 * Holds one result row: a label, a name, money, whether it is the local player, and optionally the
 * cards in hand.
 */
package com.game.kaola.components;

public class InfoWin {

	public String stt,
			name;
	public long		money;
	public boolean	isMe;
	public int[]	cardsHand;

	/**
	 * Leaves cardsHand null.
	 */
	public InfoWin(String _stt, String _name, long _coin, boolean _isMe) {
		isMe 	= _isMe;
		money	= _coin;
		name	= _name;
		stt 	= _stt;
	}

	public InfoWin(String _stt, String _name, long _coin, boolean _isMe, int[] _cardsHand) {
		isMe 	= _isMe;
		money	= _coin;
		name	= _name;
		stt 	= _stt;

		// Stores the caller's array reference without copying it.
		cardsHand = _cardsHand;
	}
}

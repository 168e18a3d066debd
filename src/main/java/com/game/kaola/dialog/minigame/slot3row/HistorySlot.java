/*
 * Plain data record for one slot round: result, bet, win, match id, lines bet and time.
 */
package com.game.kaola.dialog.minigame.slot3row;

public class HistorySlot {

	public  int[] result;
	public long bet;
	public long win;
	public long idMatch;
	public int lineBet;
	public String time;
}

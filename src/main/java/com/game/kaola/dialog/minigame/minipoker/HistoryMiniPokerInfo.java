/*
 * One mini poker round record: round id, cards, time, bet and winnings.
 */
package com.game.kaola.dialog.minigame.minipoker;

public class HistoryMiniPokerInfo {
	public long idMatch;
	public int[] result;
	public String time;
	public long bet;
	public long win;
}

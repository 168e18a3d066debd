/*
 * Plain public-field row of a top player: name, time, bet, win and cards.
 */
package com.game.kaola.dialog.minigame;

public class TopPlayerMiniPokerInfo {
    public String name;
    public String time;
    public long bet;
    public long win;
    public int[] card;

    public TopPlayerMiniPokerInfo(){}
}

/*
 * Plain public-field row of a top player: name, time, bet, win.
 */
package com.game.kaola.dialog.minigame;

public class TopPlayerSlotInfo {
    public String name;
    public String time;
    public long bet;
    public long win;


    public TopPlayerSlotInfo(){}
}

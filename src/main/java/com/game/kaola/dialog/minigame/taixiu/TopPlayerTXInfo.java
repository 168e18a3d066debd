package com.game.kaola.dialog.minigame.taixiu;

/**
 * One row of the top-player list: its rank, name and money.
 */
public class TopPlayerTXInfo {
    public int rank;
    public String name;
    public long money;

    public TopPlayerTXInfo(int rank, String name, long money) {
        this.rank = rank;
        this.name = name;
        this.money = money;
    }
}

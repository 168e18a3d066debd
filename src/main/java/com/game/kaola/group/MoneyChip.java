/*
 * Holds one player's name, the amount they have put into the pot, and whether they are marked as
 * skipping.
 */
package com.game.kaola.group;

public class MoneyChip {
    public String name;
    public long money;
    public boolean isSkip;

    public MoneyChip(String name, long money, boolean isSkip) {
        this.name = name;
        this.money = money;
        this.isSkip = isSkip;
    }
}

/*
 * A nine-seat variant of BaCayPlayer5 that places the chip and the master badge around the avatar
 * frame according to the seat index. Seats 0 to 8 each have a branch, and any other index leaves
 * both actors where the parent put them. Seats 4 and 5 share one chip spot but get master badges
 * on opposite sides of the frame, left for 4 and right for 5.
 */
package com.game.kaola.player;

import com.game.kaola.group.Card;
import com.game.kaola.stagegame.base.CasinoStage;

public class BaCayPlayer9 extends BaCayPlayer5 {
    public BaCayPlayer9(int pos, CasinoStage gameStage) {

        super(pos, gameStage);
    }

    @Override
    protected void initPlayer() {
        // The parent runs first, so the chip placements below replace its layout rather than being
        // overwritten by it.
        super.initPlayer();
        switch (pos) {
            case 0:
                chip.setPosition(0, khung_avatar.getHeight() + 50);
                break;
            case 1:
                chip.setPosition(-10, 20 + khung_avatar.getHeight());
                break;
            case 2:
                chip.setPosition(-khung_avatar.getWidth() / 2 - 30, khung_avatar.getHeight() / 2 + chip.getHeight() / 2 + 5);
                break;
            case 3:
                chip.setPosition(-khung_avatar.getWidth() / 2 - 20, -khung_avatar.getHeight() / 2 + 20);
                break;
            case 4:
            case 5:
                chip.setPosition(0, -khung_avatar.getHeight() / 2 - 5);
                break;
            case 6:
                chip.setPosition(khung_avatar.getWidth() / 2 + 20, -khung_avatar.getHeight() / 2 + 20);
                break;
            case 7:
                chip.setPosition(khung_avatar.getWidth() / 2 + 30, khung_avatar.getHeight() / 2 + chip.getHeight() / 2 + 5);
                break;
            case 8:
                chip.setPosition(10, 20 + khung_avatar.getHeight());
                break;
        }
    }

    @Override
    public void setPosMaster() {
        switch (pos) {
            case 0:
                // Seat 0 hangs the badge just above the card hand using the hand's current Y, so
                // the result reflects whichever layout setCardHandType last applied. For example,
                // with the seated Y of 40 the badge sits at 42 plus 0.8 of a card height.
                master.setPosition(-master.getWidth() / 2, cardHand.getY() + Card._H() * 0.8f + 2);
                break;
            case 1:
            case 2:
            case 3:
            case 6:
            case 7:
            case 8:
                master.setPosition(-master.getWidth() / 2, khung_avatar.getHeight() + 13);
                break;
            case 4:
                master.setPosition(-master.getWidth() - khung_avatar.getWidth() / 2, khung_avatar.getHeight() / 2 - master.getHeight() / 2+10);
                break;
            case 5:
                master.setPosition(khung_avatar.getWidth() / 2, khung_avatar.getHeight() / 2 - master.getHeight() / 2+10);
                break;
        }
    }
}

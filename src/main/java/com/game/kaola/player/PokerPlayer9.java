/*
 * Nine-seat variant of PokerPlayer5 that keeps its badge, audio and showdown behaviour and changes
 * only where the chip stack and the two-card hand sit. Seats are grouped in pairs (1-2, 3-4, 5-6,
 * 7-8), and each pair shares one hand position and fan direction.
 */
package com.game.kaola.player;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.statics.BaseInfo;

public class PokerPlayer9 extends PokerPlayer5 {

    public PokerPlayer9(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
    }

    @Override
    protected void initPlayer() {
        // The parent first places the chip for seats 0 to 4; the switch below then overrides that
        // placement for every seat from 0 to 8.
        super.initPlayer();
        switch (pos) {
            case 0:
            case 1:
            case 8:
                // Seats 0, 1 and 8 put the chip straight above the frame at one frame height,
                // lower than the parent's seat 0 offset of height plus 60.
                chip.setPosition(0, khung_avatar.getHeight());
                break;
            case 2:
                chip.setPosition(-khung_avatar.getWidth() / 2, khung_avatar.getHeight() * 2 / 3 + 20);
                break;
            case 3:
                chip.setPosition(-khung_avatar.getWidth() / 2, -khung_avatar.getHeight() * 2 / 3 + 20);
                break;
            case 4:
            case 5:
                chip.setPosition(0, -khung_avatar.getHeight() * 2 / 3 + 20);
                break;
            case 6:
                chip.setPosition(khung_avatar.getWidth() / 2, -khung_avatar.getHeight() * 2 / 3 + 20);
                break;
            case 7:
                chip.setPosition(khung_avatar.getWidth() / 2, khung_avatar.getHeight() * 2 / 3 + 20);
                break;
        }
    }

    @Override
    public void setCardHandType(int typeCard) {
        float scale = 1f;
        float rotateLeft = 15f;
        float rotateRight = -15f;
        Vector2 vec = null;
        ParallelAction action = null;
        if (typeCard == 0) {
            cardHand.setTypeCard(0, 50, true);
            cardHand.reAddAllCard();
            // Compact layout per seat pair. Seats 1 to 4 keep the right card upright and seats 5
            // to 8 keep the left card upright, so each hand fans away from the table edge; for
            // example, seat 6 goes to (50, -20) at scale 0.4.
            switch (pos) {
                case 0:
                    if (BaseInfo.gI().mainInfo.isSit) {
                        cardHand.setTypeCard(0, 100, false);
                        cardHand.reAddAllCard();
                        // Unlike the five-seat table, the seated local hand sits at (-30, 100) in
                        // both layouts.
                        vec = new Vector2(-30, 100);
                    } else {
                        vec = new Vector2(-10, 100);
                        scale = 0.4f;
                    }
                    break;
                case 1:
                case 2:
                    vec = new Vector2(-80, 60);
                    scale = 0.4f;
                    rotateRight = 0f;
                    break;
                case 3:
                case 4:
                    vec = new Vector2(-80, -20);
                    scale = 0.4f;
                    rotateRight = 0f;
                    break;
                case 5:
                case 6:
                    vec = new Vector2(50, -20);
                    scale = 0.4f;
                    rotateLeft = 0;
                    break;
                case 7:
                case 8:
                    vec = new Vector2(50, 60);
                    scale = 0.4f;
                    rotateLeft = 0;
                    break;
            }
            action = Actions.parallel(Actions.scaleTo(scale, scale), Actions.moveTo(vec.x, vec.y));
        } else {
            // Open layout. A spectator's view of seat 0 only changes scale to 0.7 and moves to
            // (-30, 100), with the card spacing left as it was. Other seats get spacing 130 at
            // scale 0.7 with both cards upright.
            if (pos == 0) {
                if (BaseInfo.gI().mainInfo.isSit) {
                    cardHand.setTypeCard(0, 100, false);
                    cardHand.reAddAllCard();
                    vec = new Vector2(-30, 100);
                } else {
                    vec = new Vector2(-30, 100);
                    scale = 0.7f;
                }
            } else {
                cardHand.setTypeCard(0, 130, true);
                vec = new Vector2(-30, 20);
                scale = 0.7f;
                rotateLeft = 0;
                rotateRight = 0;
            }
            action = Actions.parallel(Actions.scaleTo(scale, scale, 0.3f), Actions.moveTo(vec.x, vec.y, 0.3f));
        }
        this.cardHand.getCardbyPos(0).setRotation(rotateLeft);
        this.cardHand.getCardbyPos(1).setRotation(rotateRight);
        this.cardHand.addAction(action);
    }
}

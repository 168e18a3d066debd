/*
 * Adapts a player seat for a three-card game on top of LiengPlayer5. The master badge simply
 * follows the master flag, and only seat 0 gets a hand layout, which depends on whether the local
 * user is seated. When seated, the three cards lie flat at full size near the bottom of the
 * screen, each with its own input listener, under a looping hand hint. Otherwise they are fanned
 * at 0.8 scale with no listeners.
 */
package com.game.kaola.player;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.kaola.MainGame;
import com.game.kaola.group.Card;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.stagegame.inputcard.LiengInput;
import com.game.kaola.statics.BaseInfo;

public class BaCayPlayer5 extends LiengPlayer5 {
    public BaCayPlayer5(int pos, CasinoStage gameStage) {
        super(pos, gameStage);
    }

    @Override
    public void setMaster(boolean isMaster) {
        this.isMaster = isMaster;
        master.setVisible(isMaster);
    }

    @Override
    public void setCardHandType(int type) {
        if (pos == 0) {

            if (BaseInfo.gI().mainInfo.isSit) {
                cardHand.setTypeCard(0, 250, false);
                cardHand.getCardbyPos(0).setRotation(0);
                cardHand.getCardbyPos(1).setRotation(0);
                cardHand.getCardbyPos(2).setRotation(0);
                cardHand.setScale(1);
                // Subtracting getX() turns the screen centre into seat-local x, then half of 0.8
                // of a card width is taken off so the hand starts just left of that centre.
                cardHand.setPosition(MainGame._WIDGTH / 2 - getX() - Card._W() * 0.8f / 2, 40);
                cardHand.reAddAllCard();

                // Listeners are cleared before adding, so repeated calls leave exactly one
                // LiengInput per card.
                for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
                    cardHand.getCardbyPos(i).clearListeners();
                    cardHand.getCardbyPos(i).addListener(new LiengInput(cardHand, cardHand.getCardbyPos(i)));
                }
                cardHand3Cay.setScale(1);
                cardHand3Cay.setPosition(cardHand.getX(), cardHand.getY());

                img_hand.clearActions();
                img_hand.setPosition(cardHand.getX() + 20, 0);
                // The moveTo targets read img_hand.getX() now, after the setPosition above, so the
                // hint keeps x at cardHand.getX() + 20 and bobs between y -60 (1 s) and y 10 (0.2
                // s) forever.
                img_hand.addAction(Actions.forever(Actions.sequence(
                        Actions.moveTo(img_hand.getX(), -60f, 1f),
                        Actions.moveTo(img_hand.getX(), 10, 0.2f))));
            } else {
                cardHand.setTypeCard(0, 60, true);
                // The cards fan at +20, 0 and -20 degrees, and the loop below strips their
                // listeners, so they take no touch input.
                cardHand.getCardbyPos(0).setRotation(20);
                cardHand.getCardbyPos(1).setRotation(0);
                cardHand.getCardbyPos(2).setRotation(-20);
                cardHand.setScale(0.8f);
                cardHand.setPosition(-Card._W() * 0.44f / 2, 30);
                cardHand.reAddAllCard();
                for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
                    cardHand.getCardbyPos(i).clearListeners();
                }
            }
        }
    }

}

/*
 * Two-player variant of TLMNPlayer that keeps its sorting, rank display and floating text and
 * replaces only the seat layout.
 */
package com.game.kaola.player;

import com.game.kaola.MainGame;
import com.game.kaola.group.Card;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.stagegame.casino.TLMNStage;
import com.game.kaola.stagegame.inputcard.TLMNInput;

public class TLMNPlayer2 extends TLMNPlayer {

    public TLMNPlayer2(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
    }

    @Override
    protected void initPlayer() {
        // The base initPlayer is not run first; this switch lays out only seat 0 (local hand with
        // TLMNInput on each card) and seat 1 (opponent using layout type 1, to the right of the
        // avatar).
        switch (pos) {
            case 0:
                cardHand.setTypeCard(1, MainGame._WIDGTH - 160, false);
                cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W() / 3f - 25, 40);
                for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
                    cardHand.getCardbyPos(i).addListener(new TLMNInput((TLMNStage) casinoStage, cardHand, cardHand.getCardbyPos(i)));
                }
                soBai.setVisible(false);
                break;
            case 1:
                cardHand.setTypeCard(1, MainGame._WIDGTH / 3 - 80, false);
                cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W() * 0.44f / 3 - 10, -20);
                break;
        }

    }


}

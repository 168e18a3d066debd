/*
 * Updates which cards in the TLMN hand are chosen when one is clicked, letting LogicTLMN decide
 * the whole resulting selection. Clicking a chosen card asks loseCardHandle what stays chosen.
 * Clicking an unchosen one asks chooseCardHandle, passing the full hand, current choice, table
 * cards and the stage's isChoose flag. The returned ids are then marked chosen.
 */
package com.game.kaola.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.kaola.group.ArrayCard;
import com.game.kaola.group.Card;
import com.game.kaola.logicgame.phom.CardArraySamTLMN;
import com.game.kaola.logicgame.phom.LogicTLMN;
import com.game.kaola.stagegame.casino.TLMNStage;

public class TLMNInput extends ClickListener {
    private final ArrayCard arrayCard;
    private final Card card;
    private final TLMNStage tlmnStage;

    public TLMNInput(TLMNStage tlmnStage, ArrayCard arrayCard, Card card) {
        this.arrayCard = arrayCard;
        this.card = card;
        this.tlmnStage = tlmnStage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        try {
            // Cards with the Mo flag set ignore clicks.
            if (card.isMo()) return;

            boolean isChoose = card.isChoose;

            // The current choice is read before all cards are cleared, and null is treated as
            // empty.
            int[] cards = arrayCard.getArrCardChoose();
            if (cards == null) {
                cards = new int[0];
            }
            for (int i = 0; i < arrayCard.getSize(); i++) {
                arrayCard.getCardbyPos(i).setChoose(false);
            }
            int[] sendArr;
            if (isChoose) {
                CardArraySamTLMN arrayAfterChoice = LogicTLMN.loseCardHandle(card.getId(), new CardArraySamTLMN(1, cards));
                sendArr = arrayAfterChoice.toCardIdArray();
            } else {
                CardArraySamTLMN handFull = new CardArraySamTLMN(1, arrayCard.getArrCardAll());
                CardArraySamTLMN onDeal = tlmnStage.tableArrCard != null ?
                        new CardArraySamTLMN(1, tlmnStage.tableArrCard) :
                        new CardArraySamTLMN(1);
                CardArraySamTLMN ownerChose = new CardArraySamTLMN(1, cards);

                CardArraySamTLMN arrayAfterChoice = LogicTLMN.chooseCardHandle(card.getId(), handFull, ownerChose, onDeal, tlmnStage.isChoose);
                // Every later click passes true for this flag to chooseCardHandle.
                tlmnStage.isChoose = true;

                sendArr = arrayAfterChoice.toCardIdArray();
            }


            for (int i = 0; i < sendArr.length; i++) {
                // Returned ids not found in this hand are skipped.
                if (arrayCard.getCardbyID(sendArr[i]) != null)
                    arrayCard.getCardbyID(sendArr[i]).setChoose(true);
            }
            if (tlmnStage.btn_danhbai.isVisible()) tlmnStage.setFocus(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Updates which cards in the Xam hand are chosen when one is clicked, using LogicSamTLMN with card
 * arrays of kind 102. Clicking a chosen card keeps what loseCardHandle returns. Clicking an
 * unchosen card first computes the playable cards from the hand and the table, then lets
 * chooseCardHandle pick the new selection. Keyboard focus then moves to btn_danhbai when cards are
 * chosen.
 */
package com.game.kaola.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.kaola.group.ArrayCard;
import com.game.kaola.group.Card;
import com.game.kaola.logicgame.phom.CardArraySamTLMN;
import com.game.kaola.logicgame.phom.LogicSamTLMN;
import com.game.kaola.stagegame.casino.XamStage;

public class XamInput extends ClickListener {
    private final ArrayCard arrayCard;
    private final Card card;
    private final XamStage xamStage;

    public XamInput(XamStage xamStage, ArrayCard arrayCard, Card card) {
        this.arrayCard = arrayCard;
        this.card = card;
        this.xamStage = xamStage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

        // Cards with the Mo flag set ignore clicks.
        if (card.isMo()) return;

        // Read before the clear below, which resets this card too.
        boolean isChoose = card.isChoose;

        int[] cards = arrayCard.getArrCardChoose();
        if (cards == null) {
            cards = new int[0];
        }
        for (int i = 0; i < arrayCard.getSize(); i++) {
            arrayCard.getCardbyPos(i).setChoose(false);
        }
        int[] sendArr;
        if (isChoose) {
            CardArraySamTLMN arrayAfterChoice = LogicSamTLMN.loseCardHandle(card.getId(), new CardArraySamTLMN(102, cards));
            sendArr = arrayAfterChoice.toCardIdArray();
        } else {
            CardArraySamTLMN handFull = new CardArraySamTLMN(102, arrayCard.getArrCardAll());
            // With no cards on the table, an empty array of the same kind is used.
            CardArraySamTLMN onDeal = this.xamStage.tableArrCard != null ?
                    new CardArraySamTLMN(102, this.xamStage.tableArrCard) :
                    new CardArraySamTLMN(102);
            CardArraySamTLMN ownerChose = new CardArraySamTLMN(102, cards);

            LogicSamTLMN.PlayAbleData playAbleData = LogicSamTLMN.getAllPlayAbleCards(handFull, onDeal);
            CardArraySamTLMN arrayAfterChoice = LogicSamTLMN.chooseCardHandle(card.getId(), handFull, ownerChose, onDeal, playAbleData);
            sendArr = arrayAfterChoice.toCardIdArray();
        }


        for (int i = 0; i < sendArr.length; i++) {
            arrayCard.getCardbyID(sendArr[i]).setChoose(true);
        }
        // Only while btn_danhbai is shown: a non-empty selection focuses it, and an empty one
        // clears focus.
        if (this.xamStage.btn_danhbai.isVisible()) {
            if (sendArr.length > 0) {
                this.xamStage.setFocus(this.xamStage.btn_danhbai);
            } else {
                this.xamStage.setFocus(null);
            }
        }
    }
}

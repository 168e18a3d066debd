/*
 * Click handling for a card in the Phom hand. Clicking toggles the card's chosen state, and unless
 * the stage's isHaphom is set, every other chosen card is cleared first so at most one stays
 * chosen. Further helpers attach a click listener to another actor that finds a card by id, pass
 * it to overridable hooks that do nothing here, and collect the chosen ids.
 */
package com.game.kaola.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.kaola.group.ArrayCard;
import com.game.kaola.group.Card;
import com.game.kaola.stagegame.casino.PhomStage;
import com.game.kaola.utils.BrigdeToLogic;

public class PhomInput extends ClickListener {
    public int fireCard = -1;
    private final ArrayCard arrayCard;
    private final Card card;
    private final PhomStage phomStage;
    private final int type = 0;

    public PhomInput(PhomStage phomStage, ArrayCard arrayCard, Card card) {
        this.arrayCard = arrayCard;
        this.card = card;
        this.phomStage = phomStage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

        // The state is read before other cards are cleared, so clicking an already chosen card
        // deselects it.
        boolean isChooseLast = card.isChoose;
        if (!phomStage.isHaphom) {
            for (int i = 0; i < arrayCard.getSize(); i++) {
                if (arrayCard.getCardbyPos(i).isChoose) {
                    arrayCard.getCardbyPos(i).setChoose(false);
                }
            }
        }
        card.setChoose(!isChooseLast);
    }

    public void setType(int type) {
    }

    public void addClickedCard(Actor cardCheck) {
        cardCheck.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The target actor's name must be a decimal card id. Integer.parseInt throws
                // NumberFormatException otherwise.
                int idTemp = Integer.parseInt(event.getTarget().getName());
                int indexTemp = -1;
                Card cardCheck = null;
                for (int i = 0; i < arrayCard.getSize(); i++) {
                    if (idTemp == arrayCard.getCardbyPos(i).getId()) {
                        indexTemp = i;
                        cardCheck = arrayCard.getCardbyPos(i);
                        break;
                    }
                }
                // Clicks whose id matches no card in the hand are ignored.
                if (cardCheck != null) {
                    addClicked_ChonQuanDanh(cardCheck, indexTemp);
                }
            }
        });
    }

    protected void addClicked_ChonQuanDanh(Card cardCheck, int indexTemp) {

    }


    protected void addClicked_HaPhom(Card cardCheck) {
    }

    /**
     * Returns the chosen ids sorted by BrigdeToLogic.sort, or null when none are chosen, because
     * the result starts as null and only grows per chosen card.
     */
    public int[] getArrayCardHand() {
        int[] cards = null;
        for (int i = 0; i < arrayCard.getArrCardChoose().length; i++) {
            cards = BrigdeToLogic.insertArray(cards, arrayCard.getArrCardChoose()[i]);
        }
        if (cards != null)
            cards = BrigdeToLogic.sort(cards);
        return cards;
    }
}

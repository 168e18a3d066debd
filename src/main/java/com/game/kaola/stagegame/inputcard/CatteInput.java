/*
 * Handles a click on one hand card so that choosing a card first unselects the earlier choice, and
 * tells CatteStage the chosen id, or -1 when the choice is cleared. Cards whose isMo() is true
 * ignore clicks.
 */
package com.game.kaola.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.kaola.group.ArrayCard;
import com.game.kaola.group.Card;
import com.game.kaola.stagegame.casino.CatteStage;

public class CatteInput extends ClickListener {

    private ArrayCard arrayCard;
    private Card card;
    private CatteStage catteStage;

    public CatteInput(CatteStage catteStage, ArrayCard arrayCard, Card card) {
        this.arrayCard = arrayCard;
        this.card = card;
        this.catteStage = catteStage;
    }

    @Override
    public void clicked(InputEvent arg0, float arg1, float arg2) {
        super.clicked(arg0, arg1, arg2);
        try {
            if (card.isMo() == true) {
                return;
            }
            // A click on the already chosen card clears it; isChoose is written directly here
            // rather than through setChoose.
            if (card.isChoose) {
                catteStage.setButtonByCard(-1);
                card.isChoose = false;

            } else {
                // A null choice array counts as empty. Only its first id is unselected, then this
                // card is chosen through its id and the stage is told that id.
                int[] arr = arrayCard.getArrCardChoose();
                if (arr == null) {
                    arr = new int[0];
                }
                if (arr.length > 0 && arrayCard.getCardbyID(arr[0]) != null) {
                    arrayCard.getCardbyID(arr[0]).setChoose(false);
                }
                if (arrayCard.getCardbyID(card.getId()) != null) {
                    arrayCard.getCardbyID(card.getId()).setChoose(true);
                }
                catteStage.setButtonByCard(card.getId());

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

}

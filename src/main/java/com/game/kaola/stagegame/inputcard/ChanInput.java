/*
 * A click toggles the clicked card and unselects every other card in the same ChanArrayCard, so at
 * most one card stays chosen.
 */
package com.game.kaola.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.kaola.group.ChanArrayCard;
import com.game.kaola.group.ChanCard;
import com.game.kaola.stagegame.casino.ChanStage4;

public class ChanInput extends ClickListener {

    private final ChanArrayCard arrayCard;
    private final ChanCard card;
    private final ChanStage4 chanStage;

    public ChanInput(ChanStage4 chinese12Stage, ChanArrayCard arrayCard, ChanCard card) {
        this.arrayCard = arrayCard;
        this.card = card;
        this.chanStage = chinese12Stage;
    }

    @Override
    public void clicked(InputEvent arg0, float arg1, float arg2) {
        super.clicked(arg0, arg1, arg2);
        // Saved before the loop clears it, so a click on the chosen card leaves no card chosen,
        // while a click on another card moves the choice to it.
        boolean current_state = card.isChoose;

        for (int i = 0; i < arrayCard.getSize(); i++) {
            if (arrayCard.getCardbyPos(i).isChoose) {
                arrayCard.getCardbyPos(i).setChoose(false);
            }
        }

        card.setChoose(!current_state);
    }


}

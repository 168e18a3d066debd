/*
 * Lets one click flip a card while the stage's isChooseCard is set, reporting the card's position
 * to SendData.onFlipCard.
 */
package com.game.kaola.stagegame.inputcard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.group.ArrayCard;
import com.game.kaola.group.Card;
import com.game.kaola.stagegame.casino.XitoStage;

public class XitoInput extends ClickListener {
    private ArrayCard arrayCard;
    private Card card;
    private XitoStage xitoStage;

    public XitoInput(XitoStage xitoStage, ArrayCard arrayCard, Card card) {
        this.arrayCard = arrayCard;
        this.card = card;
        this.xitoStage = xitoStage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // The flag is reset at once, so only the first click after it is set sends anything.
        if (xitoStage.isChooseCard) {
            xitoStage.isChooseCard = false;
            card.setMo(false);
            // Matched by id. Only positions 0 and 1 send a flip, and any other card sends nothing.
            if (arrayCard.getCardbyPos(0).getId() == card.getId()) {
                SendData.onFlipCard((byte) 0);
            } else if (arrayCard.getCardbyPos(1).getId() == card.getId()) {
                SendData.onFlipCard((byte) 1);
            }
        }
    }
}

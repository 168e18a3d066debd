/*
 * Lets the local player (players[0]) drag a card from one of the three rows in cardMauBinh onto
 * another card to swap the two. touchDown places the floating cardMauBinhTouch over the pressed
 * card, copies its id and hides the real card. touchDragged moves that floating card with the
 * pointer and flags, through setMo(true), the card it overlaps most. touchUp swaps ids with the
 * flagged card, animates the floating card into the pressed slot and calls setLoaiBai to recompute
 * row types. The calls share tempCard, xTouch/yTouch and the Mo flags, so touchUp depends on
 * touchDown having set tempCard and the floating card's id.
 */
package com.game.kaola.stagegame.inputcard;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.kaola.group.Card;
import com.game.kaola.stagegame.casino.MauBinhStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.PokerCard;

public class MauBinhInput extends ClickListener {
    Card card;
    public Card tempCard;
    MauBinhStage maubinhStage;
    public float xTouch, yTouch;
    /**
     * Seconds the floating card takes to slide into the vacated slot after a swap.
     */
    private float dur = 0.15f;

    public MauBinhInput(Card card, MauBinhStage maubinhStage) {
        this.card = card;
        this.maubinhStage = maubinhStage;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // A visible floating card means a drag is already in progress. Returning false makes
        // scene2d skip drag and up events for this extra press.
        if (maubinhStage.players[0].cardMauBinhTouch.isVisible()) return false;
        // Shows every card in all rows again, undoing any slot left hidden by an earlier drag.
        for (int i = 0; i < maubinhStage.players[0].cardMauBinh.length; i++)
            for (int j = 0; j < maubinhStage.players[0].cardMauBinh[i].getSize(); j++)
                maubinhStage.players[0].cardMauBinh[i].getCardbyPos(j).setVisible(true);

        // Dragging only starts once row 2 holds at least 5 cards and btn_xong is shown. Otherwise
        // the press is handled as a plain click and tempCard is left unchanged.
        if (maubinhStage.players[0].cardMauBinh[2].getSize() < 5)
            return super.touchDown(event, x, y, pointer, button);

        if (!maubinhStage.btn_xong.isVisible())
            return super.touchDown(event, x, y, pointer, button);

        maubinhStage.players[0].cardMauBinhTouch.clearActions();
        // The card's position is relative to its row group, so the parent's offset is added to
        // place the floating card over it.
        maubinhStage.players[0].cardMauBinhTouch.setPosition(
                card.getX() + card.getParent().getX(), card.getY() + card.getParent().getY()
        );
        // Grab offset, so the card keeps its place under the finger. A press at stage (130, 90) on
        // a card at (100, 60) gives xTouch 30 and yTouch 30, and a drag to (200, 150) then puts
        // the card at (170, 120).
        yTouch = event.getStageY() - maubinhStage.players[0].cardMauBinhTouch.getY();
        xTouch = event.getStageX() - maubinhStage.players[0].cardMauBinhTouch.getX();
        // The floating card takes the pressed card's id so it shows the same face while the real
        // card is hidden.
        maubinhStage.players[0].cardMauBinhTouch.setId(card.getId());
        maubinhStage.players[0].cardMauBinhTouch.setVisible(true);
        tempCard = card;
        tempCard.setVisible(false);

        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);

        // The floating card is hidden on every release, including the early returns below.
        if (maubinhStage.players[0].cardMauBinhTouch != null)
            maubinhStage.players[0].cardMauBinhTouch.setVisible(false);

        // Drops are ignored until row 0 holds at least 3 cards and btn_xong is shown.
        if (maubinhStage.players[0].cardMauBinh[0].getSize() < 3) {
            return;
        }

        if (!maubinhStage.btn_xong.isVisible()) {
            return;
        }

        // With no tempCard, no drag was ever started, so there is nothing to swap.
        if (tempCard != null) {
            tempCard.setVisible(true);
        } else {
            return;
        }

        if (maubinhStage.players[0].cardMauBinhTouch != null) {
            maubinhStage.players[0].cardMauBinhTouch.setVisible(false);
        } else {
            return;
        }

        boolean isChange = false;
        for (int i = 0; i < maubinhStage.players[0].cardMauBinh.length; i++) {
            for (int j = 0; j < maubinhStage.players[0].cardMauBinh[i].getSize(); j++) {
                Card cardTemp = maubinhStage.players[0].cardMauBinh[i].getCardbyPos(j);
                // touchDragged leaves at most one card flagged, and that card is the drop target.
                if (cardTemp.isMo()) {
                    cardTemp.setMo(false);
                    // Three-way id exchange. If card 12 is dropped on card 40, tempCard becomes
                    // 40, the target becomes 12, and the floating card becomes 40 and flies to
                    // tempCard's slot.
                    int id = cardTemp.getId();
                    int idTouch = maubinhStage.players[0].cardMauBinhTouch.getId();
                    tempCard.setId(id);
                    cardTemp.setId(idTouch);
                    maubinhStage.players[0].cardMauBinhTouch.setId(id);
                    BaseInfo.gI().startchiabaiAudio();
                    maubinhStage.players[0].cardMauBinhTouch.clearActions();
                    maubinhStage.players[0].cardMauBinhTouch.setVisible(true);
                    tempCard.setVisible(false);
                    MoveToAction moveTo = Actions.moveTo(
                            tempCard.getX() + tempCard.getParent().getX(),
                            tempCard.getY() + tempCard.getParent().getY(),
                            dur);
                    // Runs when the move ends: it hides the floating card and shows the slot it
                    // landed on.
                    RunnableAction run = Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            maubinhStage.players[0].cardMauBinhTouch.setVisible(false);
                            tempCard.setVisible(true);
                        }
                    });
                    maubinhStage.players[0].cardMauBinhTouch.addAction(Actions.sequence(moveTo, run));
                    // Row types and the setLung result are recomputed from the new ids before the
                    // rows are rebuilt below.
                    setLoaiBai();
                    isChange = true;
                    break;
                }
            }
        }

        // All drag flags are cleared so the next drag starts with no target.
        if (maubinhStage.players[0].cardMauBinhTouch != null)
            maubinhStage.players[0].cardMauBinhTouch.setMo(false);
        if (tempCard != null)
            tempCard.setMo(false);

        // Each row is rebuilt from its own getArrayCardAllTrue() result now that ids have changed.
        maubinhStage.players[0].cardMauBinh[0].setAllMo(false);
        maubinhStage.players[0].cardMauBinh[0].setArrCard(maubinhStage.players[0].cardMauBinh[0].getArrayCardAllTrue());

        maubinhStage.players[0].cardMauBinh[1].setAllMo(false);
        maubinhStage.players[0].cardMauBinh[1].setArrCard(maubinhStage.players[0].cardMauBinh[1].getArrayCardAllTrue());

        maubinhStage.players[0].cardMauBinh[2].setAllMo(false);
        maubinhStage.players[0].cardMauBinh[2].setArrCard(maubinhStage.players[0].cardMauBinh[2].getArrayCardAllTrue());

        // After a swap the slot stays hidden until the animation's run step shows it.
        if (tempCard != null && isChange)
            tempCard.setVisible(false);
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        super.touchDragged(event, x, y, pointer);

        if (maubinhStage.players[0].cardMauBinh[2].getSize() < 5) {
            return;
        }

        if (!maubinhStage.btn_xong.isVisible()) {
            return;
        }

        maubinhStage.players[0].cardMauBinhTouch.
                setPosition(event.getStageX() - xTouch, event.getStageY() - yTouch);

        // Converted to stage coordinates so it can be compared with cards that sit in different
        // row groups.
        Vector2 vector2 = maubinhStage.players[0].cardMauBinhTouch.getParent().
                localToStageCoordinates(new Vector2(maubinhStage.players[0].cardMauBinhTouch.getX(),
                        maubinhStage.players[0].cardMauBinhTouch.getY()));
        float x1 = vector2.x;
        float y1 = vector2.y;
        // Both rectangles are cut to 80% of card size from their bottom-left corner. With a
        // 100×140 card they are 80×112.
        float k = 0.8f;
        float we = Card._W();
        float he = Card._H();

        // highlight the card the dragged card overlaps the most
        float max = 0;
        Card maxCard = null;
        for (int i = 0; i < maubinhStage.players[0].cardMauBinh.length; i++) {
            for (int j = 0; j < maubinhStage.players[0].cardMauBinh[i].getSize(); j++) {
                Card cardTemp = maubinhStage.players[0].cardMauBinh[i].getCardbyPos(j);
                Vector2 vector21 = cardTemp.getParent()
                        .localToStageCoordinates(new Vector2(cardTemp.getX(), cardTemp.getY()));
                float x2 = vector21.x;
                float y2 = vector21.y;

                Rectangle r1 = new Rectangle(x1, y1, k *we, k*he);
                Rectangle r2 = new Rectangle(x2, y2, k *we, k*he);
                float area = overlapArea(r1, r2);
                // Touching edges give area 0 and never count. The strict > keeps the first card
                // found when areas tie.
                if (area > max && area > 0) {
                    max = area;
                    maxCard = cardTemp;
                }
                // Every card's flag is cleared on each drag step, so only maxCard is flagged after
                // the loop.
                cardTemp.setMo(false);
            }
        }

        if (maxCard != null) {
            maxCard.setMo(true);
        }
    }

    private float overlapArea(Rectangle a, Rectangle b) {
        // Overlap width and height may be negative when the rectangles are apart. For (0,0,80,112)
        // and (50,100,80,112) they are 30 and 12, giving 360.
        float x_overlap = Math.min(a.x + a.width, b.x + b.width) - Math.max(a.x, b.x);
        float y_overlap = Math.min(a.y + a.height, b.y + b.height) - Math.max(a.y, b.y);
        return (x_overlap >= 0 && y_overlap >= 0) ? (x_overlap * y_overlap) : 0;
    }

    public void setLoaiBai() {
        // Index 1 shows row 2's type, index 2 shows row 1's type, and index 3 shows row 0's type.
        maubinhStage.setLoaiBai(1,
                PokerCard.getTypeOfCardsPoker(maubinhStage.players[0].cardMauBinh[2].
                        getArrayCardAllTrue()));
        maubinhStage.setLoaiBai(2,
                PokerCard.getTypeOfCardsPoker(maubinhStage.players[0].cardMauBinh[1].
                        getArrayCardAllTrue()));
        maubinhStage.setLoaiBai(3,
                PokerCard.getTypeOfCardsPoker(maubinhStage.players[0].cardMauBinh[0].
                        getArrayCardAllTrue()));

        // setLung(true) when isBiggerArray returns true for row 1 against row 2, row 0 against row
        // 1, or row 0 against row 2. Otherwise it is false.
        if (PokerCard.isBiggerArray(
                maubinhStage.players[0].cardMauBinh[1].getArrayCardAllTrue(),
                maubinhStage.players[0].cardMauBinh[2].getArrayCardAllTrue()
        )
                || PokerCard.isBiggerArray(
                maubinhStage.players[0].cardMauBinh[0].getArrayCardAllTrue(),
                maubinhStage.players[0].cardMauBinh[1].getArrayCardAllTrue()
        )
                || PokerCard.isBiggerArray(
                maubinhStage.players[0].cardMauBinh[0].getArrayCardAllTrue(),
                maubinhStage.players[0].cardMauBinh[2].getArrayCardAllTrue()
        )) {
            maubinhStage.setLung(true);
        } else {
            maubinhStage.setLung(false);
        }
    }
}

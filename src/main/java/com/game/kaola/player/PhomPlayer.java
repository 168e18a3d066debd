/*
 * Manages one seat's cards in a Phom table: the hand, up to three meld rows with a slot for each
 * eaten card, and six star particle effects that play when melds are shown. initPlayer sets up the
 * hand, meld rows and effects once, and the other methods rely on them existing. Eaten cards go
 * into card_win and the matching meld row through onEatCard, and getEatCard reads them back.
 * setCardPhom and addCardPhom keep allCardPhom as the record of melds, redraw the rows from it and
 * start the effects. resetData clears the rows and slots for the next hand.
 */
package com.game.kaola.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.kaola.MainGame;
import com.game.kaola.group.ArrayCard;
import com.game.kaola.group.Card;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.stagegame.casino.PhomStage;
import com.game.kaola.stagegame.inputcard.PhomInput;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.Res;

public class PhomPlayer extends ABSUser {
    /**
     * Six effects: indices 0–2 are placed at meld row 0 and indices 3–5 at meld row 1, and
     * startEff relies on that split.
     */
    ParticleEffect[] particleEffects;
    public boolean particleStart;
    /**
     * Seconds of accumulated frame time since the last reset in draw, wrapped back to zero once
     * past 1.5.
     */
    float stateTimeParticleStart;

    public PhomPlayer(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
    }

    @Override
    protected void initCardHand() {
        // Seat 0 gets a hand nearly as wide as the screen. Other seats get a quarter-width hand
        // scaled up by 1.2.
        if (pos == 0) {
            cardHand = new ArrayCard(1, MainGame._WIDGTH - 100, false, 13, false, true, casinoStage.screen.game, MainScreen.getTypeCard(0));
        } else {
            cardHand = new ArrayCard(2, MainGame._WIDGTH / 4 - 50, true, 13, false, false, casinoStage.screen.game, MainScreen.getTypeCard(0));
            cardHand.setScale(1.2f);
        }
    }

    @Override
    protected void initPlayer() {
        // The parent setup must run first, because khung_avatar, avatar and soBai are used below.
        super.initPlayer();
        soBai.setVisible(false);
        int index;
        int totalcard = 3;
        // Three meld rows with one eaten-card slot each; -1 marks an empty slot.
        cardPhom = new ArrayCard[totalcard];
        card_win = new int[totalcard];
        if (pos == 0) {
            // Seat 0's hand shares this same array rather than a copy, so later writes to card_win
            // are seen through cardHand as well.
            cardHand.card_win = card_win;
        }
        for (index = 0; index < card_win.length; index++) {
            card_win[index] = -1;
        }

        // Meld rows are one and a half avatar frames wide, for example a 90-wide frame gives 135.
        int width = (int) (khung_avatar.getWidth()) * 3 / 2;
        for (index = 0; index < totalcard; index++) {

            cardPhom[index] = new ArrayCard(0, width, true, 9, false, false, casinoStage.screen.game, MainScreen.getTypeCard(0));

            // Rows stack downward from H/2 + 10 and step by 2H/5 - 25 each time, where H is
            // Card._H(). Row 1 sits at H/2 + 10 - (0.4H - 25). Seat 0 starts the stack higher, at
            // H - 20.
            cardPhom[index].setPosition(-khung_avatar.getWidth() / 2 + 20, Card._H() / 2f -
                    (index * (Card._H() * 2f / 5f - 25)) + 10);

            if (pos == 0) {
                cardPhom[index].setPosition(-khung_avatar.getWidth() / 2 + 20, (Card._H() - index * (Card._H() * 2f / 5f - 25) - 20));
            }
            cardPhom[index].setScale(0.8f);
            addActor(cardPhom[index]);
        }
        switch (pos) {
            case 0:
                cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W() / 6f + 5, 40);
                // Only the local seat's hand gets touch input, with one PhomInput per card that
                // exists at this point.
                for (index = 0; index < cardHand.getSizeArrayCard(); index++) {
                    cardHand.getCardbyPos(index).addListener(new PhomInput((PhomStage) casinoStage, cardHand, cardHand.getCardbyPos(index)));
                }

                for (index = 0; index < totalcard; index++) {
                    cardPhom[index].setX(-khung_avatar.getWidth() / 2);
                    cardPhom[index].setTypeCard(1, width, true);
                }

                break;
            case 1:

                for (index = 0; index < totalcard; index++) {
                    cardPhom[index].setX(khung_avatar.getWidth() / 2 - 30);
                    cardPhom[index].setTypeCard(2, width, true);
                }

                cardHand.setPosition(khung_avatar.getX() - Card._W() * 1.2f * 0.44f, khung_avatar.getY() - 12);
                cardHand.setTypeCard(2, MainGame._WIDGTH / 4 - 100, true);
                break;
            case 2:
                cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W() * 0.44f / 3 - 10, -20);
                cardHand.setTypeCard(1, MainGame._WIDGTH / 4 - 100, true);
                for (index = 0; index < totalcard; index++) {
                    cardPhom[index].setX(-khung_avatar.getWidth() + 30);
                    cardPhom[index].setTypeCard(1, width, true);
                }
                break;
            case 3:
                cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W() * 0.44f / 3 - 10, khung_avatar.getY() - 12);
                cardHand.setTypeCard(1, MainGame._WIDGTH / 4 - 100, true);
                for (index = 0; index < totalcard; index++) {
                    cardPhom[index].setX(-khung_avatar.getWidth() + 30);
                    cardPhom[index].setTypeCard(1, width, true);
                }
                break;
        }

        //Load sao
        int numberParticle = 6;
        particleEffects = new ParticleEffect[numberParticle];
        for (index = 0; index < particleEffects.length; index++) {
            ParticleEffect particleEffect = new ParticleEffect();
            particleEffect.load(Gdx.files.internal("particle/bobai.p"), Gdx.files.internal("particle"));
            particleEffects[index] = particleEffect;
        }
        // Effects are placed from the rows' y values set above, so this must stay after the row
        // layout.
        for (index = 0; index < 3; index++) {
            particleEffects[index].setPosition(getX() + avatar.getWidth() / 2 - 40,
                    getY() + cardPhom[0].getY() + 30);
        }

        for (index = 3; index < 6; index++) {
            particleEffects[index].setPosition(getX() + avatar.getWidth() / 2 - 40,
                    getY() + cardPhom[1].getY() + 30);
        }
    }

    @Override
    public void addToCardHand(int id, boolean moveCard) {
        super.addToCardHand(id, moveCard);
        // Card listeners are enabled only when this seat's name matches the local player's id.
        addToCard(cardHand, id, true, moveCard, getName().equals(BaseInfo.gI().mainInfo.idPlayer));
    }

    @Override
    public void resetData() {
        super.resetData();
        if (pos == 0) {
            // Seat 0 is re-centred horizontally on each reset.
            setX(MainGame._WIDGTH / 2);
        }
        int totalcard = 3;
        for (int index = 0; index < totalcard; index++) {
            cardPhom[index].setAllMo(false);
            cardPhom[index].removeAllCard();
        }
        for (int index = 0; index < card_win.length; index++) {
            card_win[index] = -1;
        }
        // Clearing the meld record makes getAllCardPhom return an empty array and makes
        // addCardPhom start from nothing.
        allCardPhom = null;
    }

    @Override
    public void onEatCard(int cardID) {
        super.onEatCard(cardID);
        for (int index = 0; index < card_win.length; index++) {
            if (card_win[index] == -1) {
                card_win[index] = cardID;
                addToCard(cardPhom[index], cardID, pos != 0, false, false);
                return;
            }
        }
    }

    @Override
    public int[] getEatCard() {
        int length = 0;
        for (int x = 0; x < card_win.length; x++) {
            if (card_win[x] != -1) {
                length++;
            }
        }
        int array[] = new int[length];
        int count = 0;
        for (int j = 0; j < card_win.length; j++) {
            if (card_win[j] != -1) {
                array[count] = card_win[j];
                count++;
            }
        }
        return array;
    }

    @Override
    public void setCardPhom(byte[][] cardPhom) {
        try {
            // The argument is stored even when it is null or empty. In that case the early return
            // leaves the rows as they are but changes the record.
            allCardPhom = cardPhom;
            if (cardPhom == null)
                return;
            if (cardPhom.length == 0) {
                return;
            }
            for (int i = 0; i < 3; i++) {
                this.cardPhom[i].removeAllCard();
            }
            // Each input row i fills meld row i; the byte values are widened to int for
            // setArrCard.
            for (int i = 0; i < cardPhom.length; i++) {
                int[] row = new int[cardPhom[i].length];

                for (int j = 0; j < row.length; j++) {
                    row[j] = cardPhom[i][j];
                }
                this.cardPhom[i].setArrCard(row);
            }
            // Effects for both rows 0 and 1 start whatever the number of meld rows.
            startEff(0);
            startEff(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addCardPhom(byte[][] cardPhom) {
        if (cardPhom == null)
            return;
        try {
            if (cardPhom.length == 0) {
                return;
            }
            // Turns a missing record into an empty one so the concatenation below can run.
            if (allCardPhom == null) {
                allCardPhom = new byte[0][0];
            }
            // Appends the new melds after the stored ones, for example 1 stored plus 1 new gives 2
            // rows. Every display row is then cleared and rebuilt from the combined array,
            // starting at index 0.
            int length = allCardPhom.length + cardPhom.length;
            byte[][] newArray = new byte[length][];
            System.arraycopy(allCardPhom, 0, newArray, 0, allCardPhom.length);
            System.arraycopy(cardPhom, 0, newArray, allCardPhom.length, cardPhom.length);
            this.allCardPhom = newArray;
            for (int i = 0; i < 3; i++) {
                this.cardPhom[i].removeAllCard();
            }
            for (int i = 0; i < length; i++) {
                int[] row = new int[newArray[i].length];
                for (int j = 0; j < row.length; j++) {
                    row[j] = newArray[i][j];
                }
                this.cardPhom[i].setArrCard(row);
            }
            startEff(0);
            startEff(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startEff(int row) {
        // Only rows 0 and 1 have effects; any other row value only sets the flag.
        particleStart = true;
        if (row == 0) {
            for (int index = 0; index < 3; index++) {
                particleEffects[index].start();
            }
        } else if (row == 1) {
            for (int index = 3; index < particleEffects.length; index++) {
                particleEffects[index].start();
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        particleStart = true;
        // The frame delta is read directly from Gdx rather than passed in, so the timer wraps
        // after roughly 1.5 seconds of drawing.
        stateTimeParticleStart += Gdx.app.getGraphics().getDeltaTime();
        if (stateTimeParticleStart > 1.5f) {
            stateTimeParticleStart = 0;
            particleStart = false;
        }
        for (int index = 0; index < particleEffects.length; index++) {
            particleEffects[index].draw(batch, Gdx.app.getGraphics().getDeltaTime());
        }
    }

    @Override
    public byte[][] getAllCardPhom() {
        // Callers get an empty array instead of null when no melds are recorded.
        if (allCardPhom == null) {
            return new byte[0][0];
        }
        return allCardPhom;
    }

    @Override
    public void addToCard(ArrayCard ac, int id, boolean isEat, boolean isAnimation, boolean isListener) {
        try {
            // A failure to add is ignored. The lookup below then finds the card by id, or falls
            // back to the last card in the row.
            ac.addCard(id);
        } catch (Exception e) {
        }
        Card card = ac.getCardbyID(id);
        if (card == null) {
            card = ac.getCardbyPos(ac.getSize() - 1);
        }
        card.setVisible(true);
        if (isEat) {
            BaseInfo.gI().startchiabaiAudio();
            card.clearActions();
            // The final laid-out position is saved before the card is moved, so the action can
            // move it back there.
            float x = card.getX();
            float y = card.getY();
            // Centres the card on the screen and subtracts the parent group's offset, so it starts
            // at screen centre in the parent's coordinates. It then moves back to its slot over
            // Res.speedCard.
            card.setPosition(MainGame._WIDGTH / 2 - card.getWidth() / 2 - ac.getParent().getX(), MainGame._HEIGHT / 2 - card.getHeight() / 2 - ac.getParent().getY());
            card.addAction(Actions.sequence(Actions.moveTo(x, y, Res.speedCard), Actions.run(new Runnable() {
                @Override
                public void run() {
                }
            })));
        } else {
            card.setVisible(true);
        }
    }


    @Override
    public void act(float delta) {
        super.act(delta);
    }


    public void processXepBai(int idcard[]) {
        // Sorting is animated in three steps: record where each card is, re-lay the hand in the
        // new id order, then put each card back at its old spot and move it to its new one.
        Vector2 pos1[] = new Vector2[idcard.length];
        Vector2 pos2[] = new Vector2[idcard.length];

        // Stopping running moves first means the positions read below are settled rather than
        // mid-animation.
        for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
            cardHand.getCardbyPos(i).clearActions();
        }
        for (int i = 0; i < idcard.length; i++) {
            // Ids not found in the hand get (0,0) as a placeholder, and the animation loop skips
            // them.
            if (cardHand.getCardbyID(idcard[i]) != null) {
                pos1[i] = new Vector2(cardHand.getCardbyID(idcard[i]).getX(), cardHand.getCardbyID(idcard[i]).getY());
            } else
                pos1[i] = new Vector2(0, 0);
        }
        // Only the ids in idcard drive the new layout, so the positions in pos2 are read after
        // this call.
        cardHand.setArrCard(idcard, false, false, false);
        for (int i = 0; i < idcard.length; i++) {
            if (cardHand.getCardbyID(idcard[i]) != null) {
                pos2[i] = new Vector2(cardHand.getCardbyID(idcard[i]).getX(), cardHand.getCardbyID(idcard[i]).getY());
            } else
                pos2[i] = new Vector2(0, 0);
        }

        for (int i = 0; i < idcard.length; i++) {
            if (cardHand.getCardbyID(idcard[i]) != null) {
                cardHand.getCardbyID(idcard[i]).setPosition(pos1[i].x, pos1[i].y);
                boolean isSelect = cardHand.getCardbyID(idcard[i]).isFocus;
                cardHand.getCardbyID(idcard[i]).addAction(Actions.sequence(Actions.moveTo(pos2[i].x, pos2[i].y, Res.speedCard), Actions.run(new Runnable() {
                    @Override
                    public void run() {

                    }
                })));
            }
        }
    }
}

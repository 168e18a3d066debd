/*
 * Runs one seat of the Chan table, built on ABSUser. It keeps a row of hand cards (cardHandChan),
 * a row of laid-down cards (cardPhomChan), a status label and a particle effect, all placed
 * according to the seat index pos. Dealt cards go through addToCardHand into this seat's cardDrop
 * row on ChanStage4, where each one flies in from near the screen centre. onDropPhom moves card
 * ids from the hand row into the phom row, then plays the particle effect and a scale pulse, and
 * draw advances that effect every frame. onDropPhom, draw and resetData all depend on initPlayer
 * having created both rows and the effect first.
 */
package com.game.kaola.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.group.ArrayCard;
import com.game.kaola.group.ChanArrayCard;
import com.game.kaola.group.ChanCard;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.stagegame.casino.ChanStage4;
import com.game.kaola.stagegame.inputcard.ChanInput;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.Res;
import com.game.kaola.utils.BrigdeToLogic;
import com.game.kaola.utils.ChanLogic;

public class ChanPlayer4 extends ABSUser {

    /**
     * Holds the iChiu array from the latest onDropPhom call, and resetData sets it back to null.
     */
    public int[] cardChiu;
    /**
     * Laid-down cards for this seat, kept at 0.7 scale except while onDropPhom pulses it.
     */
    public ChanArrayCard cardPhomChan;
    public boolean particleStart;
    /**
     * Status text above the avatar, shown and hidden only by setStatus and resetData.
     */
    public Label lb_status;
    /**
     * Loaded in initPlayer, repositioned in onDropPhom, and drawn on every frame by draw.
     */
    ParticleEffect particleEffects;
    float stateTimeParticleStart;

    public ChanPlayer4(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);

        // The label is created here, after super(...) returns, which is why resetData checks it
        // for null.
        lb_status = new Label("", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        lb_status.setWidth(khung_avatar.getWidth());
        lb_status.setAlignment(Align.center);
        lb_status.setTouchable(Touchable.disabled);
        lb_status.setVisible(false);

        addActor(lb_status);
    }

    protected void initCardHand() {
        // This seat uses an empty ArrayCard for cardHand, and its visible cards live in the Chan
        // rows built in initPlayer.
        cardHand = new ArrayCard(0, 200, false, 0, false, false, casinoStage.screen.game, MainScreen.getTypeCard(100));
    }

    @Override
    protected void initPlayer() {
        super.initPlayer();
        // Only seat 0 gets a ChanInput listener on each hand card, so only that row takes touch
        // input. Seats 1 to 3 show their hand at 0.4 scale beside the avatar.
        switch (pos) {
            case 0:
                cardPhomChan = new ChanArrayCard(6, MainGame._WIDGTH / 3 - 50, 20, false, false, casinoStage.screen.game);
                cardPhomChan.setPosition(-200, 60);
                cardHandChan = new ChanArrayCard(3, MainGame._WIDGTH - 100, 20, false, true, casinoStage.screen.game);

                for (int i = 0; i < cardHandChan.getSizeArrayCard(); i++) {
                    cardHandChan.getCardbyPos(i).addListener(new ChanInput((ChanStage4) casinoStage, cardHandChan, cardHandChan.getCardbyPos(i)));
                }
                cardHandChan.setPosition(0, 120);
                break;
            case 1:
                cardPhomChan = new ChanArrayCard(5, 200, 20, false, false, casinoStage.screen.game);
                cardPhomChan.setPosition(-50, 100);
                cardHandChan = new ChanArrayCard(4, MainGame._WIDGTH / 3 - 50 - 30, 20, false, false, casinoStage.screen.game);

                cardHandChan.setPosition(-khung_avatar.getWidth() / 2 + 10, -10);
                cardHandChan.setScale(0.4f);
                break;
            case 2:
                cardPhomChan = new ChanArrayCard(5, MainGame._WIDGTH / 3 - 50, 20, false, false, casinoStage.screen.game);
                cardPhomChan.setPosition(100, 0);
                cardHandChan = new ChanArrayCard(4, MainGame._WIDGTH / 3 - 50 - 30, 20, false, false, casinoStage.screen.game);

                cardHandChan.setPosition(khung_avatar.getWidth() / 2 - 20, -10);
                cardHandChan.setScale(0.4f);
                break;
            case 3:
                cardPhomChan = new ChanArrayCard(5, 200, 20, false, false, casinoStage.screen.game);
                cardPhomChan.setPosition(-50, 100);
                cardHandChan = new ChanArrayCard(4, MainGame._WIDGTH / 3 - 50 - 30, 20, false, false, casinoStage.screen.game);

                cardHandChan.setPosition(khung_avatar.getWidth() / 2 - 20, -10);
                cardHandChan.setScale(0.4f);
                break;
        }
        // Both rows are added in every branch, so pos must be between 0 and 3 or cardHandChan and
        // cardPhomChan are still null here.
        addActor(cardHandChan);
        cardPhomChan.setScale(0.7f);
        addActor(cardPhomChan);

        // The effect file is read from the internal "particle" folder, which also serves as the
        // image directory. The starting position is replaced before each play in onDropPhom.
        ParticleEffect particleEffects = new ParticleEffect();
        particleEffects.load(Gdx.files.internal("particle/bobai.p"), Gdx.files.internal("particle"));
        this.particleEffects = particleEffects;
        this.particleEffects.setPosition(getX(), getY());
    }

    public void addToCardHand(int cardId, boolean animtion) {
        super.addToCardHand(cardId, animtion);
        if (getName().equals(BaseInfo.gI().mainInfo.idPlayer)) {
            // Both branches send the card to this seat's entry in the stage's cardDrop array, with
            // the fly-in animation on and the caller's flag passed as soundAnim.
            addToCard(((ChanStage4) casinoStage).cardDrop[pos], cardId, true, animtion);
        } else {
            addToCard(((ChanStage4) casinoStage).cardDrop[pos], cardId, true, animtion);

        }

    }

    @Override
    public void resetData() {
        super.resetData();
        cardChiu = null;
        // Empties both Chan rows so the next deal starts with no cards shown.
        cardHandChan.removeAllCard();
        cardPhomChan.removeAllCard();
        if (lb_status != null) {
            lb_status.setVisible(false);
        }
    }

    void addToCard(final ChanArrayCard arrC, final int id, final boolean cardAnim, boolean soundAnim) {
        // Any exception from addCard is dropped, and the code then tries to find the card by id in
        // the row.
        try {
            arrC.addCard(id);
        } catch (Exception e) {
        }
        ChanCard cardAdd = arrC.getCardbyID(id);
        // If no card matches the id, the last card in the row is animated in its place.
        if (cardAdd == null) {
            // fall back to the last card in the row
            cardAdd = arrC.getCardbyPos(arrC.getSize() - 1);
        }
        cardAdd.setVisible(false);
        if (cardAnim) {
            BaseInfo.gI().startchiabaiAudio();
            cardAdd.setVisible(true);
            cardAdd.clearActions();
            // Works out the start point in the row's local coordinates: screen centre minus half
            // the card width, then minus the parent and row x offsets. For example, with a width
            // of 1280, a 100-wide card, a parent at x 200 and the row at x 0, the result is 640 -
            // 50 - 200 - 0 = 390. The start y is 100 above the vertical centre.
            float camptoX = MainGame._WIDGTH / 2 - (cardAdd.getWidth() / 2) -
                    arrC.getParent().getX() - arrC.getX();
            float camptoY = MainGame._HEIGHT / 2 + 100 - arrC.getParent().getY()
                    - arrC.getY() - (cardAdd.getHeight() / 2);
            // The final rotation is saved and reset to 0, so the card turns back to it while it
            // moves.
            final float rotation = cardAdd.getRotation();
            cardAdd.setRotation(0f);
            // During the flight the card carries id -1, so lookups by its real id do not find it
            // until the run step puts the id back.
            cardAdd.setId(-1);
            float x = cardAdd.getX();
            float y = cardAdd.getY();

            cardAdd.setPosition(camptoX, camptoY);

            RotateToAction rotationAction = Actions.rotateTo(rotation,
                    Res.speedCard);
            final ChanCard card = cardAdd;
            cardAdd.addAction(Actions.sequence(
                    Actions.parallel(Actions.moveTo(x, y,
                            Res.speedCard), rotationAction), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // The run step sets the exact final rotation and id, then reAddAllCard
                            // lays the row out again with the finished card.
                            card.setRotation(rotation);
                            card.setId(id);

                            arrC.reAddAllCard();

                        }
                    })));
        }
        else {
            cardAdd.setVisible(true);
        }
    }

    public void onDropPhom(int[] cardDrop, int[] iChiu) {
        // cardChiu is stored before the guards, so it is updated even when cardDrop is null or
        // empty.
        cardChiu = iChiu;
        if(cardDrop==null)return;
        if (cardDrop.length == 0) {
            return;
        }
        for (int i = 0; i < cardDrop.length; i++) {
            cardHandChan.removeCardByID(cardDrop[i]);
        }
        int[] cardall2 = cardPhomChan.getArrCardAll2();
        // Each dropped id is merged into the phom row's current array one at a time, and
        // setArrCard then rebuilds the row together with iChiu.
        for (int i = 0; i < cardDrop.length; i++) {
            cardall2 = BrigdeToLogic.insertArray(cardall2, cardDrop[i]);
        }
        cardPhomChan.setArrCard(cardall2, iChiu);
        particleEffects.start();
        // Places the effect at the row's last card: seat x, plus row x, plus card x, with the
        // row's y.
        particleEffects.setPosition(getX()+cardPhomChan.getX()+cardPhomChan.getCardbyPos(cardPhomChan.getSize()-1).getX(),
                getY()+cardPhomChan.getY());
        // Grows the row to 0.8 and back over 0.4 seconds, ending at the 0.7 scale set in
        // initPlayer.
        cardPhomChan.addAction(Actions.sequence(
                Actions.scaleTo(0.8f, 0.8f, 0.2f),
                Actions.scaleTo(0.7f, 0.7f, 0.2f)
        ));
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        stateTimeParticleStart += Gdx.app.getGraphics().getDeltaTime();
        if (stateTimeParticleStart > 1.5f) {
            stateTimeParticleStart = 0;
        }
        // The effect is drawn after the seat, so it appears on top of the cards and avatar, and it
        // advances by the frame delta.
        particleEffects.draw(batch, Gdx.app.getGraphics().getDeltaTime());
    }

    public void setStatus(String text) {
        // Clearing actions first means a new call restarts the rise and cancels any hide still
        // pending from an earlier call.
        lb_status.clearActions();
        lb_status.setText(text);
        lb_status.setVisible(true);
        lb_status.setPosition(khung_avatar.getX(), -30);
        // The label bounces from y -30 up to y 20 over 1 second, stays for 2 seconds, then hides.
        MoveToAction move = Actions.moveTo(lb_status.getX(), 20, 1f);
        move.setInterpolation(Interpolation.bounceOut);
        lb_status.addAction(Actions.sequence(
                move,
                Actions.delay(2),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        lb_status.setVisible(false);
                    }
                })
        ));
    }

    public void sortCardHand() {
        int[] cardall = cardHandChan.getArrCardAll();
        // Reads every id in the hand row, sorts them with ChanLogic and rebuilds the row in the
        // new order.
        cardall = ChanLogic.sortListCard(cardall);
        cardHandChan.setArrCard(cardall);
    }
}

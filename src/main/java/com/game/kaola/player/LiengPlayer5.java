/*
 * Runs one seat of a three-card game on top of ABSUser. Seat 0 gets a large flat hand with a
 * LiengInput listener on each card plus a second row, cardHand3Cay, placed at the same spot. Other
 * seats get a fanned hand at 20, 0 and -20 degrees and 0.8 scale. initPlayer places the chip for
 * each seat, uses a half-size banker icon as the master image, and builds a hidden result group.
 * setCardHandType switches seat 0 between the flat, touchable layout and the fanned, untouchable
 * one depending on whether the local player is seated. setRank and setTextMDSmall play win or lose
 * audio only for seat 0.
 */
package com.game.kaola.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.group.ArrayCard;
import com.game.kaola.group.Card;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.stagegame.inputcard.LiengInput;
import com.game.kaola.statics.BaseInfo;

public class LiengPlayer5 extends ABSUser {
    Image rateWin;

    public LiengPlayer5(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
    }

    @Override
    public void setCardHandInFinishGame(int[] cardId) {
        // When the local player is seated at seat 0, the finish-game reveal is skipped and that
        // hand is just emptied.
        if (pos == 0 && BaseInfo.gI().mainInfo.isSit) {
            cardHand.removeAllCard();
            return;
        }
        super.setCardHandInFinishGame(cardId);
    }

    protected void initCardHand() {
        if (pos == 0) {
            // cardHand and cardHand3Cay are built with the same spacing and card type. Only
            // cardHand gets input listeners.
            cardHand = new ArrayCard(0, 250, false, 3, false, true, casinoStage.screen.game, MainScreen.getTypeCard(101));
            cardHand3Cay = new ArrayCard(0, 250, false, 3, false, false, casinoStage.screen.game, MainScreen.getTypeCard(101));

            for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
                cardHand.getCardbyPos(i).addListener(new LiengInput(cardHand, cardHand.getCardbyPos(i)));
            }
        } else {
            cardHand = new ArrayCard(0, 60, true, 3, false, false, casinoStage.screen.game, MainScreen.getTypeCard(101));
            // The rotations below use positions 0 to 2, so the row must hold three card slots.
            cardHand.setTypeCard(0, 60, true);
            cardHand.getCardbyPos(0).setRotation(20f);
            cardHand.getCardbyPos(1).setRotation(0);
            cardHand.getCardbyPos(2).setRotation(-20f);
            cardHand.setScale(0.8f);
        }

        cardHand.setPosition(0, -20);
    }

    @Override
    protected void initPlayer() {
        // Seats 1 to 4 keep this offset based on 0.44, and seat 0 replaces it with one based on
        // 0.8. For example, with a card width of 100, seat 0 sits at x -40 and the other seats at
        // x -22.
        cardHand.setPosition(-Card._W() * 0.44f / 2, 30);
        soBai.setVisible(false);
        switch (pos) {
            case 0:
                cardHand.setPosition(-Card._W() * 0.8f / 2, 30);
                cardHand3Cay.setPosition(cardHand.getX(), cardHand.getY());
                addActor(cardHand3Cay);
                soBai.setVisible(false);
                if (this instanceof LiengPlayer9) {
                } else if (this instanceof BaCayPlayer9) {
                }
                // Seat 0's chip goes above the avatar. Seats 1 and 2 put it to the left and seats
                // 3 and 4 to the right, with seats 1 and 4 higher and seats 2 and 3 lower.
                chip.setPosition(0, khung_avatar.getHeight() + 50);
                img_hand = new Image(ResourceManager.shared().atlasMain.findRegion("hand"));
                img_hand.setTouchable(Touchable.disabled);
                // Bounces the hand pointer down to y -60 over 1 second, then back to y 10 in 0.2
                // seconds, forever. It starts hidden.
                img_hand.addAction(Actions
                        .forever(Actions.sequence(Actions.moveTo(img_hand.getX(), -60, 1),
                                Actions.moveTo(img_hand.getX(), 10, .2f))));
                img_hand.setPosition(cardHand.getX(), 0);
                img_hand.setVisible(false);
                break;
            case 1:
                chip.setPosition(-chip.getWidth() - 20, khung_avatar.getHeight() / 2 + chip.getHeight() / 2);
                break;
            case 2:
                chip.setPosition(-chip.getWidth() - 20, -khung_avatar.getHeight() / 2 + 20);
                break;
            case 3:
                chip.setPosition(chip.getWidth() + 20, -khung_avatar.getHeight() / 2 + 20);
                break;
            case 4:
                chip.setPosition(chip.getWidth() + 20, khung_avatar.getHeight() / 2 + chip.getHeight() / 2);
                break;
        }

        // The master image reuses the banker drawable at half its size, and it must be sized
        // before setPosMaster, which centres it using master.getWidth().
        TextureRegionDrawable drawable = new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("Banker_icon"));
        bankerImg = new Image(drawable);
        bankerImg.setSize(bankerImg.getWidth() * 0.5f, bankerImg.getHeight() * 0.5f);
        this.master.setSize(bankerImg.getWidth(), bankerImg.getHeight());
        master.setDrawable(drawable);
        setPosMaster();

        pointGroup = new Group();

        winPointBg = new Image(ResourceManager.shared().atlasMainBum.findRegion("text_chu a"));
        winPointBg.setSize(winPointBg.getWidth() * 0.5f, winPointBg.getHeight() * 0.5f);
        // Centred origins let the win and lose images scale or rotate around their middle.
        winPointBg.setOrigin(winPointBg.getWidth() / 2, winPointBg.getHeight() / 2);
        losePointBg = new Image(ResourceManager.shared().atlasMainBum.findRegion("text_thua"));
        losePointBg.setSize(losePointBg.getWidth() * 0.5f, losePointBg.getHeight() * 0.5f);
        losePointBg.setOrigin(losePointBg.getWidth() / 2, losePointBg.getHeight() / 2);
        // The score label takes the win background's size, so its centred text lines up over
        // either background.
        lb_diemBacay = new Label("4 points", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        lb_diemBacay.setWidth(winPointBg.getWidth());
        lb_diemBacay.setHeight(winPointBg.getHeight());
        lb_diemBacay.setAlignment(Align.center);
        lb_diemBacay.setTouchable(Touchable.disabled);
        pointGroup.setSize(winPointBg.getWidth(), winPointBg.getHeight());
        // The group is exactly one background wide and is placed that far left of the seat's
        // origin, while its children are shifted right by half a width.
        pointGroup.setPosition(-pointGroup.getWidth(), 5);
        lb_diemBacay.setPosition(winPointBg.getWidth() / 2, 0);
        losePointBg.setPosition(winPointBg.getWidth() / 2, 0);
        winPointBg.setPosition(winPointBg.getWidth() / 2, 0);
        if (pos == 0) {
            winImg.setPosition(-winImg.getWidth() / 2, 40);
        }
        pointGroup.addActor(winPointBg);
        pointGroup.addActor(losePointBg);
        pointGroup.addActor(lb_diemBacay);
        pointGroup.setTouchable(Touchable.disabled);
        pointGroup.setVisible(false);
        winImg.setVisible(false);
    }

    public void setCardHandType(int type) {
        if (pos == 0) {
            if (BaseInfo.gI().mainInfo.isSit) {
                // While the local player is seated, seat 0 gets the flat layout at full size, with
                // all rotations cleared.
                cardHand.setTypeCard(0, 250, false);
                cardHand.getCardbyPos(0).setRotation(0f);
                cardHand.getCardbyPos(1).setRotation(0f);
                cardHand.getCardbyPos(2).setRotation(0f);
                cardHand.setScale(1.0f);
                cardHand.setPosition(-Card._W() * 0.8f / 2, 30);
                cardHand.reAddAllCard();
                for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
                    // Old listeners are removed before adding a new LiengInput, so repeated calls
                    // do not stack several handlers on one card.
                    cardHand.getCardbyPos(i).clearListeners();
                    cardHand.getCardbyPos(i).addListener(new LiengInput(cardHand, cardHand.getCardbyPos(i)));
                }
            } else {
                // When the player is not seated, seat 0 uses the same fanned layout as other seats
                // and has its listeners removed, so its cards stop taking input. Seats other than
                // 0 are not changed by this method.
                cardHand.setTypeCard(0, 60, true);
                cardHand.getCardbyPos(0).setRotation(20f);
                cardHand.getCardbyPos(1).setRotation(0f);
                cardHand.getCardbyPos(2).setRotation(-20f);
                cardHand.setScale(0.8f);
                cardHand.setPosition(-Card._W() * 0.44f / 2, 30);
                cardHand.reAddAllCard();
                for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
                    cardHand.getCardbyPos(i).clearListeners();

                }
            }
        }
    }

    @Override
    public void setMaster(boolean master) {
        // Whatever value is passed in, this always hands false to the superclass.
        super.setMaster(false);
    }

    @Override
    public void setRank(int rank) {
        System.out.println("Set Rank Lieng Player: " + rank);
        // For seat 0, ranks 5 and 1 play the win sound, and ranks 4, 3, 2 and 0 play the lose
        // sound. Rank 1 also shows img_xoay at every seat. Any other rank only prints.
        switch (rank) {
            case 5:
                if (pos == 0) {
                    BaseInfo.gI().startWinAudio();
                }
                break;
            case 4:
                if (pos == 0) {
                    BaseInfo.gI().startLostAudio();
                }
                break;
            case 3:
                if (pos == 0) {
                    BaseInfo.gI().startLostAudio();
                }
                break;
            case 2:
                if (pos == 0) {
                    BaseInfo.gI().startLostAudio();
                }
                break;
            case 1:
                img_xoay.setVisible(true);
                if (pos == 0) {

                    BaseInfo.gI().startWinAudio();
                }
                break;
            case 0:
                if (pos == 0) {
                    BaseInfo.gI().startLostAudio();
                }
                break;
        }
    }

    @Override
    public void setTextMDSmall(String ms, boolean isDe) {
        if (isDe) {
            // Seat 0 as master hears the lose sound when isDe is true and the win sound otherwise.
            // Seat 0's text rises to y 110 and the others to y 90, stays 2 seconds, then hides.
            if (pos == 0 && isMaster) {
                BaseInfo.gI().startLostAudio();
            }
            text_MD_small_duong.setVisible(false);
            text_MD_small_am.setVisible(true);
            text_MD_small_am.clearActions();
            text_MD_small_am.setText(ms);
            text_MD_small_am.setPosition(khung_avatar.getX(), -30);
            int ypos = pos == 0 ? 110 : 90;
            text_MD_small_am.addAction(Actions.sequence(
                    Actions.moveTo(text_MD_small_am.getX(), ypos, 0.5f),
                    Actions.delay(2),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            text_MD_small_am.setVisible(false);
                        }
                    })
            ));
        } else {
            if (pos == 0 && isMaster) {
                BaseInfo.gI().startWinAudio();
            }
            text_MD_small_am.setVisible(false);
            text_MD_small_duong.clearActions();
            text_MD_small_duong.setText(ms);
            text_MD_small_duong.setVisible(true);
            text_MD_small_duong.setPosition(khung_avatar.getX(), -30);
            int ypos = pos == 0 ? 110 : 90;
            text_MD_small_duong.addAction(Actions.sequence(
                    Actions.moveTo(text_MD_small_duong.getX(), ypos, 0.5f),
                    Actions.delay(2),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            text_MD_small_duong.setVisible(false);
                        }
                    })
            ));
        }
    }


    public void setPosMaster() {
        switch (pos) {
            case 0:
                // Seat 0's marker sits 2 units above the top of the hand, found as the hand y plus
                // 0.8 of a card height. For example, with a hand y of 30 and a card height of 100,
                // that is 30 + 80 + 2 = 112. Seats 1 to 4 place it 13 above the avatar frame,
                // centred horizontally.
                master.setPosition(-master.getWidth() / 2, cardHand.getY() + Card._H() * 0.80f + 2);
                break;
            case 1:
                master.setPosition(-master.getWidth() / 2, khung_avatar.getHeight() + 13);
                break;
            case 2:
                master.setPosition(-master.getWidth() / 2, khung_avatar.getHeight() + 13);
                break;
            case 3:
                master.setPosition(-master.getWidth() / 2, khung_avatar.getHeight() + 13);
                break;
            case 4:
                master.setPosition(-master.getWidth() / 2, khung_avatar.getHeight() + 13);
                break;
        }
    }
}

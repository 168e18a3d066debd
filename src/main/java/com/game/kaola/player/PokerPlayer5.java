/*
 * Seat view for a two-card poker table with up to five seats, built on ABSUser. The constructor
 * builds a hidden hand-name badge; setLoaiBai pops it up with a label and hides it again after a
 * short hold, and the reset, exit, new-player and rank-visibility overrides hide it.
 * setCardHandType switches the two-card hand between a compact layout (typeCard 0, applied at
 * once) and an open layout (any other value, animated over 0.3 s), keyed on seat and on whether
 * the local user is seated. setCardHandInFinishGame uses the open layout to reveal cards at
 * showdown and clears the seat five seconds later unless a new round has started.
 */
package com.game.kaola.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.components.PlayerInfo;
import com.game.kaola.group.ArrayCard;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyLabel;

public class PokerPlayer5 extends ABSUser {
    public PokerPlayer5 (int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
        // The badge group is sized from the background after it is halved, so the label, sized to
        // the group, covers the whole badge and centres its text on it.
        sp_typeCard = new Group();
        bg_typeCard = new Image(ResourceManager.shared().atlasMainBum.findRegion("bgLose"));
        bg_typeCard.setSize(bg_typeCard.getWidth() * 0.5f, bg_typeCard.getHeight() * 0.5f);
        sp_typeCard.setSize(bg_typeCard.getWidth(), bg_typeCard.getHeight());
        sp_typeCard.addActor(bg_typeCard);
        lb_typeCard = new MyLabel("HighCard", ResourceManager.shared().fontLose, Color.WHITE);
        lb_typeCard.setFontScale(0.5f);
        lb_typeCard.setSize(sp_typeCard.getWidth(), sp_typeCard.getHeight());
        lb_typeCard.setAlignment(Align.center);
        sp_typeCard.addActor(lb_typeCard);
        sp_typeCard.setVisible(false);

        addActor(sp_typeCard);
    }

    @Override
    protected void initCardHand() {
        // Every branch builds the same hand; the only difference is that the seated local player
        // (seat 0) keeps full scale while spectators and other seats are shown at 0.4.
        if (pos == 0) {
            if (BaseInfo.gI().mainInfo.isSit) {
                cardHand = new ArrayCard(0, 40, false, 2, false, false, casinoStage.screen.game, MainScreen.getTypeCard(8));
            } else {
                cardHand = new ArrayCard(0, 40, false, 2, false, false, casinoStage.screen.game, MainScreen.getTypeCard(8));
                cardHand.setScale(0.4f);
            }
        } else {
            cardHand = new ArrayCard(0, 40, false, 2, false, false, casinoStage.screen.game, MainScreen.getTypeCard(8));
            cardHand.setScale(0.4f);
        }
    }

    @Override
    protected void initPlayer() {
        super.initPlayer();
        soBai.setVisible(false);
        // Places the chip stack per seat relative to the avatar frame; for example, with a
        // 100-unit-high frame, seat 1 puts it half a frame width to the left at y = 100 * 2 / 3 +
        // 20, about 86.7.
        switch (pos) {
            case 0:

                chip.setPosition(0, khung_avatar.getHeight() + 60);
                break;
            case 1:
                chip.setPosition(-khung_avatar.getWidth() / 2, khung_avatar.getHeight() * 2 / 3 + 20);
                break;
            case 2:
                chip.setPosition(-khung_avatar.getWidth() / 2, -khung_avatar.getHeight() * 2 / 3 + 20);
                break;
            case 3:
                chip.setPosition(khung_avatar.getWidth() / 2, -khung_avatar.getHeight() * 2 / 3 + 20);
                break;
            case 4:
                chip.setPosition(khung_avatar.getWidth() / 2, khung_avatar.getHeight() * 2 / 3 + 20);
                break;
        }
    }

    @Override
    public void addToCardHand(int numberCard, boolean isAdd) {
        super.addToCardHand(numberCard, isAdd);
        // After the base handling, the card number is also passed to the shared addToCard routine
        // for this seat's two-card hand.
        addToCard(cardHand, numberCard, true, isAdd, false);
    }

    @Override
    public void setRank(int value) {
        // Any running badge animation is stopped and the badge is moved to y = -25 before the
        // result is applied.
        sp_typeCard.clearActions();
        sp_typeCard.setPosition(0, -25f);
        // Values 1 and 5 show the img_xoay overlay and play the win sound; 0, 2, 3 and 4 play the
        // lose sound. Sounds play only for seat 0, and any other value changes nothing beyond the
        // badge reset above.
        switch (value) {
            case 0:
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
            case 2:
                if (pos == 0) {
                    BaseInfo.gI().startLostAudio();
                }
                break;
            case 3:
                if (pos == 0) {
                    BaseInfo.gI().startLostAudio();
                }
                break;
            case 4:
                if (pos == 0) {
                    BaseInfo.gI().startLostAudio();
                }
                break;
            case 5:
                img_xoay.setVisible(true);
                if (pos == 0) {
                    BaseInfo.gI().startWinAudio();
                }
                break;
        }
    }

    @Override
    public void resetData() {
        super.resetData();
        // The null check lets this run even when the badge has not been built yet.
        if (sp_typeCard != null) {
            sp_typeCard.setVisible(false);
        }
    }

    @Override
    public void setExit() {
        super.setExit();
        if (sp_typeCard != null) {
            sp_typeCard.setVisible(false);
        }
    }

    @Override
    public void CreateInfoPlayer(PlayerInfo player) {
        super.CreateInfoPlayer(player);
        if (sp_typeCard != null) {
            sp_typeCard.setVisible(false);
        }
    }

    @Override
    public void setVisibleRank(boolean visible) {
        // The badge and the ani_thang image are hidden whatever value of visible is passed.
        super.setVisibleRank(visible);
        if (sp_typeCard != null) {
            sp_typeCard.setVisible(false);
        }
        ani_thang.setVisible(false);
    }

    @Override
    public void setLoaiBai(int loai) {
        super.setLoaiBai(loai);

        // Hand-type indexes outside 0..8 only get the base handling; the badge is left untouched.
        if (loai < 0 || loai > 8) {
            return;
        }
        // Clearing actions first means a new call restarts the timing, so an earlier call's hide
        // step cannot cut the new badge short.
        sp_typeCard.clearActions();
        sp_typeCard.setVisible(true);
        lb_typeCard.setText(ResourceManager.shared().typeCardText[loai]);
        sp_typeCard.setOrigin(Align.center);
        // The x offset of minus half the width, combined with the centre origin, keeps the badge
        // horizontally centred on the seat while it grows from scale 0 to 1 over 0.3 s. It then
        // stays for 2 s and hides, about 2.3 s in all.
        sp_typeCard.setPosition(-sp_typeCard.getWidth() / 2, 30);
        sp_typeCard.setScale(0, 0);
        sp_typeCard.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.3f),
                Actions.delay(2),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        sp_typeCard.setVisible(false);
                    }
                })));
    }

    @Override
    public void setMaster(boolean is_master) {
        // The argument is ignored; false is always passed to the base.
        super.setMaster(false);
    }

    public void setCardHandType(int typeCard) {
        float scale = 1f;
        float rotateLeft = 15f;
        float rotateRight = -15f;
        Vector2 vec = null;
        ParallelAction action = null;
        // Compact layout: the base values are scale 1, left card +15 degrees and right card -15
        // degrees, and each seat overrides them. For example, seat 3 moves to (50, -20) at scale
        // 0.4, with the left card upright and the right card at -15 degrees. With no duration, the
        // scale and move take effect on the next act.
        if (typeCard == 0) {
            cardHand.setTypeCard(0, 50, true);
            cardHand.reAddAllCard();
            switch (pos) {
                case 0:
                    if (BaseInfo.gI().mainInfo.isSit) {
                        // For the seated local player, the layout set just above is replaced with
                        // spacing 100 and re-applied, so the hand stays at scale 1 near (-30, 70).
                        cardHand.setTypeCard(0, 100, false);
                        cardHand.reAddAllCard();
                        vec = new Vector2(-30, 70);

                    } else {

                        scale = 0.4f;
                        vec = new Vector2(-10, 100);
                    }
                    break;
                case 1:
                    scale = 0.4f;
                    vec = new Vector2(-80, 60);
                    rotateRight = 0f;
                    break;
                case 2:
                    scale = 0.4f;
                    vec = new Vector2(-80, -20);
                    rotateRight = 0f;
                    break;
                case 3:
                    scale = 0.4f;
                    vec = new Vector2(50, -20);
                    rotateLeft = 0;
                    break;
                case 4:
                    scale = 0.4f;
                    rotateLeft = 0;
                    vec = new Vector2(50, 60);
                    break;
            }
            action = Actions.parallel(Actions.scaleTo(scale, scale), Actions.moveTo(vec.x, vec.y));
        } else {
            // Open layout: the local seat stays at scale 1 and moves to (-30, 100), while other
            // seats spread with spacing 130, shrink to 0.7 at (-30, 20) and show both cards
            // upright.
            if (pos == 0) {
                if (BaseInfo.gI().mainInfo.isSit) {
                    cardHand.setTypeCard(0, 100, false);
                } else {
                    cardHand.setTypeCard(0, 130, true);
                }
                cardHand.reAddAllCard();
                vec = new Vector2(-30, 100);
            } else {
                cardHand.setTypeCard(0, 130, true);
                cardHand.reAddAllCard();
                vec = new Vector2(-30, 20);
                scale = 0.7f;
                rotateLeft = 0;
                rotateRight = 0;
            }
            action = Actions.parallel(Actions.scaleTo(scale, scale, 0.3f), Actions.moveTo(vec.x, vec.y, 0.3f));

        }
        // Cards 0 and 1 are rotated directly, so the hand must hold at least two cards at this
        // point.
        this.cardHand.getCardbyPos(0).setRotation(rotateLeft);
        this.cardHand.getCardbyPos(1).setRotation(rotateRight);
        this.cardHand.addAction(action);
    }

    @Override
    public void setCardHandInFinishGame(int[] arrCard) {
        // The layout is switched before the cards are set, so the revealed cards arrive in the
        // open arrangement.
        setCardHandType(1);
        cardHand.setArrCard(arrCard, false, false, false);
        cardHand.addAction(Actions.sequence(Actions.delay(5), Actions.run(new Runnable() {
            @Override
            public void run() {
                // After five seconds the seat is cleared only if the stage has not started a new
                // round, so a freshly dealt hand is not wiped.
                if (!casinoStage.isStart) {
                    resetData();
                }
            }
        })));
    }
}

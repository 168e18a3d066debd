/*
 * Seat view for a 13-card shedding game on a table of up to four seats. initPlayer lays out each
 * seat's hand and, for the local seat, attaches a TLMNInput touch handler to each card;
 * setCardHandType later rebuilds or strips those handlers depending on whether the user is seated.
 * Incoming hands are sorted by rank before display. setRank shows the win or lose artwork only
 * while the hand still holds 13 cards and defers to the base otherwise. setTextMDSmall floats a
 * short text above the avatar and hides it again.
 */
package com.game.kaola.player;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.kaola.MainGame;
import com.game.kaola.group.ArrayCard;
import com.game.kaola.group.Card;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.stagegame.casino.TLMNStage;
import com.game.kaola.stagegame.inputcard.TLMNInput;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyAvatar;

public class TLMNPlayer extends ABSUser {

    public TLMNPlayer(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
    }

    @Override
    protected void initCardHand() {
        // The card style is looked up once and shared by every seat; seat 0's hand differs only by
        // a true sixth constructor flag.
        byte typecard = MainScreen.getTypeCard(1);
        if (pos == 0) {
            cardHand = new ArrayCard(1, 550, false, 13, false, true, casinoStage.screen.game, typecard);
        } else {
            cardHand = new ArrayCard(1, 550, false, 13, false, false, casinoStage.screen.game, typecard);
        }
    }

    @Override
    protected void initPlayer() {
        super.initPlayer();
        switch (pos) {
            case 0:
                // The local hand spans the screen width minus 160. Each card gets its own
                // TLMNInput bound to the stage, which requires the stage to be a TLMNStage or the
                // cast fails.
                cardHand.setTypeCard(1, MainGame._WIDGTH - 160, false);
                cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W() / 3f - 25, 25);
                for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
                    cardHand.getCardbyPos(i).addListener(new TLMNInput((TLMNStage) casinoStage, cardHand, cardHand.getCardbyPos(i)));
                }
                soBai.setVisible(false);
                break;
            case 1:
                // Seat 1 uses layout type 2 and sits to the left of the avatar, while seats 2 and
                // 3 use type 1 and sit to its right.
                cardHand.setTypeCard(2, MainGame._WIDGTH / 3 - 80, false);
                cardHand.setPosition(-khung_avatar.getWidth() / 2 - Card._W() * 0.8f * 4 / 3 + 20, -20);
                break;
            case 2:
            case 3:
                cardHand.setTypeCard(1, MainGame._WIDGTH / 3 - 80, false);
                cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W() * 0.8f / 3 - 20, -20);
                break;
        }

    }

    // Selection sort by rank (value % 13), ties broken by suit (value / 13)
    public static int[] sort(int[] arrCard) {
        int temp;
        int len = arrCard.length;
        int min;
        for (int i = 0; i < len - 1; i++) {
            min = i;
            for (int j = i + 1; j < len; j++) {
                // Because card info is recomputed on every comparison, this is O(n^2) divisions.
                // For example, 14 (suit 1, rank 1) and 1 (suit 0, rank 1) tie on rank, so 1 is
                // placed first. Arrays of zero or one element are returned unchanged.
                if (getCardInfo(arrCard[j])[1] < getCardInfo(arrCard[min])[1] || ((getCardInfo(arrCard[j])[0] < getCardInfo(arrCard[min])[0]) && getCardInfo(arrCard[j])[1] == getCardInfo(arrCard[min])[1])) {
                    min = j;
                }
            }
            temp = arrCard[i];
            arrCard[i] = arrCard[min];
            arrCard[min] = temp;

        }
        // The array is sorted in place and the same reference is returned, so the caller's array
        // is reordered too.
        return arrCard;
    }

    public static int[] getCardInfo(int cardValue) {
        // Splits a card value into [suit, rank]; for example, 27 gives [2, 1].
        int typeValue = cardValue / 13;
        int realValue = cardValue % 13;
        int[] ret = new int[2];
        ret[0] = typeValue;
        ret[1] = realValue;
        return ret;
    }

    @Override
    public void setCardHand(int[] cards, boolean is_open_all, boolean is_opend, boolean isAction) {
        // Every branch hides soBai, so the card counter is never shown for this game.
        if (is_open_all) {
            soBai.setVisible(false);
        } else if (!is_open_all) {
            if (is_opend) {
                soBai.setVisible(false);
            } else {
                soBai.setVisible(false);
            }
        }
        // The cards are sorted before display, which also reorders the caller's array.
        cards = sort(cards);
        cardHand.setArrCard(cards, is_open_all, is_opend, isAction);
    }

    @Override
    public void resetData() {
        super.resetData();
        if (pos == 0) {
            // The local seat is re-centred horizontally at half the game width on every reset.
            setX(MainGame._WIDGTH / 2);
        }

    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void setRank(int value) {
        // The win or lose artwork is used only when the hand still holds 13 cards; any other size
        // falls back to the base rank display.
        if (cardHand.getSize() == 13) {
            if (value == 1) {
                // A win shows thangRegions[2] at 0.7 scale, centred over the seat, shows the
                // img_xoay overlay and sets setAllMo(false) on the hand.
                TextureRegionDrawable draw = new TextureRegionDrawable(ResourceManager.shared().thangRegions[2]);
                ani_thang.setDrawable(draw);
                ani_thang.setSize(draw.getRegion().getRegionWidth() * 0.7f, draw.getRegion().getRegionHeight() * 0.7f);
                ani_thang.setOrigin(ani_thang.getWidth() / 2, ani_thang.getHeight() / 2);
                ani_thang.setPosition(-ani_thang.getWidth() / 2, 0);
                ani_thang.setVisible(true);
                img_xoay.setVisible(true);
                if (pos == 0) {
                    BaseInfo.gI().startWinAudio();
                }
                cardHand.setAllMo(false);
            } else {
                MyAvatar avatar = this.avatar;
                // A loss shows thangRegions[4] at the same size and position, sets setAllMo(true)
                // on the hand and hides imageThoi.
                TextureRegionDrawable draw = new TextureRegionDrawable(ResourceManager.shared().thangRegions[4]);
                ani_thang.setDrawable(draw);
                ani_thang.setSize(draw.getRegion().getRegionWidth() * 0.7f, draw.getRegion().getRegionHeight() * 0.7f);
                ani_thang.setOrigin(ani_thang.getWidth() / 2, ani_thang.getHeight() / 2);
                ani_thang.setPosition(-ani_thang.getWidth() / 2, 0);
                ani_thang.setVisible(true);
                cardHand.setAllMo(true);
                if (pos == 0) {
                    BaseInfo.gI().startLostAudio();
                }
                imageThoi.setVisible(false);

            }
            // Both overlays are hidden after 10 seconds. This hide is queued in both branches,
            // although only the win branch shows img_xoay.
            img_xoay.addAction(Actions.sequence(Actions.delay(10), Actions.run(new Runnable() {
                @Override
                public void run() {
                    img_xoay.setVisible(false);
                }
            })));
            ani_thang.addAction(Actions.sequence(Actions.delay(10), Actions.run(new Runnable() {
                @Override
                public void run() {
                    ani_thang.setVisible(false);
                }
            })));
        } else {
            super.setRank(value);
        }
    }

    public void setCardHandType(int typeCard) {
        if (pos == 0) {
            // Listeners are cleared before being re-added, so each card of the seated player
            // carries exactly one TLMNInput even after initPlayer has attached one. Spectators
            // have every listener removed, so they cannot select cards. Other seats are untouched.
            if (BaseInfo.gI().mainInfo.isSit) {
                for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
                    cardHand.getCardbyPos(i).clearListeners();
                    cardHand.getCardbyPos(i).addListener(new TLMNInput((TLMNStage) casinoStage, cardHand, cardHand.getCardbyPos(i)));
                }
            } else {
                System.out.println("Clear All Listener in Card");
                for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
                    cardHand.getCardbyPos(i).clearListeners();
                }
            }
        }
    }

    @Override
    public void setTextMDSmall(String mucdo, boolean isMe) {
        // isMe uses the _am label and any other value uses _duong; the other label is hidden so
        // only one shows at a time. Clearing actions restarts the animation if text is set again
        // before it ends.
        if (isMe) {
            text_MD_small_duong.setVisible(false);
            text_MD_small_am.setVisible(true);
            text_MD_small_am.clearActions();
            text_MD_small_am.setText(mucdo);
            text_MD_small_am.setPosition(khung_avatar.getX(), -30);
            // The text starts at y = -30 and rises over 0.5 s to 60 for seat 2, or to 90
            // otherwise, then stays 2 s and hides.
            int yMove;
            if (pos == 2)
                yMove = 60;
            else
                yMove = 90;
            text_MD_small_am.addAction(Actions.sequence(Actions.moveTo(text_MD_small_am.getX(), yMove, 0.5f), Actions.delay(2),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            text_MD_small_am.setVisible(false);
                        }
                    })));
        } else {
            text_MD_small_am.setVisible(false);
            text_MD_small_duong.clearActions();
            text_MD_small_duong.setText(mucdo);
            text_MD_small_duong.setVisible(true);
            text_MD_small_duong.setPosition(khung_avatar.getX(), -30);
            int yMove;
            if (pos == 2)
                yMove = 60;
            else
                yMove = 90;
            text_MD_small_duong.addAction(Actions.sequence(Actions.moveTo(text_MD_small_duong.getX(), yMove, 0.5f), Actions.delay(2),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            text_MD_small_duong.setVisible(false);
                        }
                    })));
        }
    }
}

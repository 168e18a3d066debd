/*
 * Lays out and drives one seat's cards in the Catte table: a hand, a row for played cards, a
 * smaller extra row, and a lose banner overlay. initCardHand builds the three ArrayCards and
 * initPlayer positions them per seat index 0 to 5, wiring touch input only for seat 0.
 * setCardHandType later repositions everything against the stage's per-seat regions and hides the
 * banner, which setChayCatte shows with a grow animation. Incoming hands are sorted by card % 13,
 * then by card / 13, before display, and resetData empties the two extra rows.
 */
package com.game.kaola.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.group.ArrayCard;
import com.game.kaola.group.Card;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.stagegame.casino.CatteStage;
import com.game.kaola.stagegame.inputcard.CatteInput;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.CatteCard;
import com.game.kaola.utils.MyLabel;

public class CattePlayer extends ABSUser {

    public CattePlayer(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
    }

    // set vi tri ban dau + input cho bai
    @Override
    protected void initPlayer() {
        super.initPlayer();
        // Only seats 0 to 5 get a layout; any other pos skips every case, but groupChay is still
        // built below.
        switch (pos) {
            case 0:
                cardCatte.setScale(0.8f);
                cardHand.setTypeCard(0, (int) Card._W() * 6, false);
                cardHand.setPosition(MainGame._WIDGTH / 2, khung_avatar.getHeight() / 2 - Card._H() / 2 * 0.8f);
                // Only the local seat gets a CatteInput per card; the cast requires casinoStage to
                // be a CatteStage, otherwise a ClassCastException is thrown here.
                for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
                    cardHand.getCardbyPos(i).addListener(new CatteInput(((CatteStage) casinoStage), cardHand, cardHand.getCardbyPos(i)));
                }
                cardCatte.setScale(1);
                cardCatte.setTypeCard(1, (int) Card._W() * 4, true);
                // Centres four cards at 0.8 scale: with Card._W() of 100 the row starts 160 left
                // of the screen centre.
                cardCatte.setPosition(MainGame._WIDGTH / 2 - Card._W() * 0.8f * 4 / 2, cardHand.getY() + Card._H() * 0.8f + 10);
                cardCatteTrung.setScale(1.2f);
                cardCatteTrung.setTypeCard(0, MainGame._WIDGTH / 3 - 80, true);
                // The extra row shares cardCatte's y and is offset horizontally by khung_avatar's
                // x.
                cardCatteTrung.setPosition(MainGame._WIDGTH / 2 - khung_avatar.getX(), cardCatte.getY());
                break;
            case 1:
                cardHand.setScale(0.6f);
                cardHand.setTypeCard(2, MainGame._WIDGTH / 3 - 80, true);
                // Seats 1 and 2 use the same layout, putting the hand to the left of the avatar
                // frame, vertically centred on it using a 0.44 card height factor.
                cardHand.setPosition(-khung_avatar.getWidth() / 2 - Card._W() * 0.44f - 3, khung_avatar.getHeight() / 2 - Card._H() / 2 * 0.44f);
                cardCatte.setScale(1);
                cardCatte.setTypeCard(1, MainGame._WIDGTH / 3 - 80, true);
                cardCatte.setPosition(cardHand.getX() - Card._W() * 0.44f - 3, cardHand.getY());
                cardCatteTrung.setScale(1);
                cardCatteTrung.setTypeCard(0, MainGame._WIDGTH / 3 - 80, true);
                cardCatteTrung.setPosition(cardHand.getX() - Card._W() * 0.44f - 3, cardHand.getY());

                break;
            case 2:
                cardHand.setScale(0.6f);
                cardHand.setTypeCard(2, MainGame._WIDGTH / 3 - 80, true);
                cardHand.setPosition(-khung_avatar.getWidth() / 2 - Card._W() * 0.44f - 3, khung_avatar.getHeight() / 2 - Card._H() / 2 * 0.44f);
                cardCatte.setScale(1);
                cardCatte.setTypeCard(1, MainGame._WIDGTH / 3 - 80, true);
                cardCatte.setPosition(cardHand.getX() - Card._W() * 0.44f - 3, cardHand.getY());
                cardCatteTrung.setScale(1);
                cardCatteTrung.setTypeCard(0, MainGame._WIDGTH / 3 - 80, true);
                cardCatteTrung.setPosition(cardHand.getX() - Card._W() * 0.44f - 3, cardHand.getY());
                break;
            case 3:
                cardHand.setScale(0.6f);
                cardHand.setTypeCard(1, MainGame._WIDGTH / 3 - 80, true);
                // Seat 3 puts the hand below the avatar frame, 10 units lower than half its
                // height.
                cardHand.setPosition(khung_avatar.getWidth() / 2 - Card._W() * 0.44f / 2, -khung_avatar.getHeight() / 2 - Card._H() / 2 * 0.44f - 10);
                cardCatte.setScale(1);
                cardCatte.setTypeCard(1, MainGame._WIDGTH / 3 - 80, true);
                cardCatte.setPosition(MainGame._WIDGTH / 2, cardHand.getY() - Card._H() * 0.44f);
                cardCatteTrung.setScale(1);
                cardCatteTrung.setTypeCard(0, MainGame._WIDGTH / 3 - 80, true);
                cardCatteTrung.setPosition(MainGame._WIDGTH / 2, cardHand.getY() - cardCatteTrung.getHeight() * 0.44f);


                break;
            case 4:
                cardHand.setScale(0.6f);
                cardHand.setTypeCard(1, MainGame._WIDGTH / 3 - 80, true);
                // Seats 4 and 5 mirror seats 1 and 2 on the right: the hand starts 3 units right
                // of the frame's centre and the played rows start one 0.44-scaled card width plus
                // 3 further right.
                cardHand.setPosition(khung_avatar.getWidth() / 2 + 3, khung_avatar.getHeight() / 2 - Card._H() / 2 * 0.44f);
                cardCatte.setScale(1);
                cardCatte.setTypeCard(1, MainGame._WIDGTH / 3 - 80, true);
                cardCatte.setPosition(cardHand.getX() + Card._W() * 0.44f + 3, cardHand.getY());
                cardCatteTrung.setScale(1);
                cardCatteTrung.setTypeCard(0, MainGame._WIDGTH / 3 - 80, true);
                cardCatteTrung.setPosition(cardHand.getX() + Card._W() * 0.44f + 3, cardHand.getY());

                break;
            case 5:
                cardHand.setScale(0.6f);
                cardHand.setTypeCard(1, MainGame._WIDGTH / 3 - 80, true);
                cardHand.setPosition(khung_avatar.getWidth() / 2 + 3, khung_avatar.getHeight() / 2 - Card._H() / 2 * 0.44f);
                cardCatte.setScale(1);
                cardCatte.setTypeCard(1, MainGame._WIDGTH / 3 - 80, true);
                cardCatte.setPosition(cardHand.getX() + Card._W() * 0.44f + 3, cardHand.getY());
                cardCatteTrung.setScale(1);
                cardCatteTrung.setTypeCard(0, MainGame._WIDGTH / 3 - 80, true);
                cardCatteTrung.setPosition(cardHand.getX() + Card._W() * 0.44f + 3, cardHand.getY());
                break;
        }
        // Lose overlay: a background image with a centred label, kept in one group so it can be
        // shown, hidden and positioned as a unit.
        groupChay = new Group();
        bgChay = new Image(ResourceManager.shared().atlasMainBum.findRegion("bgLose"));
        // The atlas region is drawn at half size; the origin is set after resizing so scale
        // animations grow from the halved centre.
        bgChay.setSize(bgChay.getWidth() * 0.5f, bgChay.getHeight() * 0.5f);
        bgChay.setOrigin(bgChay.getWidth() / 2, bgChay.getHeight() / 2);
        Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().fontLose, Color.WHITE);
        lbChay = new MyLabel("RS_Lose", style);
        lbChay.setFontScale(0.4f);
        // The label copies the background's bounds so its centred text lands in the middle of the
        // image; both are then moved to the same y (a quarter of the height plus 2).
        lbChay.setBounds(bgChay.getX(), bgChay.getY(), bgChay.getWidth(), bgChay.getHeight());
        lbChay.setAlignment(Align.center);
        // Disabled so taps on the overlay do not stop at the label.
        lbChay.setTouchable(Touchable.disabled);
        lbChay.setPosition(0, bgChay.getHeight() / 4 + 2);
        bgChay.setPosition(0, bgChay.getHeight() / 4 + 2);
        groupChay.addActor(bgChay);
        groupChay.addActor(lbChay);
        // The group is sized to the background and given a centre origin, used by setCardHandType
        // to centre it vertically.
        groupChay.setSize(bgChay.getWidth(), bgChay.getHeight());
        groupChay.setOrigin(groupChay.getWidth() / 2, groupChay.getHeight() / 2);
    }

    @Override
    protected void initCardHand() {
        // One card style value is read once and passed to all three arrays so they render alike.
        byte typeCard = MainScreen.getTypeCard(9);
        if (pos == 0) {
            // The two branches differ only in the sixth constructor argument of cardHand, which is
            // true only for seat 0.
            cardHand = new ArrayCard(1, 550, false, 6, false, true, casinoStage.screen.game, typeCard);
            cardCatte = new ArrayCard(0, MainGame._WIDGTH / 3 - 80, true, 4, false, false, casinoStage.screen.game, typeCard);

            cardCatteTrung = new ArrayCard(0, MainGame._WIDGTH / 3 - 80, false, 2, false, false, casinoStage.screen.game, typeCard);
        } else {
            cardHand = new ArrayCard(1, 550, false, 6, false, false, casinoStage.screen.game, typeCard);
            cardCatte = new ArrayCard(0, MainGame._WIDGTH / 3 - 80, true, 4, false, false, casinoStage.screen.game, typeCard);

            cardCatteTrung = new ArrayCard(0, MainGame._WIDGTH / 3 - 80, false, 2, false, false, casinoStage.screen.game, typeCard);
        }
    }

    /**
     * Places the three rows in this player's local space: each region from
     * casinoStage.regionPlayerCard[pos] is shifted by subtracting casinoStage.posPlayer[pos], the
     * seat's origin on the stage.
     */
    public void setCardHandType(int type) {
        Card._W();
        Card._H();
        // Both values are truncated to int, and cardWidth / 2 below is integer division: with
        // Card._W() of 101, cardWidth is 44 and the half is 22, giving 13.2 after scaling by 0.6.
        int cardWidth = (int) (Card._W() * 0.44f);
        int cardHeight = (int) (Card._H() * 0.44f);

        switch (pos) {
            case 0:
                // Seat 0 has two layouts: a wide hand at 0.9 scale when the local user is seated,
                // otherwise a compact 0.6 hand like the other seats.
                if (BaseInfo.gI().mainInfo.isSit) {
                    cardHand.setTypeCard(0, (int) Card._W() * 6, false);
                    cardHand.setScale(0.9f);

                    // Puts the hand at the screen's horizontal middle, minus half the avatar frame
                    // plus 7, and at stage y 0, both in local coordinates.
                    cardHand.setPosition(MainGame._WIDGTH / 2 - casinoStage.posPlayer[0].x - khung_avatar.getWidth() / 2 + 7,
                            -casinoStage.posPlayer[0].y);
                    cardCatte.setPosition(casinoStage.regionPlayerCard[0].getX() - casinoStage.posPlayer[0].x + 4.5f
                            , casinoStage.regionPlayerCard[0].getY() - casinoStage.posPlayer[0].y + 3f);
                    // The extra row sits one region height above cardCatte, 25 left of the
                    // region's middle.
                    cardCatteTrung.setPosition(casinoStage.regionPlayerCard[0].getX() - casinoStage.posPlayer[0].x + casinoStage.regionPlayerCard[0].getWidth() / 2 - 25
                            , cardCatte.getY() + casinoStage.regionPlayerCard[0].getHeight());

                } else {
                    cardHand.setTypeCard(1, (int) Card._W() * 6, true);
                    cardHand.setScale(0.6f);
                    cardHand.setPosition(khung_avatar.getWidth() / 2 - cardWidth / 2 * cardHand.getScaleX(),
                            khung_avatar.getHeight() / 2 - cardHeight * cardHand.getScaleX());
                    // This branch takes x relative to the screen centre instead of posPlayer[0].x.
                    cardCatte.setPosition(casinoStage.regionPlayerCard[0].getX() - MainGame._WIDGTH / 2 + 4f
                            , casinoStage.regionPlayerCard[0].getY() - casinoStage.posPlayer[0].y + 3f);
                    cardCatteTrung.setPosition(casinoStage.regionPlayerCard[0].getX() - MainGame._WIDGTH / 2 + casinoStage.regionPlayerCard[0].getWidth() / 2 - 25
                            , cardCatte.getY() + casinoStage.regionPlayerCard[0].getHeight());
                }
                break;
            case 1:
                cardHand.setScale(0.6f);
                cardHand.setPosition(-khung_avatar.getWidth() / 2 - cardWidth / 2 * cardHand.getScaleX(),
                        khung_avatar.getHeight() / 2 - cardHeight * cardHand.getScaleX());
                // Each seat offsets its played row 4.5 right and 3 up from the region's corner.
                cardCatte.setPosition(casinoStage.regionPlayerCard[1].getX() - casinoStage.posPlayer[1].x + 4.5f
                        , casinoStage.regionPlayerCard[1].getY() - casinoStage.posPlayer[1].y + 3f);
                cardCatteTrung.setPosition(casinoStage.regionPlayerCard[1].getX() - casinoStage.posPlayer[1].x + casinoStage.regionPlayerCard[1].getWidth() / 2 - 20
                        , cardCatte.getY() + casinoStage.regionPlayerCard[0].getHeight());
                break;
            case 2:
                cardHand.setPosition(-khung_avatar.getWidth() / 2 - cardWidth / 2 * cardHand.getScaleX(),
                        khung_avatar.getHeight() / 2 - cardHeight * cardHand.getScaleX());
                cardCatte.setPosition(casinoStage.regionPlayerCard[2].getX() - casinoStage.posPlayer[2].x + 4.5f
                        , casinoStage.regionPlayerCard[2].getY() - casinoStage.posPlayer[2].y + 3f);
                cardCatteTrung.setPosition(casinoStage.regionPlayerCard[2].getX() - casinoStage.posPlayer[2].x + casinoStage.regionPlayerCard[2].getWidth() / 2 - 20
                        , cardCatte.getY() - cardHeight - 2f);
                break;
            case 3:
                cardHand.setScale(0.6f);
                cardHand.setPosition(khung_avatar.getWidth() / 2 - cardWidth / 2 * cardHand.getScaleX(),
                        khung_avatar.getHeight() / 2 - cardHeight * cardHand.getScaleX());
                cardCatte.setPosition(casinoStage.regionPlayerCard[3].getX() - casinoStage.posPlayer[3].x + 4.5f
                        , casinoStage.regionPlayerCard[3].getY() - casinoStage.posPlayer[3].y + 3f);
                cardCatteTrung.setPosition(casinoStage.regionPlayerCard[3].getX() - casinoStage.posPlayer[3].x + casinoStage.regionPlayerCard[3].getWidth() / 2 - 20
                        , cardCatte.getY() - cardHeight - 2f);
                break;
            case 4:
                cardHand.setScale(0.6f);
                cardHand.setPosition(khung_avatar.getWidth() / 2 - cardWidth / 2 * cardHand.getScaleX(),
                        khung_avatar.getHeight() / 2 - cardHeight * cardHand.getScaleX());
                cardCatte.setPosition(casinoStage.regionPlayerCard[4].getX() - casinoStage.posPlayer[4].x + 4.5f
                        , casinoStage.regionPlayerCard[4].getY() - casinoStage.posPlayer[4].y + 3f);
                cardCatteTrung.setPosition(casinoStage.regionPlayerCard[4].getX() - casinoStage.posPlayer[4].x + casinoStage.regionPlayerCard[4].getWidth() / 2 - 20
                        , cardCatte.getY() - cardHeight - 2f);

                break;
            case 5:
                cardHand.setScale(0.6f);
                cardHand.setPosition(khung_avatar.getWidth() / 2 - cardWidth / 2 * cardHand.getScaleX(),
                        khung_avatar.getHeight() / 2 - cardHeight * cardHand.getScaleX());
                cardCatte.setPosition(casinoStage.regionPlayerCard[5].getX() - casinoStage.posPlayer[5].x + 4.5f
                        , casinoStage.regionPlayerCard[5].getY() - casinoStage.posPlayer[5].y + 3f);
                cardCatteTrung.setPosition(casinoStage.regionPlayerCard[5].getX() - casinoStage.posPlayer[5].x + casinoStage.regionPlayerCard[5].getWidth() / 2 - 20
                        , cardCatte.getY() + casinoStage.regionPlayerCard[0].getHeight());
                break;
        }
        // Lines the overlay up 10 right of cardCatte and centres it vertically on this seat's
        // region, 15 lower. Hiding it means a relayout never leaves an old banner showing.
        groupChay.setPosition(cardCatte.getX() + 10, cardCatte.getY() + casinoStage.regionPlayerCard[pos].getHeight() / 2 - groupChay.getHeight() / 2 - 15);
        groupChay.setVisible(false);
    }

    @Override
    public void setChayCatte() {
        // Returning early when already visible keeps repeated calls from restarting the grow
        // animation.
        if (groupChay.isVisible()) return;
        groupChay.setVisible(true);
        // The background is squeezed horizontally and grows back to full width over 0.3 seconds.
        bgChay.setScaleX(0.1f);
        bgChay.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.3f)));
    }

    @Override
    public void resetData() {
        super.resetData();
        // Both extra rows are cleared and the overlay hidden so the next round starts without last
        // round's cards or banner.
        cardCatte.setAllMo(false);
        cardCatte.removeAllCard();

        cardCatteTrung.setAllMo(false);
        cardCatteTrung.removeAllCard();
        groupChay.setVisible(false);
    }

    @Override
    public void setCardHand(int[] cardHand, boolean animationNan, boolean isFirst, boolean isSorted) {
        // The parameter shadows the field; this.cardHand is the ArrayCard that receives the sorted
        // values.
        int[] cardSorted = sort(cardHand);
        this.cardHand.setArrCard(cardSorted, animationNan, isFirst, isSorted);
    }

    /**
     * Converts to the other numbering, selection-sorts ascending by card % 13 with card / 13
     * breaking ties, then converts back. An empty array skips the loops. For example 14 and 1
     * share 14 % 13 = 1 = 1 % 13, and 1 / 13 = 0 < 1, so 1 comes first.
     */
    public static int[] sort(int[] arr) {
        int[] arrcard = CatteCard.convertAnumberToCnumber(arr);

        final int N = arrcard.length;
        for (int i = 0; i < N - 1; i++) {
            int min = i;
            for (int j = i + 1; j < N; j++) {
                // A strictly smaller index-1 value wins; only when those values are equal does a
                // smaller index-0 value win.
                if ((getCardInfo(arrcard[j])[1] < getCardInfo(arrcard[min])[1])) {
                    min = j;
                } else {
                    if (getCardInfo(arrcard[j])[0] < getCardInfo(arrcard[min])[0] &&
                            (getCardInfo(arrcard[j])[1] == getCardInfo(arrcard[min])[1])) {
                        min = j;
                    }
                }
            }
            // Swaps the smallest remaining card into slot i, so slots 0..i stay sorted after each
            // pass.
            int tmp = arrcard[i];
            arrcard[i] = arrcard[min];
            arrcard[min] = tmp;
        }
        return CatteCard.convertCnumberToAnumber(arrcard);
    }

    /**
     * Splits a card number into index 0 = card / 13 and index 1 = card % 13, e.g. 27 gives [2, 1].
     */
    public static int[] getCardInfo(int card) {
        int[] cardInfo = new int[2];
        int chat = card / 13;
        int valueCard = card % 13;
        cardInfo[0] = chat;
        cardInfo[1] = valueCard;
        return cardInfo;
    }

    @Override
    public void setTextMDSmall(String msg, boolean isAm) {
        // isAm picks which of the two labels shows msg; the other is hidden so only one is visible
        // at a time.
        if (isAm) {
            text_MD_small_duong.setVisible(false);
            text_MD_small_am.setVisible(true);
            // Clearing pending actions stops an earlier sequence from hiding the label part way
            // through this new one.
            text_MD_small_am.clearActions();
            text_MD_small_am.setText(msg);
            text_MD_small_am.setPosition(khung_avatar.getX(), -30);
            // The label rises from y -30 to 80 over 0.5 seconds, holds for 2 seconds, then hides
            // itself.
            text_MD_small_am.addAction(Actions.sequence(Actions.moveTo(text_MD_small_am.getX(), 80f, 0.5f),
                    Actions.delay(2f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            text_MD_small_am.setVisible(false);
                        }
                    })));
        } else {
            text_MD_small_am.setVisible(false);
            text_MD_small_duong.clearActions();
            text_MD_small_duong.setText(msg);
            text_MD_small_duong.setVisible(true);
            text_MD_small_duong.setPosition(khung_avatar.getX(), -30);
            text_MD_small_duong.addAction(Actions.sequence(Actions.moveTo(text_MD_small_duong.getX(), 80f, 0.5f),
                    Actions.delay(2f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            text_MD_small_duong.setVisible(false);
                        }
                    })));
        }
    }
}

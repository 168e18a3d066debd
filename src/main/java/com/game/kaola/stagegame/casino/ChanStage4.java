/*
 * Runs the four-seat Chan table view: it lays out one discard pile per seat, a draw button showing
 * the remaining count, the action buttons and a result panel, then changes them as game events
 * come in. Clicks by the local seat (index 0) go out through SendData; the results come back
 * through the on-handlers, which move card ids between hands, piles and groups. The handlers keep
 * five private flags, one per action button, and pass them to showButton, mostly when seat 0 is on
 * turn. initPlayer must run before any handler, because it creates players and, through initChan,
 * the cardDrop piles those handlers index by seat. onBocCaiChan starts the deal animation, and the
 * start handlers wait for it to finish before filling hands; resetData clears the table back to
 * empty.
 */
package com.game.kaola.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.components.PlayerInfo;
import com.game.kaola.group.ChanArrayCard;
import com.game.kaola.group.ChiaBaiChan;
import com.game.kaola.group.UChan;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.network.Message;
import com.game.kaola.player.ChanPlayer4;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.HasMasterStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.BrigdeToLogic;
import com.game.kaola.utils.ChanLogic;
import com.game.kaola.utils.MyButton;

import java.util.ArrayList;
import java.util.Random;

/**
 * Table stage for Chan; seat 0 is always the local player, and every per-seat array (players,
 * cardDrop, posPlayer) is indexed by the seat number that getPlayer returns.
 */
public class ChanStage4 extends HasMasterStage {
    /**
     * Shared by every instance and used only to pick among alternative voice clips, so its
     * sequence has no effect on game state.
     */
    public static Random random = new Random();

    /**
     * Passed as the second argument of chiaBaiChan.onMoCard in both start handlers; this class
     * only reads it, so it stays 0 unless another class assigns it.
     */
    public int idGroupTemp;

    public MyButton button_duoi;
    public MyButton button_chiu;
    public MyButton button_an;
    public MyButton button_danh;
    public MyButton button_boc_nho;
    /**
     * Builds the draw button, its count label and the four discard piles; called from initPlayer
     * after initPos and initGhe, and it must run before any event handler because they all index
     * cardDrop.
     */
    public void initChan() {

        // The click only sends the draw request; the drawn card is shown later, when the reply
        // reaches onGetCardNoc.
        button_boc_nho = new MyButton(ResourceManager.shared().atlasMain.findRegion("bocbai1"), ResourceManager.shared().atlasMain.findRegion("bocbai2"), "", ResourceManager.shared().fontbutton, Color.WHITE) {

            @Override
            public void precessClicked() {
                SendData.onGetCardNoc();
            }
        };



        // Centred horizontally and placed 30 units above the vertical middle of the screen.
        button_boc_nho.setPosition(MainGame._WIDGTH / 2 - button_boc_nho.getWidth() / 2, MainGame._HEIGHT / 2 + 30);
        addActor(button_boc_nho);


        // The label is a child of the draw button, so it moves and hides with it; setSoBaiNoc is
        // the method that writes its text.
        lbl_cardNoc = new Label("", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lbl_cardNoc.setAlignment(Align.center);
        lbl_cardNoc.setPosition(40, 75);
        lbl_cardNoc.setFontScale(.85f);
        button_boc_nho.addActor(lbl_cardNoc);

        // Pile i receives the discards of seat i; seat 0's pile sits near the bottom right, seats
        // 1 and 3 at the right and left edges, and seat 2 near the top centre.
        cardDrop = new ChanArrayCard[4];
        cardDrop[0] = new ChanArrayCard(1, 250, 20, false, false, screen.game);
        cardDrop[1] = new ChanArrayCard(2, 250, 20, false, false, screen.game);
        cardDrop[2] = new ChanArrayCard(2, 250, 20, false, false, screen.game);
        cardDrop[3] = new ChanArrayCard(1, 250, 20, false, false, screen.game);
        cardDrop[0].setPosition(MainGame._WIDGTH - 300, 70);
        cardDrop[1].setPosition(MainGame._WIDGTH - 210, MainGame._HEIGHT / 2 - 20);
        cardDrop[2].setPosition(MainGame._WIDGTH / 2 - 100, MainGame._HEIGHT / 2 + 130);
        cardDrop[3].setPosition(200, MainGame._HEIGHT / 2 - 20);
        addActor(cardDrop[0]);
        addActor(cardDrop[1]);
        addActor(cardDrop[2]);
        addActor(cardDrop[3]);

        // Scaling is applied once here; the per-card scales set later (1 or 1.2) are relative to
        // this 0.8.
        cardDrop[0].setScale(0.8f);
        cardDrop[1].setScale(0.8f);
        cardDrop[2].setScale(0.8f);
        cardDrop[3].setScale(0.8f);
    }
    /**
     * Enable state for the an, duoi, danh, boc and chiu buttons; handlers change only some of
     * them, so values left over from the previous event carry into the next showButton call.
     */
    private boolean an, duoi, danh, boc, chiu;
    public ChanArrayCard[] cardDrop;
    public ChanArrayCard card_chan_noc;
    /**
     * Cards left to draw; decremented once per draw in onGetCardNoc, and replaced by the count
     * read from the start messages.
     */
    public int totalCardNoc = 0;
    /**
     * Ids fired by seat 0 during the current game; only onFireCard appends, and resetData,
     * startTableOk and onStartForView empty it.
     */
    private ArrayList<Integer> cardFire = new ArrayList<Integer>();
    public MyButton button_xemnoc;
    public UChan uChan;
    public ChiaBaiChan chiaBaiChan;
    public MyButton btn_doiluat;
    private Label lbl_cardNoc;

    /**
     * Builds the hold-to-view button, the revealed pile it shows and the result panel; all three
     * start hidden until onAllCardFinishChan or onFinishGame shows them.
     */
    public ChanStage4(MainScreen screen) {
        super(screen);
        button_xemnoc = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "Xem nọc", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
            }
        };
        // Drops every listener already on the actor, so the empty precessClicked is never the
        // path; only the press-and-hold listener added next reacts.
        button_xemnoc.clearListeners();
        button_xemnoc.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                card_chan_noc.setVisible(true);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                card_chan_noc.setVisible(false);
            }
        });
        button_xemnoc.setFontScale(0.8f);
        button_xemnoc.setPosition(MainGame._WIDGTH / 2 - button_xemnoc.getWidth() / 2, 70);

        // The pile's y is derived from the button (its y plus its height plus 5), so the button
        // has to be positioned first.
        card_chan_noc = new ChanArrayCard(0, MainGame._WIDGTH / 2, 25, false, false, screen.game);
        card_chan_noc.setVisible(false);
        card_chan_noc.setPosition(MainGame._WIDGTH / 2 - 10, button_xemnoc.getY() + button_xemnoc.getHeight() + 5);
        card_chan_noc.setScale(.8f);
        uChan = new UChan(this);

        // Actors draw in the order they are added, so card_chan_noc, added last, draws above the
        // result panel.
        addActor(button_xemnoc);
        addActor(uChan);
        addActor(card_chan_noc);
        uChan.setVisible(false);

        // All five action flags start off, so no action button is enabled until a handler grants
        // it.
        an = false;
        duoi = false;
        danh = false;
        boc = false;
        chiu = false;
    }

    @Override
    public void initPlayer() {
        super.initPlayer();
        nUsers = 4;
        players = new ChanPlayer4[nUsers];
        initPos();
        initGhe();
        initChan();
        for (int i = 0; i < nUsers; i++) {
            players[i] = new ChanPlayer4(i, this);
            players[i].setPosition(posPlayer[i].x, posPlayer[i].y);
            addActor(players[i]);
        }

    }

    @Override
    protected void addButton() {
        super.addButton();
        addActor(button_an = new MyButton(ResourceManager.shared().atlasMain.findRegion("chan_btn"), ResourceManager.shared().atlasMain.findRegion("chan_btn_disable"), "ĂN BÀI", ResourceManager.shared().fontbutton, Color.YELLOW) {

            @Override
            public void precessClicked() {
                // Only the first selected card is requested; a null result and an empty array get
                // the same toast and send nothing.
                int[] arrCardChoose = players[0].cardHandChan.getArrCardChoose();

                if (arrCardChoose == null) {
                    screen.toast.showToast("Bạn hãy chọn quân bài để ăn!");
                    return;
                }
                if (arrCardChoose.length < 1) {
                    screen.toast.showToast("Bạn hãy chọn quân bài để ăn!");
                    return;
                }

                // Card ids are narrowed to a byte, which matches how the incoming messages carry
                // them (readByte), so ids must stay within the byte range.
                SendData.onGetCardFromPlayer((byte) arrCardChoose[0]);
            }
        });


        addActor(button_chiu = new MyButton(ResourceManager.shared().atlasMain.findRegion("chan_btn"), ResourceManager.shared().atlasMain.findRegion("chan_btn_disable"), "CHÍU", ResourceManager.shared().fontbutton, Color.YELLOW) {

            @Override
            public void precessClicked() {
                // Uses the same request as the an button, but with -1 in place of a card id.
                SendData.onGetCardFromPlayer((byte) -1);
            }
        });

        addActor(button_duoi = new MyButton(ResourceManager.shared().atlasMain.findRegion("chan_btn"), ResourceManager.shared().atlasMain.findRegion("chan_btn_disable"), "DƯỚI", ResourceManager.shared().fontbutton, Color.YELLOW) {
            @Override
            public void precessClicked() {
                // Sends the skip-turn request; the result arrives in onNickSkip.
                SendData.onSendSkipTurn();
            }
        });

        addActor(button_danh = new MyButton(ResourceManager.shared().atlasMain.findRegion("chan_btn"), ResourceManager.shared().atlasMain.findRegion("chan_btn_disable"), "ĐÁNH", ResourceManager.shared().fontbutton, Color.YELLOW) {
            @Override
            public void precessClicked() {
                // getArrCardChoose is called up to three times and its first element is fired; the
                // null and empty checks keep the index at 0 valid.
                if (players[0].cardHandChan.getArrCardChoose() == null) {
                    screen.toast.showToast("Bạn chưa chọn bài");
                    return;
                }
                if (players[0].cardHandChan.getArrCardChoose().length <= 0) {
                    screen.toast.showToast("Bạn chưa chọn bài");
                    return;
                }

                SendData.onFireCard(players[0].cardHandChan.getArrCardChoose()[0]);
            }
        });
        // Layout along y = 0: danh at the right edge, duoi one button width to its left, an at x =
        // 10 and chiu right after an; with a screen width of 1280 and a button width of 150, danh
        // sits at 1130 and duoi at 980.
        button_danh.setPosition(MainGame._WIDGTH - button_danh.getWidth(), 0);
        button_an.setPosition(10, button_danh.getY());
        button_chiu.setPosition(button_an.getX() + button_an.getWidth(), 0);
        button_duoi.setPosition(button_danh.getX() - button_danh.getWidth(), button_danh.getY());
        (btn_doiluat = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "ĐỔI LUẬT", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                SendData.onChangeRuleTbl();
            }
        }).setPosition(btn_batdau.getX() - btn_batdau.getWidth(), 0);
        // Stays hidden until onJoinTableSuccess or setMasterSecond shows it to the matching local
        // player before a game has started.
        btn_doiluat.setVisible(false);
    }


    @Override
    protected void initCardTable() {
        super.initCardTable();
    }


    @Override
    public void drawGhe(Batch batch) {

    }
    @Override
    public void onFireCard(String nickFire, String nickTurn, int[] cards) {
        BaseInfo.gI().startchiabaiAudio();
        int id = cards[0];
        this.nickFire = nickFire;
        this.preCard = cards[0];
        finishTurn = false;
        // getPlayer maps the nick to a seat index that is used directly as an array index below,
        // so nickFire must belong to a seated player.
        int player = getPlayer(nickFire);
        if (player == 0) {
            cardFire.add(id);
        }
        // Picks a voice clip from the card's value and type; the first matching branch wins, and
        // any exception, such as indexing an empty group array, is caught so the pile update below
        // still runs.
        try {
            if (ChanLogic.getValue(id) == 8 && ChanLogic.getType(id) == 1) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_cakheo);
            } else if (ChanLogic.getValue(id) == 2 && ChanLogic.getType(id) == 2) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_chonggay);
            } else if (ChanLogic.getValue(id) == 6 && ChanLogic.getType(id) == 0) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_cuocdat);
            } else if (ChanLogic.getValue(id) == 4 && ChanLogic.getType(id) == 0) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_tuxebo);
            } else if (ChanLogic.getValue(id) == 5 && ChanLogic.getType(id) == 0) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_nguchua);
            } else if (ChanLogic.getValue(id) == 5 && ChanLogic.getType(id) == 1) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_nguvangoichichi);
            } else if (ChanLogic.getValue(id) == 7 && ChanLogic.getType(id) == 0) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_thatvong);
            } else if (ChanLogic.getValue(id) == 8 && ChanLogic.getType(id) == 0) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_batchep);
            } else if (ChanLogic.getValue(id) == ChanLogic.getValue(((ChanPlayer4) players[player]).cardPhomChan.getArrCardAll2()[((ChanPlayer4) players[player]).cardPhomChan.getArrCardAll2().length - 1])) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_angidanhnay);
            } else if (ChanLogic.haveRed(cardDrop[player].getArrCardAll2())) {
                if (ChanLogic.isRed(id)) {
                    BaseInfo.gI().startAudio(BaseInfo.gI().chan_dinotluon);
                }
            } else {
                // rand is 0 to 3: 0 plays a clip for the value 2 to 9, 1 plays a clip only when
                // the pile already holds more than two cards, and 2 or 3 stay silent, so each
                // voiced case fires about a quarter of the time.
                int rand = random.nextInt(4);
                if (rand == 0) {
                    switch (ChanLogic.getValue(id)) {
                        case 2:
                            BaseInfo.gI().startAudio(BaseInfo.gI().chan_oihetnhiroi);
                            break;
                        case 3:
                            BaseInfo.gI().startAudio(BaseInfo.gI().chan_hettamroi);
                            break;
                        case 4:
                            BaseInfo.gI().startAudio(BaseInfo.gI().chan_hetturoi);
                            break;
                        case 5:
                            BaseInfo.gI().startAudio(BaseInfo.gI().chan_hetnguroi);
                            break;
                        case 6:
                            BaseInfo.gI().startAudio(BaseInfo.gI().chan_hetlucroi);
                            break;
                        case 7:
                            BaseInfo.gI().startAudio(BaseInfo.gI().chan_hetthatroi);
                            break;
                        case 8:
                            BaseInfo.gI().startAudio(BaseInfo.gI().chan_hetbatroi);
                            break;
                        case 9:
                            BaseInfo.gI().startAudio(BaseInfo.gI().chan_hetcuuroi);
                            break;
                    }
                } else if (rand == 1) {
                    if (cardDrop[player].getSize() > 2) {
                        BaseInfo.gI().startAudio(BaseInfo.gI().chan_baovecheocanh);
                    }
                }
            }
        } catch (Exception e) {
        }

        // Every card already on the pile is reset to normal state and scale 1, so only the card
        // added below ends up highlighted.
        for (int i = 0; i < cardDrop[player].getSize(); i++) {
            cardDrop[player].getCardbyPos(i).setMo(true);
            cardDrop[player].getCardbyPos(i).setScale(1);
        }
        // Other seats show placeholder hands, so the fired id is taken off the firer's displayed
        // hand before the move.
        if (player != 0) {
            players[player].cardHandChan.removeCardByID(id);
        }
        // If the id is still in the local hand, the card is moved from seat 0's hand into the
        // firer's pile; otherwise it is moved from the firer's own hand.
        if (players[0].cardHandChan.getCardbyID(id) != null) {
            ((ChanPlayer4) players[0]).sortCardHand();
            players[0].addToCardFromCard(players[0].cardHandChan, cardDrop[player], id, false);
        } else {
            players[player].addToCardFromCard(players[player].cardHandChan, cardDrop[player], id, false);
        }

        // The newest card gets setMo(false) and a 1.2 scale; the size check avoids indexing
        // position -1 when the move added nothing.
        if (cardDrop[player].getSize() > 0) {
            cardDrop[player].getCardbyPos(cardDrop[player].getSize() - 1).setMo(false);
            cardDrop[player].getCardbyPos(cardDrop[player].getSize() - 1).setScale(1.2f);
        }
        // Re-evaluates whether seat 0 holds three matching cards for this id, which updates chiu
        // and the button's enabled state.
        checkChiu(id);
        // When turnName maps to seat 0, the chiu flag is cleared, although the button state that
        // checkChiu just set stays until the next showButton call.
        if (getPlayer(turnName) == 0) {
            chiu = false;
        }

        if (getPlayer(nickFire) == 0) {
            ((ChanPlayer4) players[0]).sortCardHand();
        }

        this.setTurn(nickTurn, null);
        // When the firer keeps the turn, an and duoi are enabled and boc is not; otherwise an and
        // boc are enabled and duoi is not; danh keeps whatever value it had.
        if (nickFire.equals(nickTurn)) {
            duoi = true;
            an = true;
            boc = false;
        } else {
            an = true;
            boc = true;
            duoi = false;
        }
        if (getPlayer(nickTurn) == 0)
            showButton(an, duoi, danh, boc, chiu);
    }

    @Override
    public void onGetCardNoc(String nicknameGet, int cardId) {

        super.onGetCardNoc(nicknameGet, cardId);
        int player = getPlayer(nicknameGet);
        BaseInfo.gI().startchiabaiAudio();
        if (player != -1) {
            // Clears the scale on every pile, not just the drawer's, so a highlight left on
            // another seat's pile does not remain.
            for (int i = 0; i < cardDrop.length; i++) {
                for (int j = 0; j < cardDrop[i].getSize(); j++) {
                    cardDrop[i].getCardbyPos(j).setScale(1);
                }
            }
            for (int i = 0; i < cardDrop[player].getSize(); i++) {
                cardDrop[player].getCardbyPos(i).setMo(true);
                cardDrop[player].getCardbyPos(i).setScale(1);
            }
            players[player].addToCardHand(cardId, false);
            cardDrop[player].getCardbyPos(cardDrop[player].getSize() - 1).setMo(false);
            cardDrop[player].getCardbyPos(cardDrop[player].getSize() - 1).setScale(1.2f);
            // Pre-decrement, so the field and the label drop together; for example 23 becomes 22,
            // and reaching 0 hides the draw button.
            setSoBaiNoc(--totalCardNoc);
            // After seat 0 draws, only an and duoi are enabled; literal arguments are passed, so
            // the button state matches the flags just set.
            if (player == 0) {
                danh = false;
                an = true;
                boc = false;
                duoi = true;
                chiu = false;
                showButton(true, true, false, false, false);
                ((ChanPlayer4) players[0]).sortCardHand();
            } else {
                // For other seats the drawn card becomes preCard; for seat 0 preCard keeps the
                // previous card, which the sound check below compares against.
                preCard = cardId;
            }
            checkChiu(cardId);
        }
        // For seat 0, a drawn card that ChanLogic.compare matches with preCard plays its own clip;
        // in every other case the same value and type table as onFireCard is tried, without its
        // random fallbacks.
        if (player == 0 && ChanLogic.compare(preCard, cardId)) {
            BaseInfo.gI().startAudio(BaseInfo.gI().chan_nhairoi);
        } else {
            if (ChanLogic.getValue(cardId) == 8 && ChanLogic.getType(cardId) == 1) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_cakheo);
            } else if (ChanLogic.getValue(cardId) == 2 && ChanLogic.getType(cardId) == 2) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_chonggay);
            } else if (ChanLogic.getValue(cardId) == 6 && ChanLogic.getType(cardId) == 0) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_cuocdat);
            } else if (ChanLogic.getValue(cardId) == 4 && ChanLogic.getType(cardId) == 0) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_tuxebo);
            } else if (ChanLogic.getValue(cardId) == 5 && ChanLogic.getType(cardId) == 0) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_nguchua);
            } else if (ChanLogic.getValue(cardId) == 5 && ChanLogic.getType(cardId) == 1) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_nguvangoichichi);
            } else if (ChanLogic.getValue(cardId) == 7 && ChanLogic.getType(cardId) == 0) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_thatvong);
            } else if (ChanLogic.getValue(cardId) == 8 && ChanLogic.getType(cardId) == 0) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_batchep);
            }
        }
    }

    /**
     * Counts the cards in seat 0's hand that ChanLogic.compare matches with cardId; three or more
     * enable chiu and blink the button, and anything less disables it; for example three matching
     * cards give count 3 and enable it.
     */
    private void checkChiu(int cardId) {
        int count = 0;
        for (int i = 0; i < players[0].cardHandChan.getSize(); i++) {
            if (ChanLogic.compare(cardId, players[0].cardHandChan.getCardbyPos(i).getId())) {
                count++;
            }
        }
        if (count >= 3) {
            chiu = true;
            button_chiu.setDisabled(false);
            // Six alpha steps of 0.1 seconds each give three blinks over 0.6 seconds, ending fully
            // visible.
            SequenceAction sequence = Actions.sequence(Actions.alpha(0, .1f), Actions.alpha(1, .1f),
                    Actions.alpha(0, .1f), Actions.alpha(1, .1f),
                    Actions.alpha(0, .1f), Actions.alpha(1, .1f));
            button_chiu.addAction(sequence);
        } else {
            chiu = false;
            button_chiu.setDisabled(true);
        }
    }

    @Override
    public void onFinishGame(Message ms) {
        super.onFinishGame(ms);
        button_xemnoc.setVisible(true);
        setSoBaiNoc(0);
        try {
            byte typeEnd = ms.reader().readByte();
            if (typeEnd == 1) {
                String nickU = ms.reader().readUTF();
                String nickAn = ms.reader().readUTF();
                int money = ms.reader().readInt();
                byte nSang = ms.reader().readByte();
                // Joins the names with ", ", the first one on its own, so A then B gives "A, B"; a
                // non-empty list then gets a leading newline and a fixed suffix.
                String strAudioBaoSang = "";
                for (int i = 0; i < nSang; i++) {
                    String nickSang = ms.reader().readUTF();
                    if (i != 0) {
                        strAudioBaoSang += ", " + nickSang;
                    } else {
                        strAudioBaoSang = nickSang;
                    }
                }
                if (nSang != 0) {
                    strAudioBaoSang = "\n" + strAudioBaoSang + " bắt báo!";
                }
                uChan.setInfo(nickU + " ù " + nickAn + " thắng " + money + " điểm" + strAudioBaoSang);
                byte lengthAudio = ms.reader().readByte();
                // The length is a signed byte, so a negative value makes the array allocation
                // throw, which the catch below absorbs, leaving the panel as built so far.
                byte[] arrayAudio = new byte[lengthAudio];
                for (int i = 0; i < lengthAudio; i++) {
                    arrayAudio[i] = ms.reader().readByte();
                }

                BaseInfo.gI().startAudioU(arrayAudio, this);

            } else if (typeEnd == 0) {
                byte nNoc = ms.reader().readByte();
                String userNoc = "";
                for (int i = 0; i < nNoc; i++) {
                    String nickName = ms.reader().readUTF();
                    // Each listed nick gets its own line with a fixed suffix.
                    userNoc += nickName + ": lỗi treo tranh.\n";
                }
                String masterName = ms.reader().readUTF();
                String strEnd = masterName + "\n" + userNoc;
                // An empty master name replaces the whole text, including the per-nick lines built
                // above, with a fixed string.
                if (masterName.equals("")) {
                    strEnd = "Hoà cả làng";
                } else {
                    strEnd += "Miễn ăn tiền.";
                }
                uChan.show(strEnd);
            } else {
                String nickThua = ms.reader().readUTF();
                String nickAn = ms.reader().readUTF();
                int money = ms.reader().readInt();
                byte nSang = ms.reader().readByte();
                String strAudioBaoSang = "";
                for (int i = 0; i < nSang; i++) {
                    String nickSang = ms.reader().readUTF();
                    if (i != 0) {
                        strAudioBaoSang += ", " + nickSang;
                    } else {
                        strAudioBaoSang = nickSang;
                    }
                }
                if (nSang != 0) {
                    strAudioBaoSang = "\n" + strAudioBaoSang + " bắt báo!";
                }
                uChan.setInfoLost(nickThua, nickAn, money);
                uChan.setInfo(nickThua + " báo ù sai " + nickAn + " thua " + money + " điểm" + strAudioBaoSang);
            }
            // Each result line formats the magnitude and prefixes a minus sign for losses, so
            // -1500 becomes "-" followed by the formatted 1500.
            for (int i = 0; i < BaseInfo.gI().infoWin.size(); i++) {
                String m = BaseInfo.gI().infoWin.get(i).money >= 0 ? "" + BaseInfo.formatMoneyDetail(BaseInfo.gI().infoWin.get(i).money) : "-" + BaseInfo.formatMoneyDetail(-BaseInfo.gI().infoWin.get(i).money);
                uChan.addInfo("\n" + BaseInfo.gI().infoWin.get(i).name + ": " + (m));
            }
            uChan.onfinish();
            // The result panel is hidden five seconds later by an action queued on the stage;
            // resetData clears the panel's own actions.
            addAction(Actions.sequence(Actions.delay(5), Actions.run(new Runnable() {
                @Override
                public void run() {
                    uChan.setVisible(false);
                }
            })));
        } catch (Exception e) {
        }
    }

    /**
     * Keeps totalCardNoc and the label in step: a count of 0 or less hides the draw button and
     * blanks the label, while a positive count shows both; a later showButton call makes the
     * button visible again whatever the count.
     */
    void setSoBaiNoc(int soBaiNoc) {
        totalCardNoc = soBaiNoc;
        if (soBaiNoc <= 0) {
            button_boc_nho.setVisible(false);
            lbl_cardNoc.setText("");
        } else {
            button_boc_nho.setVisible(true);
            lbl_cardNoc.setText(soBaiNoc + "");

        }
    }

    @Override
    public void resetData() {
        super.resetData();
        card_chan_noc.setVisible(false);
        button_xemnoc.setVisible(false);
        cardFire.clear();
        setSoBaiNoc(0);
        // Removing the deal animation and nulling the field also makes the next start handler fill
        // the hands at once instead of waiting for a callback.
        if (chiaBaiChan != null) {
            chiaBaiChan.remove();
            chiaBaiChan = null;
        }
        uChan.setVisible(false);
        for (int i = 0; i < players.length; i++) {
            ((ChanPlayer4) players[i]).cardPhomChan.removeAllCard();
            ((ChanPlayer4) players[i]).cardHandChan.removeAllCard();
            players[i].setPlaying(false);
        }
        // The four piles are cleared by a fixed count, which matches the nUsers value of 4 set in
        // initPlayer.
        for (int i = 0; i < 4; i++) {
            cardDrop[i].removeAllCard();
        }
        disableAllBtnTable();
        uChan.clearActions();
    }

    @Override
    public void disableAllBtnTable() {
        super.disableAllBtnTable();
        button_an.setVisible(false);
        button_duoi.setVisible(false);
        button_danh.setVisible(false);
        button_boc_nho.setVisible(false);
        button_chiu.setVisible(false);
        btn_doiluat.setVisible(false);
    }

    /**
     * Shows all five action buttons, then enables each one whose argument is true; the arguments
     * are used instead of the fields, so callers can pass literals, and each call with chiu true
     * queues another blink sequence.
     */
    protected void showButton(boolean an, boolean duoi, boolean danh, boolean boc, boolean chiu) {
        button_an.setVisible(true);
        button_duoi.setVisible(true);
        button_danh.setVisible(true);
        button_boc_nho.setVisible(true);
        button_chiu.setVisible(true);

        if (an) {
            button_an.setDisabled(false);
        } else {
            button_an.setDisabled(true);
        }

        if (duoi) {
            button_duoi.setDisabled(false);
        } else {
            button_duoi.setDisabled(true);
        }

        if (danh) {
            button_danh.setDisabled(false);
        } else {
            button_danh.setDisabled(true);
        }

        if (boc) {
            button_boc_nho.setDisabled(false);
        } else {
            button_boc_nho.setDisabled(true);
        }
        if (chiu) {
            button_chiu.setDisabled(false);
            SequenceAction sequence = Actions.sequence(Actions.alpha(0, .1f), Actions.alpha(1, .1f),
                    Actions.alpha(0, .1f), Actions.alpha(1, .1f),
                    Actions.alpha(0, .1f), Actions.alpha(1, .1f));
            button_chiu.addAction(sequence);
        } else {
            button_chiu.setDisabled(true);
        }
    }

    @Override
    public void startTableOk(int[] cardHand, Message ms, String[] arrayNick) {
        super.startTableOk(cardHand, ms, arrayNick);
        cardFire.clear();
        preCard = -1;
        chiu = false;
        btn_doiluat.setVisible(false);
        card_chan_noc.setVisible(false);
        button_xemnoc.setVisible(false);
        try {
            for (int i = 0; i < players.length; i++) {
                ((ChanPlayer4) players[i]).cardPhomChan.removeAllCard();
                ((ChanPlayer4) players[i]).cardHandChan.removeAllCard();
            }
            uChan.setVisible(false);
            for (int i = 0; i < 4; i++) {
                cardDrop[i].removeAllCard();
            }
            byte cardNoc = ms.reader().readByte();
            final String nickRendom = ms.reader().readUTF();
            totalCardNoc = ms.reader().readByte();
            if (chiaBaiChan != null) {
                // When a deal animation exists, filling the local hand, setting the turn and
                // giving other seats placeholder hands all wait until onMoCard runs the callback
                // at the end of its animation.
                chiaBaiChan.onMoCard(cardNoc, idGroupTemp, getPlayer(nickRendom), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        ((ChanPlayer4) players[0]).cardHandChan.setArrCard(cardHand, true, false, false);
                        setTurn(nickRendom, null);
                        setSoBaiNoc(totalCardNoc);
                        for (int i = 1; i < players.length; i++) {
                            if (players[i].isPlaying())
                                addCardHandOtherPlayer(19, i);
                        }
                        chiaBaiChan.remove();
                        // The animation removes itself in the callback, so resetData and later
                        // start handlers see a null field.
                        chiaBaiChan = null;
                    }
                }));
            } else {
                ((ChanPlayer4) players[0]).cardHandChan.setArrCard(cardHand, true, false, false);
                setTurn(nickRendom, null);
                setSoBaiNoc(totalCardNoc);
                for (int i = 1; i < players.length; i++) {
                    if (players[i].isPlaying())
                        addCardHandOtherPlayer(19, i);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onStartForView(String[] array, Message ms) {
        super.onStartForView(array, ms);
        preCard = -1;
        cardFire.clear();
        chiu = false;
        try {
            disableAllBtnTable();
            for (int i = 0; i < players.length; i++) {
                ((ChanPlayer4) players[i]).cardPhomChan.removeAllCard();
                ((ChanPlayer4) players[i]).cardHandChan.removeAllCard();
            }
            uChan.setVisible(false);
            card_chan_noc.setVisible(false);
            button_xemnoc.setVisible(false);
            for (int i = 0; i < 4; i++) {
                cardDrop[i].removeAllCard();
            }
            byte cardNoc = ms.reader().readByte();
            final String nickRendom = ms.reader().readUTF();
            totalCardNoc = ms.reader().readByte();
            if (chiaBaiChan != null) {
                chiaBaiChan.onMoCard(cardNoc, idGroupTemp, getPlayer(nickRendom), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setTurn(nickRendom, null);
                        setSoBaiNoc(totalCardNoc);
                        for (int i = 1; i < players.length; i++) {
                            if (players[i].isPlaying())
                                addCardHandOtherPlayer(19, i);
                        }
                        chiaBaiChan.remove();
                        chiaBaiChan = null;
                    }
                }));
            } else {
                setTurn(nickRendom, null);
                setSoBaiNoc(totalCardNoc);
                for (int i = 1; i < players.length; i++) {
                    if (players[i].isPlaying())
                        addCardHandOtherPlayer(19, i);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void addCardHandOtherPlayer(int number, int player) {
        int[] cards = new int[number];
        for (int i = 0; i < cards.length; i++) {
            cards[i] = -1;
        }
        ((ChanPlayer4) players[player]).cardHandChan.setArrCard(cards, true, false, false);
    }

    @Override
    public void setTurn(String nick, Message ms) {
        super.setTurn(nick, ms);
        if (!isStart) {
            return;
        }
        if (nick.toLowerCase().equals(BaseInfo.gI().mainInfo.idPlayer.toLowerCase())) {
            // For example 18 cards in hand plus 2 in the group make 20, which leaves danh as the
            // enabled action.
            if (getNumCard() == 20) {
                danh = true;
                an = false;
                boc = false;
                duoi = true;

            } else {
                danh = false;
                an = true;
                boc = true;
                duoi = false;
            }
        } else {
            //reset button
            danh = false;
            an = false;
            boc = false;
            duoi = false;
        }
        duoi = false;
        // Buttons are shown only when seat 0 is playing, so spectators never see them.
        if (players[0].isPlaying())
            showButton(an, duoi, danh, boc, chiu);
    }

    /**
     * Counts seat 0's cards across both the hand and the group, which is the total setTurn and
     * onInfome check against 20.
     */
    private int getNumCard() {
        return ((ChanPlayer4) players[0]).cardHandChan.getSize() + ((ChanPlayer4) players[0]).cardPhomChan.getSize();
    }

    @Override
    public void onEatCardFail(String msg) {
        super.onEatCardFail(msg);
        screen.toast.showToast(msg);
    }

    @Override
    public void onEatCardSuccess(String fromNick, String eatNick, int cardId) {
        super.onEatCardSuccess(fromNick, eatNick, cardId);

        int playerFrom = getPlayer(fromNick);
        int playerEat = getPlayer(eatNick);


        int rand = random.nextInt(2);
        // Value 1, or value 9 or 8 with a type other than 1, picks one of two clips evenly; any
        // other card plays a clip only when rand is 1, which is half the time.
        if (ChanLogic.getValue(cardId) == 1 || (ChanLogic.getValue(cardId) == 9 && ChanLogic.getType(cardId) != 1) || (ChanLogic.getValue(cardId) == 8 && ChanLogic.getType(cardId) != 1)) {
            if (rand == 0) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_anchoso);
            } else {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_anngon);
            }
        } else {
            if (rand == 1) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_anluon);
            }
        }

        if (playerFrom == -1 || playerEat == -1 || cardId == -1) {
            return;
        }
        try {
            for (int i = 0; i < players.length; i++) {
                if (players[i].isPlaying()) {
                    cardDrop[i].removeCardByID(cardId);
                }
            }
            setTurn(fromNick, null);
            if (playerFrom == 0) {
                danh = true;
                duoi = false;
                boc = false;
                chiu = false;
                an = false;
                showButton(false, false, true, false, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDropPhomChanSuccess(String nickEat, int[] cardGan) {
        int player = getPlayer(nickEat);
        if (player != -1) {
            int[] cardCopy = ((ChanPlayer4) players[player]).cardChiu;
            if (cardGan.length == 4) {
                cardCopy = BrigdeToLogic.insertArray(cardCopy, cardGan[0]);
            }
            ((ChanPlayer4) players[player]).onDropPhom(cardGan, cardCopy);
            // For seat 0 the ids are removed from players[0].cardHand one by one and the hand is
            // re-sorted.
            if (player == 0) {
                for (int i = 0; i < cardGan.length; i++) {
                    players[player].cardHand.removeCardByID(cardGan[i]);
                }
                ((ChanPlayer4) players[0]).sortCardHand();
            }
            if (cardGan.length == 4) {
                BaseInfo.gI().startAudio(BaseInfo.gI().chan_chiu);
                ((ChanPlayer4) players[player]).setStatus("Chíu");
            }
        }
    }

    @Override
    public void onNickSkip(String nickSkip, String tableTurn) {
        if (getPlayer(nickSkip) == 0) {
            duoi = false;
            an = false;
            showButton(false, false, danh, boc, chiu);
        }
        // getPlayer(nickSkip) is used as an index, so the skipping nick must belong to a seat.
        players[getPlayer(nickSkip)].setTurn(false);
        BaseInfo.gI().media_countdown.pause();
        setTurn(tableTurn, null);
        int rand = random.nextInt(4);
        if (rand == 0) {
            BaseInfo.gI().startAudio(BaseInfo.gI().chan_duoian);
        } else if (rand == 1) {
            BaseInfo.gI().startAudio(BaseInfo.gI().chan_duoidung);
        } else if (rand == 2) {
            BaseInfo.gI().startAudio(BaseInfo.gI().chan_duoiluon);

        }
    }

    /**
     * Starts a round: clears every hand, group and pile, marks the game as started, replaces any
     * deal animation with a fresh ChiaBaiChan and starts it for cardPack; the start handlers later
     * hand it their reveal callback.
     */
    public void onBocCaiChan(byte cardNoc, String cardPack, int turnTime) {
        btn_doiluat.setVisible(false);
        card_chan_noc.setVisible(false);
        button_xemnoc.setVisible(false);
        isStart = true;
        for (int i = 0; i < players.length; i++) {
            ((ChanPlayer4) players[i]).cardPhomChan.removeAllCard();
            ((ChanPlayer4) players[i]).cardHandChan.removeAllCard();
        }
        setSoBaiNoc(0);
        uChan.setVisible(false);
        for (int i = 0; i < 4; i++) {
            cardDrop[i].removeAllCard();
        }
        for (int i = 0; i < 4; i++) {
            cardDrop[i].removeAllCard();
        }
        for (int i = 0; i < nUsers; i++) {
            players[i].setTurn(false);
        }
        if (chiaBaiChan != null) {
            chiaBaiChan.remove();
            chiaBaiChan = null;
        }
        addActor(chiaBaiChan = new ChiaBaiChan(screen.game));
        chiaBaiChan.startDealing(cardPack);
        // cardPack is also resolved as a nick here, so that seat receives the turn time.
        players[getPlayer(cardPack)].setReceiveTurnTime(turnTime);
    }

    @Override
    public void allCardFinish(String nick, int[] cards) {

    }

    /**
     * Hides the an, duoi, danh and chiu buttons, clears the marker of the seat on turn, plays one
     * of two clips and opens the panel in its three-argument showUDe view.
     */
    public void onBaoUChanUde(String nickU, int lengthTime, String idNuu) {
        button_an.setVisible(false);
        button_duoi.setVisible(false);
        button_danh.setVisible(false);
        button_chiu.setVisible(false);
        // getPlayer(turnName) is used as an index, so a turn must be set before this runs.
        players[getPlayer(turnName)].setTurn(false);
        int rand = random.nextInt(2);
        if (rand == 0) {
            BaseInfo.gI().startAudio(BaseInfo.gI().chan_uluon);
        } else if (rand == 1) {
            BaseInfo.gI().startAudio(BaseInfo.gI().chan_uroi);
        }
        int[] cardHand = players[0].cardHandChan.getArrCardAll();
        for (int i = 0; i < ((ChanPlayer4) players[0]).cardPhomChan.getArrCardAll().length; i++) {
            cardHand = BrigdeToLogic.insertArray(cardHand, ((ChanPlayer4) players[0]).cardPhomChan.getArrCardAll()[i]);
        }
        ChanLogic.sortListCard(cardHand);
        uChan.showUDe(nickU, lengthTime, idNuu);
    }

    /**
     * Hides the action buttons and builds one sorted array of seat 0's hand and group cards;
     * numFace 0 shows those cards, 1 and 2 show views built from nickU, and any other value opens
     * no panel.
     */
    public void onBaoUChan(byte numFace, String nickU, int lengthTime) {

        button_an.setVisible(false);
        button_duoi.setVisible(false);
        button_danh.setVisible(false);
        button_chiu.setVisible(false);
        players[getPlayer(turnName)].setTurn(false);
        int rand = random.nextInt(2);
        if (rand == 0) {
            BaseInfo.gI().startAudio(BaseInfo.gI().chan_uluon);
        } else if (rand == 1) {
            BaseInfo.gI().startAudio(BaseInfo.gI().chan_uroi);
        }
        // Group cards are appended one at a time with insertArray, then sortListCard orders the
        // whole array before it is shown.
        int[] cardHand = players[0].cardHandChan.getArrCardAll();
        for (int i = 0; i < ((ChanPlayer4) players[0]).cardPhomChan.getArrCardAll().length; i++) {
            cardHand = BrigdeToLogic.insertArray(cardHand, ((ChanPlayer4) players[0]).cardPhomChan.getArrCardAll()[i]);
        }
        cardHand = ChanLogic.sortListCard(cardHand);
        if (numFace == 0) {
            uChan.show(cardHand, lengthTime);
        } else if (numFace == 1) {
            uChan.showUDe(nickU, lengthTime);
        } else if (numFace == 2) {
            uChan.show(nickU, lengthTime);
        }
    }

    /**
     * Shows the end-of-game cards: the panel gets cardHand only when it is non-empty, and
     * card_chan_noc gets the revealed pile with its last card highlighted; the hold button then
     * lets the player view that pile.
     */
    public void onAllCardFinishChan(int[] cardHand, int[] cardNoc) {
        if (cardHand.length > 0) {
            uChan.setCard(cardHand);
        }
        card_chan_noc.setArrCard(cardNoc);
        for (int i = 0; i < card_chan_noc.getSize(); i++) {
            card_chan_noc.getCardbyPos(i).setMo(true);
            card_chan_noc.getCardbyPos(i).setScale(1);
        }
        if (card_chan_noc.getSize() > 0) {
            card_chan_noc.getCardbyPos(card_chan_noc.getSize() - 1).setMo(false);
            card_chan_noc.getCardbyPos(card_chan_noc.getSize() - 1).setScale(1.2f);
        }
        button_xemnoc.setVisible(true);
    }

    /**
     * Only a toast is shown; numFace is not used.
     */
    public void onLoiChan(byte numFace, String nickLost, String nickWin) {
        screen.toast.showToast(nickWin + " lỗi " + nickLost);
    }

    @Override
    public void InfoCardPlayerInTbl(Message ms, String turnName, int turnTime, byte numPlayer) {

        super.InfoCardPlayerInTbl(ms, turnName, turnTime, numPlayer);
        btn_doiluat.setVisible(false);
        try {
            for (int i = 0; i < numPlayer; i++) {
                String nickPlayer = ms.reader().readUTF();
                int player = getPlayer(nickPlayer);
                // Each listed seat is marked as playing and shown 19 placeholder cards, whatever
                // its real hand size.
                players[player].setPlaying(true);
                addCardHandOtherPlayer(19, player);
                byte sizeDrop = ms.reader().readByte();
                for (int j = 0; j < sizeDrop; j++) {
                    cardDrop[player].addCard(ms.reader().readByte());
                }
                cardDrop[player].setAllMo(true);
                byte sizeBoBai = ms.reader().readByte();
                for (int j = 0; j < sizeBoBai; j++) {
                    // These bytes are read only to keep the stream aligned with the fields that
                    // follow.
                    ms.reader().readByte();
                }
                ArrayList<Byte> listCardChiu = new ArrayList<Byte>();
                byte sizeChiu = ms.reader().readByte();
                for (int j = 0; j < sizeChiu; j++) {
                    listCardChiu.add(ms.reader().readByte());
                }
                ArrayList<Byte> listCardGan = new ArrayList<Byte>();
                // Each group is a count followed by that many ids, and both group lists are merged
                // into one array; for example two groups of 3 and 2 give five ids.
                byte sizeTung = ms.reader().readByte();
                for (int j = 0; j < sizeTung; j++) {
                    int numTung = ms.reader().readByte();
                    for (int j2 = 0; j2 < numTung; j2++) {
                        listCardGan.add(ms.reader().readByte());
                    }
                }
                byte sizeApTung = ms.reader().readByte();
                for (int j = 0; j < sizeApTung; j++) {
                    int numAoTung = ms.reader().readByte();
                    for (int j2 = 0; j2 < numAoTung; j2++) {
                        listCardGan.add(ms.reader().readByte());
                    }
                }
                int[] cardGan = new int[listCardGan.size()];
                for (int j = 0; j < cardGan.length; j++) {
                    cardGan[j] = listCardGan.get(j);
                }
                int[] cardChiu = new int[listCardChiu.size()];
                for (int j = 0; j < cardChiu.length; j++) {
                    cardChiu[j] = listCardChiu.get(j);
                }

                ((ChanPlayer4) players[player]).onDropPhom(cardGan, cardChiu);
            }
            setSoBaiNoc(ms.reader().readByte());

            preCard = ms.reader().readByte();
            if (preCard != -1) {
                String nickPreCard = ms.reader().readUTF();
                String nickTurn = ms.reader().readUTF();
                // Same rule as onFireCard: when the last firer is also on turn, an and duoi are
                // enabled; otherwise an and boc.
                if (nickPreCard.equals(nickTurn)) {
                    duoi = true;
                    an = true;
                    boc = false;
                } else {
                    an = true;
                    boc = true;
                    duoi = false;
                }
                // The last fired card is enlarged in its firer's pile, but only when that pile
                // holds the id.
                if (cardDrop[getPlayer(nickPreCard)].getCardbyID(preCard) != null)
                    cardDrop[getPlayer(nickPreCard)].getCardbyID(preCard).setScale(1.2f);
            }
            byte type = ms.reader().readByte();
            // A status byte of 5 opens the panel with a notice; any other value shows nothing.
            if (type == 5) {
                uChan.show("Có nhà đang báo ù!");
            }
            setTurn(turnName, turnTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInfome(Message ms) {
        super.onInfome(ms);
        disableAllBtnTable();
        // Marks the game as running and seat 0 as playing, so later setTurn calls are not cut
        // short and the buttons can be shown.
        isStart = true;
        players[0].setPlaying(true);
        try {
            byte sizeCard = ms.reader().readByte();
            int[] cardHand = new int[sizeCard];
            for (int i = 0; i < cardHand.length; i++) {
                cardHand[i] = ms.reader().readByte();
            }
            ((ChanPlayer4) players[0]).cardHandChan.setArrCard(cardHand, true, false, false);
            byte sizeDrop = ms.reader().readByte();
            for (int i = 0; i < sizeDrop; i++) {
                cardDrop[0].addCard(ms.reader().readByte());
            }
            cardDrop[0].setAllMo(true);
            byte sizeBoBai = ms.reader().readByte();
            for (int i = 0; i < sizeBoBai; i++) {
                ms.reader().readByte();
            }
            ArrayList<Byte> listCardChiu = new ArrayList<Byte>();
            byte sizeChiu = ms.reader().readByte();
            for (int i = 0; i < sizeChiu; i++) {
                listCardChiu.add(ms.reader().readByte());
            }
            ArrayList<Byte> listCardGan = new ArrayList<Byte>();
            byte sizeTung = ms.reader().readByte();
            for (int i = 0; i < sizeTung; i++) {
                int numTung = ms.reader().readByte();
                for (int j = 0; j < numTung; j++) {
                    listCardGan.add(ms.reader().readByte());
                }
            }
            byte sizeApTung = ms.reader().readByte();
            for (int i = 0; i < sizeApTung; i++) {
                int numAoTung = ms.reader().readByte();
                for (int j = 0; j < numAoTung; j++) {
                    listCardGan.add(ms.reader().readByte());
                }
            }
            int[] cardGan = new int[listCardGan.size()];
            for (int i = 0; i < cardGan.length; i++) {
                cardGan[i] = listCardGan.get(i);
            }
            int[] cardChiu = new int[listCardChiu.size()];
            for (int i = 0; i < cardChiu.length; i++) {
                cardChiu[i] = listCardChiu.get(i);
            }
            ((ChanPlayer4) players[0]).onDropPhom(cardGan, cardChiu);
            // preCard is the value this stage held before this message, because this record
            // carries no last-fired card.
            if (preCard != -1) {
                checkChiu(preCard);
            } else {
                chiu = false;
            }
            // Twenty cards mean only danh applies; otherwise danh is off while an, duoi and boc
            // keep their previous values.
            if (getNumCard() == 20) {
                danh = true;
                duoi = false;
                an = false;
                boc = false;
            } else {
                danh = false;
            }

            // When another seat is on turn, every action except chiu is off, so chiu can still be
            // enabled out of turn.
            if (getPlayer(turnName) != 0) {
                an = false;
                duoi = false;
                danh = false;
                boc = false;
            }
            showButton(an, duoi, danh, boc, chiu);
        } catch (Exception e) {

        }
    }

    @Override
    public void onJoinTableSuccess(String nickJoin) {
        super.onJoinTableSuccess(nickJoin);
        if (!isStart) {
            if (BaseInfo.gI().mainInfo.idPlayer.equals(nickJoin)) {
                btn_doiluat.setVisible(true);
            } else {
                btn_doiluat.setVisible(false);
            }
        }
    }

    @Override
    public void setMasterSecond(String nicknameMasterSecond) {
        super.setMasterSecond(nicknameMasterSecond);
        if (!isStart) {
            if (BaseInfo.gI().mainInfo.idPlayer.equals(nicknameMasterSecond)) {
                btn_doiluat.setVisible(true);
            } else {
                btn_doiluat.setVisible(false);
            }
        }
    }

    @Override
    public void setTableName(String tableName, int bet, long money) {
        super.setTableName(tableName, bet, money);
        setLuatChoi(rule);
    }

    @Override
    protected void initOther() {
        super.initOther();
    }

    @Override
    protected void testCommand() {
        super.testCommand();
        // count alternates between 0 and 1 on each call, so the result panel is shown on every
        // other call.
        count++;
        count %= 2;
        for (int i = 1; i < players.length; i++) {
            PlayerInfo playerInfo = new PlayerInfo();
            playerInfo.full_name = "name " + i;
            playerInfo.money = 10000;
            playerInfo.gender = (byte) i;
            playerInfo.folowMoney = 10000;
            playerInfo.pos = i;
            players[i].CreateInfoPlayer(playerInfo);
        }
        for (int i = 0; i < players.length; i++) {
            int[] arrCardHand = new int[19];
            for (int j = 0; j < 19; j++) {
                arrCardHand[j] = 1;
            }
            ((ChanPlayer4) players[i]).cardHandChan.setArrCard(arrCardHand, true, false, false);
            int[] arrCardGan = new int[6];
            for (int j = 0; j < 6; j++) {
                arrCardGan[j] = j;
            }
            ((ChanPlayer4) players[i]).cardPhomChan.setArrCard(arrCardGan);
        }
        showButton(true, true, true, true, true);
        // The same array is handed to all four piles.
        int[] arrCardTable = new int[6];
        for (int j = 0; j < 6; j++) {
            arrCardTable[j] = 1;
        }
        cardDrop[0].setArrCard(arrCardTable);
        cardDrop[1].setArrCard(arrCardTable);
        cardDrop[2].setArrCard(arrCardTable);
        cardDrop[3].setArrCard(arrCardTable);
        if (count == 0) {
            uChan.setVisible(true);
        } else {
            uChan.setVisible(false);
        }
    }
}

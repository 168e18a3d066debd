/*
 * Runs the client side of a four-seat card table. Server callbacks (start, fire, draw, eat, lay
 * down melds, attach, balance, rejoin info, finish) update each seat's hand, meld rows and discard
 * row (cardDrop), the draw-pile counter, and which action buttons are visible. Button clicks send
 * requests through SendData and usually hide their own button at once. A later callback shows it
 * again, either on failure or when the next turn is set. Seat 0 is the local player: its cardHand
 * is the one read for choices, and setPlayerInfo rotates server positions so that the local player
 * lands at index 0. The state shared between calls is isHaphom (meld-laying mode), preCard (last
 * fired card), soBaiGui (cards attached this hand) and totalCardNoc (draw-pile count).
 * reSortButton must follow visibility changes, and phomButtons exists only after addButton has
 * run.
 */
package com.game.kaola.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.components.PlayerInfo;
import com.game.kaola.group.ArrayCard;
import com.game.kaola.group.Card;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.network.Message;
import com.game.kaola.player.PhomPlayer;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.HasMasterStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.BrigdeToLogic;
import com.game.kaola.utils.MyButton;

import java.util.HashMap;
import java.util.Map;

public class PhomStage extends HasMasterStage {
    /**
     * True while the local player is in meld-laying mode. setTurn then suppresses the fire button
     * and showButton shows btn_ha_phom. setSendCard also sets it when it finds attachable cards.
     */
    public boolean isHaphom = false;
    /**
     * Counts the cards the local player has attached during the current hand. startTableOk resets
     * it to 0, onAttachCard increments it on the local player's turn, and checkUFinal receives it
     * to pick its branch.
     */
    public byte soBaiGui;

    /**
     * Sends the chosen card ids as the melds to lay down. When nothing is chosen, the click
     * handler sends null directly instead.
     */
    private void nguoiDungHaPhom(int[] arrCardChoose) {
        SendData.onHaPhom(arrCardChoose);
    }

    /**
     * btn_xepbai is placed once in addButton. The rest are listed in phomButtons and are re-laid
     * out by reSortButton.
     */
    public MyButton btn_an,
            btn_xepbai,
            btn_bocbai,btn_u,btn_utron,
            btn_ha_phom,btn_danhbai,btn_guibai;
    //card table
    public Card cardNoc;

    /**
     * One discard row per seat, indexed like players. initCardTable creates exactly four rows,
     * matching nUsers.
     */
    public ArrayCard[] cardDrop;
    /**
     * Shows the remaining draw-pile count on top of cardNoc; setSoBaiNoc keeps the two in step.
     */
    protected Label lbl_cardNoc;


    public PhomStage(MainScreen mainScreen) {
        super(mainScreen);
    }

    @Override
    public void resetData() {
        // The base reset runs first, and the pile counter is then zeroed, which hides cardNoc and
        // its label.
        super.resetData();
        setSoBaiNoc(0);
        // An exception at any step skips the remaining resets and is only printed.
        try {
            for (int i = 0; i < players.length; i++) {
                players[i].cardPhom[0].removeAllCard();
                players[i].cardPhom[1].removeAllCard();
                players[i].cardPhom[2].removeAllCard();
                // Each of the three card_win slots is set to -1 before the next deal. startTableOk
                // and setHaPhom pass card_win to getAvailableMatch.
                players[i].card_win[0] = -1;
                players[i].card_win[1] = -1;
                players[i].card_win[2] = -1;
                players[i].allCardPhom = null;
                players[i].setPlaying(false);
            }
            for (int i = 0; i < cardDrop.length; i++) {
                cardDrop[i].removeAllCard();
            }
            // Covers the first nUsers seats, which is all of them once initPlayer has sized
            // players to nUsers.
            for (int i = 0; i < nUsers; i++) {
                players[i].setPosition(posPlayer[i].x, posPlayer[i].y);
            }
            isHaphom = false;
            disableAllBtnTable();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initPlayer() {
        // Replaces whatever players array the base call built with four PhomPlayer seats. nUsers
        // is set first because the array size and both loops depend on it.
        super.initPlayer();
        nUsers = 4;
        players = new PhomPlayer[nUsers];
        initPos();
        initGhe();
        for (int j = 0; j < nUsers; j++) {
            players[j] = new PhomPlayer(j, this);
            players[j].setPosition(posPlayer[j].x, posPlayer[j].y);
            addActor(players[j]);
        }
    }

    protected void initRule() {
        // The two rule choices offered for this table type.
        rules = new String[]{"Tái gửi", "Không tái gửi"};
    }

    @Override
    public void removePlayer(String user) {
        // Acts on the first seat whose name matches and skips empty seats. An unknown user changes
        // nothing. The seat is moved back to its home position before setExit.
        for (int i = 0; i < nUsers; i++) {
            if (players[i] != null && players[i].getName().equals(user)) {
                players[i].setPosition(posPlayer[i].x, posPlayer[i].y);
                players[i].setExit();
                return;
            }
        }
    }

    @Override
    public void setPlayerInfo(PlayerInfo playerInfo, int myPos) {
        if (players != null) {
            // Rotates the server seat into local order. With nUsers 4 and myPos 2, posServer 1
            // gives -1, which wraps to seat 3, and the player's own posServer gives 0. Both
            // positions must lie in 0..nUsers-1 for the index to be valid.
            int position = (playerInfo.posServer - myPos);
            //có thể có số âm nên xử lý lại
            if (position < 0) position = nUsers + position;
            players[position].CreateInfoPlayer(playerInfo);
            players[position].setPosition(posPlayer[position].x, posPlayer[position].y);
            players[position].setInvite(false);
        }
    }

    //region add button
    @Override
    public void addButton() {
        super.addButton();
        btn_xepbai = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"),
                "XẾP BÀI", ResourceManager.shared().fontbutton, Color.WHITE) {

            @Override
            public void precessClicked() {
                processXepBai();
            }
        };

        // Sits at y 0, two button widths left of screen centre. reSortButton does not move it.
        btn_xepbai.setPosition(MainGame._WIDGTH / 2 - btn_xepbai.getWidth() * 2, 0);
        btn_xepbai.setVisible(false);
        addActor(btn_xepbai);
        btn_bocbai = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"),
                "BỐC BÀI", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                //send data
                SendData.onGetCardNoc();
                // After requesting a draw, the click shows sort and fire, hides draw and eat, and
                // keeps the meld button only if meld mode is already on. preCard is set to 52, the
                // same id that cardNoc uses.
                showButton(true, false, false, isHaphom, true);
                preCard = 52;
            }
        };

        btn_bocbai.setVisible(false);
        addActor(btn_bocbai);
        btn_an = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"),
                "ĂN BÀI", ResourceManager.shared().fontbutton, Color.WHITE) {

            @Override
            public void precessClicked() {

                //send data
                SendData.onGetCardFromPlayer();
                // Draw and eat are hidden here, and showButton then hides them again while it
                // shows fire.
                btn_bocbai.setVisible(false);
                btn_an.setVisible(false);
                showButton(true, false, false, isHaphom, true);


            }
        };
        btn_an.setVisible(false);
        addActor(btn_an);
        btn_ha_phom = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"),
                "HẠ PHỎM", ResourceManager.shared().fontbutton, Color.WHITE) {

            @Override
            public void precessClicked() {
                // A null selection still sends a meld request, with null as its argument. The
                // button and meld mode are cleared before the server answers; dropPhomFailed
                // restores them through setHaPhom.
                int[] arrCardChoose = players[0].cardHand.getArrCardChoose();
                if (arrCardChoose != null)
                    nguoiDungHaPhom(arrCardChoose);
                else
                    SendData.onHaPhom(null);

                btn_ha_phom.setVisible(false);
                isHaphom = false;
                reSortButton();
            }
        };
        btn_ha_phom.setVisible(false);
        addActor(btn_ha_phom);
        btn_danhbai = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"),
                "ĐÁNH BÀI", ResourceManager.shared().fontbutton, Color.WHITE) {

            @Override
            public void precessClicked() {
                // Only the first chosen card is fired. A null or empty selection shows a toast and
                // leaves the button visible. Once a request is sent, the button stays hidden until
                // onFireCardFail or a later turn shows it.
                int id = -1;

                if (players[0].cardHand.getArrCardChoose() != null) {
                    if (players[0].cardHand.getArrCardChoose().length > 0) {
                        id = players[0].cardHand.getArrCardChoose()[0];
                        btn_danhbai.setVisible(false);
                        SendData.onFireCard(id);

                        reSortButton();
                    } else {
                        screen.toast.showToast("Bạn chưa chọn bài");
                    }
                } else
                    screen.toast.showToast("Bạn chưa chọn bài");
            }
        };
        btn_danhbai.setVisible(false);
        addActor(btn_danhbai);

        btn_guibai = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"),
                "GỬI BÀI", ResourceManager.shared().fontbutton, Color.WHITE) {

            @Override
            public void precessClicked() {
                // Sends every chosen card in a single request. A null selection shows a toast
                // instead and keeps the button visible.
                if (players[0].cardHand.getArrCardChoose() == null)
                    screen.toast.showToast("Bạn hãy chọn quân bài để gửi");
                else {
                    SendData.guiBai(players[0].cardHand.getArrCardChoose());
                    btn_guibai.setVisible(false);
                    reSortButton();
                }

            }
        };
        addActor(btn_guibai);
        btn_u = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"),
                "BÁO Ù", ResourceManager.shared().fontbutton, Color.WHITE) {

            @Override
            public void precessClicked() {
                // Sends the claim without changing any button; checkUFinal can also send it on its
                // own.
                SendData.baoU();
            }
        };
        addActor(btn_u);
        btn_utron = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"),
                "ĐỢI Ù TRÒN", ResourceManager.shared().fontbutton, Color.WHITE) {

            @Override
            public void precessClicked() {
                // Choosing to wait hides both claim buttons and brings the player back to firing a
                // card.
                btn_u.setVisible(false);
                btn_utron.setVisible(false);
                btn_danhbai.setVisible(true);
                reSortButton();

            }
        };
        // These three buttons were added without being hidden, so they are hidden here before
        // first use.
        btn_utron.setVisible(false);
        btn_u.setVisible(false);
        btn_guibai.setVisible(false);
        // This order sets the left-to-right order of visible buttons in reSortButton. Its first
        // entry's width is used as the slot width for all of them.
        phomButtons = new MyButton[]{btn_bocbai, btn_guibai, btn_an, btn_danhbai, btn_ha_phom, btn_utron, btn_u};
    }

    MyButton[] phomButtons;

    /**
     * Sets five buttons and then re-lays the row. btn_guibai, btn_u and btn_utron are left as they
     * were.
     */
    protected void showButton(boolean isShowBtnXepbai, boolean isShowBtnBocBai, boolean isShowBtnAn, boolean isShowBtnHaPhom, boolean isShowDanhbai) {
        btn_xepbai.setVisible(isShowBtnXepbai);
        btn_bocbai.setVisible(isShowBtnBocBai);
        btn_an.setVisible(isShowBtnAn);
        btn_ha_phom.setVisible(isShowBtnHaPhom);
        btn_danhbai.setVisible(isShowDanhbai);
        reSortButton();
    }

    @Override
    public void disableAllBtnTable() {
        // Also hides the base class's start and ready buttons, which the local overrides do not
        // otherwise touch.
        super.disableAllBtnTable();
        btn_an.setVisible(false);
        btn_batdau.setVisible(false);
        btn_bocbai.setVisible(false);
        btn_danhbai.setVisible(false);
        btn_ha_phom.setVisible(false);
        btn_sansang.setVisible(false);
        btn_xepbai.setVisible(false);
        btn_guibai.setVisible(false);
        btn_u.setVisible(false);
        btn_utron.setVisible(false);
    }

    //endregion
    //region init card table
    @Override
    protected void initCardTable() {
        // A single card with id 52 stands for the draw pile. It is shrunk to 44% of its size, then
        // drawn at scale 1.2, and centred slightly above the screen middle.
        cardNoc = new Card(MainScreen.getTypeCard(0));
        cardNoc.setId(52);
        cardNoc.setSize(cardNoc.getWidth() * 0.44f, cardNoc.getHeight() * 0.44f);
        cardNoc.setPosition(MainGame._WIDGTH / 2 - cardNoc.getWidth() / 2,
                MainGame._HEIGHT / 2 - cardNoc.getHeight() / 4);
        addActor(cardNoc);
        cardNoc.setScale(1.2f);
        // Seat 0's row sits below centre and seat 2's above it at the same x. Seat 1's row is to
        // the right and seat 3's to the left. Each is scaled by 1.2 like the pile.
        cardDrop = new ArrayCard[4];
        int width = (int) Card._W();
        cardDrop[0] = new ArrayCard(0, width, true, 4, false, false, screen.game, MainScreen.getTypeCard(0));
        cardDrop[0].setPosition(MainGame._WIDGTH / 2 - Card._W() * 0.44f / 2, MainGame._HEIGHT / 2 - 85);
        addActor(cardDrop[0]);
        cardDrop[0].setScale(1.2f);
        cardDrop[1] = new ArrayCard(2, width, true, 4, false, false, screen.game, MainScreen.getTypeCard(0));
        // The x offset is three scaled card widths (0.44 × 1.2 each) right of centre, minus 10.
        // Seat 3 mirrors this with four widths to the left, plus 10.
        cardDrop[1].setPosition(MainGame._WIDGTH / 2 + Card._W() * 0.44f * 3 * 1.2f - 10, MainGame._HEIGHT / 2 - 20);
        addActor(cardDrop[1]);
        cardDrop[1].setScale(1.2f);
        cardDrop[2] = new ArrayCard(0, width, true, 4, false, false, screen.game, MainScreen.getTypeCard(0));
        cardDrop[2].setPosition(cardDrop[0].getX(), MainGame._HEIGHT / 2 + 55);
        addActor(cardDrop[2]);
        cardDrop[2].setScale(1.2f);
        cardDrop[3] = new ArrayCard(1, width, true, 4, false, false, screen.game, MainScreen.getTypeCard(0));
        cardDrop[3].setPosition(MainGame._WIDGTH / 2 - Card._W() * 0.44f * 4 * 1.2f + 10, MainGame._HEIGHT / 2 - 20);
        addActor(cardDrop[3]);
        cardDrop[3].setScale(1.2f);
        Label.LabelStyle labelStyle = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
        lbl_cardNoc = new Label("", labelStyle);
        // The label takes cardNoc's size and position, so the centred count appears on the pile
        // itself.
        lbl_cardNoc.setSize(cardNoc.getWidth(), cardNoc.getHeight());
        lbl_cardNoc.setAlignment(Align.center);
        lbl_cardNoc.setPosition(cardNoc.getX(), cardNoc.getY());
        lbl_cardNoc.setFontScale(0.9f);
        addActor(lbl_cardNoc);
        // Starts hidden, because a count of zero hides both the pile and its label.
        setSoBaiNoc(0);

    }

    void setSoBaiNoc(int number) {
        // Stores the value in totalCardNoc too, so callers that decrement totalCardNoc and pass it
        // back stay consistent. A count of zero or below hides the pile and blanks its text; for
        // example, 11 shows "11".
        totalCardNoc = number;
        if (number <= 0) {
            cardNoc.setVisible(false);
            lbl_cardNoc.setVisible(false);
            lbl_cardNoc.setText("");
        } else {
            cardNoc.setVisible(true);
            lbl_cardNoc.setVisible(true);
            lbl_cardNoc.setText(number + "");
        }

    }
    //endregion

    public int totalCardNoc = 0;

    @Override
    public void startTableOk(int[] arrCard, Message message, String[] turns) {
        super.startTableOk(arrCard, message, turns);
        isHaphom = false;
        // Clears meld mode and the attach count so that checkUFinal starts the new hand from zero.
        soBaiGui = 0;
        try {
            for (int i = 0; i < players.length; i++) {
                players[i].cardPhom[0].removeAllCard();
                players[i].cardPhom[1].removeAllCard();
                players[i].cardPhom[2].removeAllCard();
                players[i].card_win[0] = -1;
                players[i].card_win[1] = -1;
                players[i].card_win[2] = -1;
                players[i].allCardPhom = null;
                players[i].isUserXepbai = false;
            }
            // Only the local seat keeps a sorted-hand copy, so only its copy is dropped.
            players[0].cardhand_xepbai = null;
            for (int i = 0; i < cardDrop.length; i++) {
                cardDrop[i].removeAllCard();
            }

            players[0].setPosition(posPlayer[0].x, posPlayer[0].y);
            // Melds are found with card_win, which the loop just reset to -1. The hand is then
            // ordered by sortPhom so that meld cards are grouped.
            int[][] card_sort = BrigdeToLogic.getAvailableMatch(arrCard, players[0].card_win);
            players[0].setCardHand(BrigdeToLogic.sortPhom(arrCard, card_sort), true, false, false);
            // The hand is placed at xCenter and slides to its seat over 0.5 s.
            players[0].setPosition(xCenter, posPlayer[0].y);
            players[0].addAction(Actions.moveTo(posPlayer[0].x, posPlayer[0].y, 0.5f));
            players[0].isUserXepbai = false;
            // The pile count is playing seats × 4 − 1; for example, three players give 11 and four
            // give 15. Every other playing seat is shown nine face-down cards.
            totalCardNoc = getTotalPlayerPlaying() * 4 - 1;
            setSoBaiNoc(totalCardNoc);
            for (int i = 1; i < players.length; i++) {
                if (players[i].isPlaying())
                    addCardHandOtherPlayer(9, i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays hidden until a later setTurn or showButton reveals it.
        btn_xepbai.setVisible(false);

    }

    @Override
    public void onStartForView(String[] user, Message message) {
        super.onStartForView(user, message);
        // Shows the ready button relabelled as a wait notice and hides every game action button.
        // The pile and other hands are set up with the same formula as startTableOk.
        btn_sansang.setText("Please wait");
        btn_sansang.setVisible(true);

        // Only the table master has a start button to hide.
        if (players[0].isMaster()) {
            btn_batdau.setVisible(false);
        }
        btn_xepbai.setVisible(false);
        btn_an.setVisible(false);
        btn_bocbai.setVisible(false);
        btn_danhbai.setVisible(false);
        btn_ha_phom.setVisible(false);
        isHaphom = false;
        totalCardNoc = getTotalPlayerPlaying() * 4 - 1;
        setSoBaiNoc(totalCardNoc);
        int cardNumber = 9;
        // Seat 0 is skipped, so no hand is drawn for the local seat here.
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying())
                addCardHandOtherPlayer(cardNumber, i);
        }
        for (int i = 0; i < players.length; i++) {
            players[i].cardPhom[0].removeAllCard();
            players[i].cardPhom[1].removeAllCard();
            players[i].cardPhom[2].removeAllCard();
            players[i].card_win[0] = -1;
            players[i].card_win[1] = -1;
            players[i].card_win[2] = -1;
            players[i].allCardPhom = null;
        }
        for (int i = 0; i < cardDrop.length; i++) {
            cardDrop[i].removeAllCard();
        }
    }

    @Override
    public void onFireCard(String user, String userNext, int[] preCard) {
        BaseInfo.gI().startchiabaiAudio();
        // Expects preCard to hold at least one id and user to be seated; getPlayer returning -1
        // would fail when indexing.
        int cardId = preCard[0];
        nickFire = user;
        this.preCard = preCard[0];
        finishTurn = false;
        int pos = getPlayer(user);

        if (pos == 0)
            players[0].isUserXepbai = false;
        // Every card already in the firer's row is marked first. After the move, only the newest
        // card is unmarked, so the latest discard is the one set apart.
        for (int i = 0; i < cardDrop[pos].getSize(); i++) {
            cardDrop[pos].getCardbyPos(i).setMo(true);
        }
        players[pos].cardHand.moveCardToOther(cardDrop[pos], cardId, true);
        if (cardDrop[pos].getSize() > 0) {
            cardDrop[pos].getCardbyPos(cardDrop[pos].getSize() - 1).setMo(false);
        }
        // Hands the turn to the next player, which recomputes the local buttons.
        setTurn(userNext, null);
    }

    @Override
    public void setTurn(String username, Message message) {
        super.setTurn(username, message);
        // Outside a running game, only the base turn handling happens.
        if (!isStart) return;

        boolean isCanSendCard = false;
        boolean isICanFire = false;
        boolean isCanEatCard = false;
        int[] cardCanEat;
        if (username.equalsIgnoreCase(BaseInfo.gI().mainInfo.idPlayer)) {
            // The flag named isCanSendCard actually drives the draw button through showButton's
            // second argument. With fewer than 10 cards the player may draw (for example 9 →
            // draw); with 10 the player must fire.
            if (players[0].cardHand.getSize() < 10) {
                isCanSendCard = true;
            } else {
                isICanFire = true;
            }

            // getTakableCard is called even when preCard is -1, but the result is only used when
            // preCard is set. Takable cards are highlighted.
            cardCanEat = BrigdeToLogic.getTakableCard(players[0].cardHand.getArrCardAll(), players[0].getEatCard(), preCard);
            if (preCard != -1 && cardCanEat != null && cardCanEat.length != 0) {
                for (int i = 0; i < cardCanEat.length; i++) {
                    Card c = players[0].cardHand.getCardbyID(cardCanEat[i]);
                    if (c != null) {
                        c.setChoose(true);
                    }
                }
                isCanEatCard = true;
            }
            //check ù tròn
            if (checkU()) {
                btn_u.setVisible(true);
                btn_utron.setVisible(true);
                btn_danhbai.setVisible(false);
                checkUFinal(soBaiGui);
                isICanFire = false;
            } else {

                btn_u.setVisible(false);
                btn_utron.setVisible(false);
            }


        } else {
            // On someone else's turn, meld mode, attach and claim are all cleared.
            isHaphom = false;
            btn_guibai.setVisible(false);
            btn_u.setVisible(false);
            btn_utron.setVisible(false);
        }
        // Meld mode always blocks firing. Buttons change only if the local seat is playing.
        if (isHaphom) isICanFire = false;
        if (players[0].isPlaying())
            showButton(true, isCanSendCard, isCanEatCard, isHaphom, isICanFire);
    }

    @Override
    public void onGetCardNoc(String pUser, int preCard) {
        super.onGetCardNoc(pUser, preCard);
        int pos = getPlayer(pUser);
        BaseInfo.gI().startchiabaiAudio();
        if (pos != -1) {
            // The local player's drawn card is added face up. An opponent's card is added without
            // being shown.
            if (players[pos].getName().equals(BaseInfo.gI().mainInfo.idPlayer)) {
                players[pos].addToCardHand(preCard, true);
                players[pos].isUserXepbai = false;
                // A discard row of exactly three cards triggers meld mode after drawing.
                // onEatCardSuccess and onBalanceCard use the same test.
                if (cardDrop[0].getSize() == 3) {
                    isHaphom = true;
                    setHaPhom();
                    reSortButton();
                    btn_danhbai.setVisible(false);
                } else {

                    isHaphom = false;
                }
                //check ù tròn
                if (checkU()) {
                    btn_u.setVisible(true);
                    btn_utron.setVisible(true);
                    btn_danhbai.setVisible(false);
                    checkUFinal(soBaiGui);
                    reSortButton();
                }
            } else {
                isHaphom = false;
                players[pos].addToCardHand(preCard, false);
            }
            // The pile shrinks by one for any seated drawer. An unknown user changes neither hands
            // nor counter.
            totalCardNoc--;

            setSoBaiNoc(totalCardNoc);
        }

    }


    @Override
    public void onFireCardFail() {
        super.onFireCardFail();
        screen.toast.showToast("Không đánh được quân này!");
        // Brings back the fire button that the click hid.
        btn_danhbai.setVisible(true);
        reSortButton();
    }

    @Override
    public void onFinishGame(Message message) {
        super.onFinishGame(message);
        btn_xepbai.setVisible(false);
        btn_an.setVisible(false);
        btn_bocbai.setVisible(false);
        btn_danhbai.setVisible(false);
        btn_ha_phom.setVisible(false);
        isHaphom = false;

        for (int i = 0; i < cardDrop.length; i++) {
            final int x = i;

            // Rows are cleared after 5 s, but only if no new hand has started by then.
            // startTableOk clears them itself otherwise.
            cardDrop[i].addAction(Actions.sequence(Actions.delay(5), Actions.run(new Runnable() {
                @Override
                public void run() {
                    if (!isStart)
                        cardDrop[x].removeAllCard();
                }
            })));
        }
        for (int i = 0; i < players.length; i++) {
        }
        // Clearing preCard means the next setTurn offers no eat.
        prevPlayer = -1;
        preCard = -1;
        for (int i = 1; i < players.length; i++) {

            players[i].setPosition(posPlayer[i].x, posPlayer[i].y);


        }
        // The end sound depends on the first matching flag, in the order hasUDen, then hasU, then
        // the ordinary end.
        if (hasUDen) {
            BaseInfo.gI().startAudioRandom(BaseInfo.gI().phom_uden1,
                    BaseInfo.gI().phom_uden3);
        } else if (hasU) {
            BaseInfo.gI().startAudioRandom(BaseInfo.gI().phom_u1,
                    BaseInfo.gI().phom_u4);
        } else
            BaseInfo.gI().startAudioRandom(BaseInfo.gI().phom_endgame1,
                    BaseInfo.gI().phom_endgame2);

    }

    @Override
    public void onEatCardSuccess(final String pUser, final String pRetUser, final int preCard) {
        super.onEatCardSuccess(pUser, pRetUser, preCard);
        int posPuser = getPlayer(pUser);
        int posRetUser = getPlayer(pRetUser);
        // The call does nothing when either user is unseated or no card is given.
        if (posPuser == -1 || posRetUser == -1 || preCard == -1) {

        } else {

            // The sound is picked before onEatCard records the card: a three-card row first, then
            // zero or one cards eaten so far. With two or more eaten and any other row size, no
            // sound plays.
            if (cardDrop[posPuser].getSize() == 3) {
                BaseInfo.gI().startAudioRandom(BaseInfo.gI().phom_anchot1,
                        BaseInfo.gI().phom_anchot4);
            } else if (players[posPuser].getEatCard().length == 0) {
                BaseInfo.gI().startAudioRandom(BaseInfo.gI().phom_anquan2,
                        BaseInfo.gI().phom_anquan4);
            } else if (players[posPuser].getEatCard().length == 1) {
                BaseInfo.gI().startAudioRandom(BaseInfo.gI().phom_an2quan1,
                        BaseInfo.gI().phom_an2quan4);
            }
            players[posPuser].onEatCard(preCard);
            if (posPuser == 0) {
                players[0].isUserXepbai = false;
                players[0].addToCardHand(preCard, true);
                // The hand is re-sorted with the new card and the eaten cards counted as meld
                // cards. Fire is then shown unless meld mode or a claim replaces it.
                int[][] arrCard = BrigdeToLogic.getAvailableMatch(players[0].cardHand.getArrCardAll(), players[0].getEatCard());
                int[] sort = BrigdeToLogic.sortPhom(players[0].cardHand.getArrCardAll(), arrCard);
                players[0].setCardHand(sort, false, false, false);
                btn_danhbai.setVisible(true);
                if (cardDrop[0].getSize() == 3) {
                    isHaphom = true;
                    //set quân được hạ phỏm
                    setHaPhom();
                    btn_danhbai.setVisible(false);
                } else {

                    isHaphom = false;
                }

                if (checkU()) {
                    btn_u.setVisible(true);
                    btn_utron.setVisible(true);
                    btn_danhbai.setVisible(false);
                    checkUFinal(soBaiGui);
                }
                reSortButton();
            } else {
                isHaphom = false;
            }

            // Removes the eaten card from the row of the playing seat whose pos field equals
            // pRetUser's seat index. Failures are only printed.
            try {
                for (int i = 0; i < players.length; i++) {
                    if (players[i].isPlaying()
                            && players[i].pos == posRetUser)
                        cardDrop[i].removeCardByID(preCard);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttachCard(final byte card, final String pUsername, final byte pPositionPhom) {
        // posTurn comes from turnName, not from the attaching user, so hand changes apply only
        // when the local player holds the turn.
        int posPuser = getPlayer(pUsername);
        int posTurn = getPlayer(turnName);
        if (posPuser != -1) {
            // Grows the target meld by one slot, appends the card, and re-sorts it through int
            // conversion; for example, {4,5,6} plus 7 becomes a sorted four-card meld.
            // pPositionPhom must index an existing meld.
            byte temp[] = players[posPuser].allCardPhom[pPositionPhom];
            players[posPuser].allCardPhom[pPositionPhom] = new byte[players[posPuser].allCardPhom[pPositionPhom].length + 1];
            System.arraycopy(temp, 0, players[posPuser].allCardPhom[pPositionPhom], 0, temp.length);
            players[posPuser].allCardPhom[pPositionPhom][temp.length] = card;
            players[posPuser].allCardPhom[pPositionPhom] = BrigdeToLogic.fromIntArrayToByteArray(BrigdeToLogic.sort(BrigdeToLogic.fromByteArrayToIntArray(players[posPuser].allCardPhom[pPositionPhom])));
            players[posPuser].cardPhom[pPositionPhom].addCardAndSort(card);
            ((PhomPlayer) players[posPuser]).startEff(pPositionPhom);
            if (posTurn == 0) {
                // Counts the attach and removes the card from the local hand. With one card or
                // none left, the claim button appears and checkUFinal may send the claim.
                soBaiGui++;
                players[posTurn].cardHand.removeCardByID(card);
                btn_guibai.setVisible(false);
                //check ù phom
                if (checkUGui()) {
                    btn_u.setVisible(true);
                    checkUFinal(soBaiGui);
                }
                reSortButton();
            }

        }
    }

    @Override
    public void onDropPhomSuccess(final String pUser, final byte[][] cardPhom) {
        super.onDropPhomSuccess(pUser, cardPhom);
        int posPuser = getPlayer(pUser);
        if (posPuser != -1) {
            // A player left with no melds after this call gets _setRank(3).
            players[posPuser].addCardPhom(cardPhom);
            if (players[posPuser].getAllCardPhom().length == 0)
                players[posPuser]._setRank(3);
            //neu la user thi LogicProcess cards
            if (posPuser == 0) {
                // Only the local hand holds real cards, so meld cards are removed from it alone.
                for (int i = 0; i < cardPhom.length; i++) {
                    for (int j = 0; j < cardPhom[i].length; j++) {
                        players[posPuser].cardHand.removeCardByID(cardPhom[i][j]);
                    }
                }
            }
            try {
                // Resets card_win, silently ignoring any exception.
                for (int i = 0; i < players[posPuser].card_win.length; i++) {
                    players[posPuser].card_win[i] = -1;
                }
            } catch (Exception e) {
            }
            if (pUser
                    .equals(BaseInfo.gI().mainInfo.idPlayer)) {
                // After its own drop, the local player returns to firing. Attachable cards are
                // offered only when at least one meld was laid.
                isHaphom = false;
                btn_ha_phom.setVisible(false);
                btn_danhbai.setVisible(true);
                if (!checkMom())
                    setSendCard();

                reSortButton();
            }
        }
    }

    @Override
    public void onBalanceCard(String usrMove, String usrBalance, int idCard) {
        try {
            super.onBalanceCard(usrMove, usrBalance, idCard);
            int posMove = getPlayer(usrMove);
            int posBalance = getPlayer(usrBalance);
            if (posMove != -1 && posBalance != -1) {
                // Moves one card from the mover's row to the balancing player's row.
                cardDrop[posMove].removeCardByID(idCard);
                cardDrop[posBalance].addCard(idCard);

                // If the local player's row now has three cards, meld mode starts. Otherwise the
                // hand is re-added and firing is restored.
                if (posMove == 0) {
                    if (cardDrop[0].getSize() == 3) {
                        isHaphom = true;
                        setHaPhom();
                        btn_danhbai.setVisible(false);
                    } else {
                        players[0].cardHand.reAddAllCard();
                        isHaphom = false;
                        btn_ha_phom.setVisible(false);
                        btn_danhbai.setVisible(true);
                    }
                    reSortButton();
                }


            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void InfoCardPlayerInTbl(Message message, String turn, int time,
                                    byte posOpenCard) {
        super.InfoCardPlayerInTbl(message, turn, time, posOpenCard);
        try {
            byte cardNumber;
            int pos = 0;

            for (int i = 0; i < posOpenCard; i++) {
                pos = getPlayer(message.reader().readUTF());

                // Message reads must follow the server's order: name, hand count, eaten cards,
                // discard row, length-prefixed melds, and finally the pile count.
                cardNumber = message.reader().readByte(); // so bai co trong
                // tay
                players[pos].setPlaying(true);
                players[pos].soBai.setVisible(false);

                // Each open seat's hand is drawn as nine placeholder cards with id 52, and its
                // counter is set to 9.
                int[] arrCard = new int[9];
                for(int z = 0; z < 9; z++){
                    arrCard[z] = 52;
                }
                players[pos].cardHand.setArrCard(arrCard, false, true, false);
                players[pos]
                        .setSoBai(9);
                int eatCard = message.reader().readInt();
                for (int j = 0; j < eatCard; j++) {
                    players[pos].onEatCard(message.reader().readInt());
                }
                int arrCardlength = message.reader().readInt();
                for (int j = 0; j < arrCardlength; j++) {
                    cardDrop[pos].addCard((int) message.reader().readInt());
                }
                byte arrPhom = message.reader().readByte();
                byte[][] arrCardPhom = new byte[arrPhom][];
                for (int j = 0; j < arrPhom; j++) {
                    byte len = message.reader().readByte();
                    arrCardPhom[j] = new byte[len];
                    message.reader().read(arrCardPhom[j], 0, len);
                }
                players[pos].setCardPhom(arrCardPhom);
            }
            byte soBoc = message.reader().readByte();
            setSoBaiNoc(soBoc);
            // Any exception ends the read silently, leaving whatever was already applied.
            setTurn(turn, time);
        } catch (Exception e) {

        }
    }

    @Override
    public void onInfome(Message message) {
        super.onInfome(message);
        try {
            // Rebuilds the local player's state from the message: hand, discard row, eaten cards,
            // melds, turn and time, then optional flags.
            disableAllBtnTable();
            isStart = true;
            players[0].setPlaying(true);
            players[0]
                    .setPosition(posPlayer[0].x, posPlayer[0].y);
            byte dem = message.reader().readByte();
            int[] arrCard = new int[dem];
            for (int i = 0; i < dem; i++) {
                arrCard[i] = message.reader().readByte();
            }

            players[0].setCardHand(arrCard, false, false, false);
            btn_xepbai.setVisible(true);

            dem = message.reader().readByte();
            for (int i = 0; i < dem; i++) {
                cardDrop[0].addCard(message.reader().readByte());
            }
            dem = message.reader().readByte();
            for (int i = 0; i < dem; i++) {
                players[0].onEatCard(message.reader().readByte());
            }
            dem = message.reader().readByte();
            byte[][] arrPhom = new byte[dem][];
            for (int i = 0; i < dem; i++) {
                byte len = message.reader().readByte();
                arrPhom[i] = new byte[len];
                message.reader().read(arrPhom[i], 0, len);
            }
            players[0].setCardPhom(arrPhom);

            String myTurn = message.reader().readUTF();
            int time = message.reader().readInt();
            boolean userCanEat = false;
            boolean userCanFire = false;
            boolean canFire = false;
            byte soLanU = 0;
            try {
                // Each flag is stored negated. Meld mode is kept only when the local row has
                // exactly three cards.
                userCanEat = !message.reader().readBoolean();
                isHaphom = !message.reader().readBoolean();
                if (cardDrop[0].getSize() != 3)
                    isHaphom = false;
                canFire = !message.reader().readBoolean();
                // the count is only read when the flags above were read
                try {
                    soLanU = message.reader().readByte();
                } catch (Exception e) {
                }
            } catch (Exception e) {
                // If any flag is missing, firing is off. Flags read before the failure keep their
                // values.
                canFire = false;
            }
            //update time first
            setTurn(myTurn, time);
            boolean canEat = false;
            if (turnName.equals(BaseInfo.gI().mainInfo.idPlayer)) {
                int[] canEatArr = BrigdeToLogic.getTakableCard(players[0].cardHand.getArrCardAll(), players[0].getEatCard(), preCard);
                if (preCard != -1 && canEatArr != null && canEatArr.length != 0) {
                    for (int i = 0; i < canEatArr.length; i++) {
                        Card c = players[0].cardHand.getCardbyID(canEatArr[i]);
                        if (c != null) {
                            c.setChoose(true);
                        }
                    }
                    canEat = true;
                }
                // The first flag keeps the eat highlight and also drives the draw button in
                // showButton. Without it, eat is off and fire is allowed unless meld mode is on.
                if (userCanEat) {
                    isHaphom = false;
                } else {
                    canEat = false;
                    userCanFire = isHaphom ? false : true;
                }
                if (canFire) {
                    setSendCard();
                } else {
                    btn_guibai.setVisible(false);
                }
                // With no melds laid, attaching is never offered.
                if (checkMom())
                    btn_guibai.setVisible(false);

                // check ù
                if (checkU()) {
                    btn_u.setVisible(true);
                    btn_utron.setVisible(true);
                    btn_danhbai.setVisible(false);
                    // Passes the received count instead of soBaiGui when deciding on an automatic
                    // claim.
                    checkUFinal(soLanU);
                    userCanFire = false;
                } else {

                    btn_u.setVisible(false);
                    btn_utron.setVisible(false);
                }

                reSortButton();


            } else {
                // On another player's turn, only the sort button remains.
                canEat = false;
                isHaphom = false;
                userCanFire = false;
            }
            showButton(true, userCanEat, canEat, isHaphom, userCanFire);
        } catch (Exception ex) {


        }
    }

    private void processXepBai() {
        ((PhomPlayer) players[0])
                .processXepBai(BrigdeToLogic.sortPlayerHand(players[0].cardHand.getArrCardAll(), players[0].getEatCard()));
    }

    @Override
    public void allCardFinish(String pUser, int[] cards) {
        // Shows a seat's final cards, sorted and then grouped into melds using its eaten cards.
        // pUser must be seated, and the seat must be playing.
        int[] ret = BrigdeToLogic.sort(cards);
        if (players[getPlayer(pUser)].isPlaying())
            players[getPlayer(pUser)].setCardHandInFinishGame(BrigdeToLogic.sortPhom(ret, BrigdeToLogic.getAvailableMatch(ret, players[getPlayer(pUser)].getEatCard())));
    }

    private boolean checkMom() {
        // True when the local player has laid no melds. getAllCardPhom must not be null.
        return players[0].getAllCardPhom().length == 0;
    }

    private boolean checkUGui() {
        // True when the local hand has at most one card left after attaching.
        return players[0].cardHand.getArrCardAll().length <= 1;
    }

    /**
     * Requires melds covering exactly 10 cards. checkU needs 9 or more; for example, 3+3+3 passes
     * checkU only, while 4+3+3 passes both.
     */
    private boolean checkUTron() {
        boolean isTrue = false;
        int[][] tmp = BrigdeToLogic.getAvailableMatch(players[0].cardHand.getArrCardAll(), players[0].getEatCard());
        if (tmp == null)
            return false;
        int count = 0;
        for (int i = 0; i < tmp.length; i++) {
            count += tmp[i].length;
        }
        if (count == 10)
            isTrue = true;
        return isTrue;
    }

    private boolean checkU() {
        boolean isTrue = false;
        int[][] tmp = BrigdeToLogic.getAvailableMatch(players[0].cardHand.getArrCardAll(), players[0].getEatCard());
        if (tmp == null)
            return false;
        int count = 0;
        for (int i = 0; i < tmp.length; i++) {
            count += tmp[i].length;
        }
        if (count >= 9)
            isTrue = true;
        return isTrue;
    }

    /**
     * Finds the melds available in the local hand. If there are none, it leaves meld mode and
     * sends a null meld request itself. Otherwise it hides ani_thang and highlights every meld
     * card. The result must not be null.
     */
    public void setHaPhom() {
        isHaphom = true;
        btn_ha_phom.setVisible(true);
        int[][] arr = BrigdeToLogic.getAvailableMatch(
                players[0].cardHand.getArrCardAll(),
                players[0].card_win);
        // ko co quan nao co the ha phom => tu gui luon yeu cau huy
        if (arr.length == 0) {
            btn_ha_phom.setVisible(false);
            isHaphom = false;
            SendData.onHaPhom(null);
        } else {
            players[0].ani_thang.setVisible(false);
        }
        for (int i = 0; i < arr.length; i++) {
            for (int j = 0; j < arr[i].length; j++) {
                Card c = players[0].cardHand.getCardbyID(arr[i][j]);
                if (c != null)
                    c.setChoose(true);
            }
        }
        reSortButton();


    }

    public void setSendCard() {
        int[] arrCard = players[0].cardHand.getArrCardAll();
        // Maps each other playing seat's name to its melds, using an empty array for a seat
        // without melds, and asks getSendCard which local cards fit them.
        Map<String, int[][]> map = new HashMap<>();
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                String name = players[i].getName();
                int[][] phom = BrigdeToLogic.fromByteArray2ToIntArray(players[i].getAllCardPhom());
                if (phom == null)
                    phom = new int[0][0];
                map.put(name, phom);
            }
        }
        int[] ret = BrigdeToLogic.getSendCard(arrCard, map);
        // A null result hides the attach button. A non-empty result shows it and also sets
        // isHaphom. An empty result changes no button.
        if (ret == null) {
            btn_guibai.setVisible(false);
            return;
        }
        if (ret.length > 0) {
            isHaphom = true;
            btn_guibai.setVisible(true);
            reSortButton();
        }

        for (int i = 0; i < ret.length; i++) {
            Card c = players[0].cardHand.getCardbyID(ret[i]);
            if (c != null)
                c.setChoose(true);
        }


    }

    @Override
    public void onAttachCardFailed(String message) {
        super.onAttachCardFailed(message);
        screen.toast.showToast(message);
        // Brings back the attach button that the click hid.
        btn_guibai.setVisible(true);
        reSortButton();
    }

    public void dropPhomFailed(String message) {
        screen.toast.showToast(message);
        // Restores meld mode and highlights the meld cards again; setHaPhom already re-lays the
        // buttons.
        setHaPhom();
        reSortButton();
    }

    /**
     * Sends the claim automatically in the first case that holds: exactly 10 meld cards with
     * nothing attached, 9 or more with attaches, three eaten cards, or meld mode. For example,
     * finalSendU 2 with 9 meld cards hits the second case. Otherwise the buttons are left for the
     * player.
     */
    public void checkUFinal(byte finalSendU) {
        if (checkUTron() && finalSendU == 0) {
            btn_u.setVisible(false);
            btn_utron.setVisible(false);
            SendData.baoU();
        } else if (finalSendU != 0 && checkU()) {
            btn_u.setVisible(false);
            btn_utron.setVisible(false);
            SendData.baoU();
        } else if (players[0].getEatCard().length == 3) {
            btn_u.setVisible(false);
            btn_utron.setVisible(false);
            SendData.baoU();
        } else if (isHaphom) {
            btn_u.setVisible(false);
            btn_utron.setVisible(false);
            SendData.baoU();
        }
    }


    private void reSortButton() {
        int count = 0;
        for (int i = 0; i < phomButtons.length; i++) {
            if (phomButtons[i].isVisible())
                count++;
        }
        // Right-aligns the visible buttons at y 0, using the first button's width plus 10 as each
        // slot. If the width were 1280, a button 150 wide with three buttons visible would start
        // at 800 and place them at 800, 960 and 1120.
        float width = MainGame._WIDGTH - count * (phomButtons[0].getWidth() + 10);

        int tmp = 0;
        for (int i = 0; i < phomButtons.length; i++) {
            if (phomButtons[i].isVisible()) {
                phomButtons[i].setPosition(width + tmp * (phomButtons[0].getWidth() + 10), 0);
                tmp++;
            }
        }
    }


    @Override
    public void initTest() {
        // Fills every seat and discard row with fixed sample cards and sets the pile count to 10.
        for (int i = 0; i < nUsers; i++) {
            players[i].setCardHand(new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9}, false, false, true);
            players[i].setCardPhom(new byte[][]{{1, 2, 3}, {1, 2, 3}, {1, 2, 3}});
        }
        for (int i = 0; i < cardDrop.length; i++) {
            cardDrop[i].setArrCard(new int[]{1, 2, 3, 4});
        }
        setSoBaiNoc(10);
        players[0].addAction(Actions.moveTo(posPlayer[0].x,
                posPlayer[0].y, 0.5f));
    }

    @Override
    protected void testCommand() {
        initTest();
        // Gives seats 1 to 3 sample names, money and gender so the table can be viewed without a
        // server.
        for (int i = 1; i < players.length; i++) {
            PlayerInfo playerInfo = new PlayerInfo();
            playerInfo.full_name = "name " + i;
            playerInfo.money = 10000;
            playerInfo.gender = (byte) i;
            playerInfo.folowMoney = 10000;
            playerInfo.pos = i;
            players[i].CreateInfoPlayer(playerInfo);
        }
    }
}

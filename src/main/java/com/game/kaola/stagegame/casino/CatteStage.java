/*
 * Runs a six-seat Catte card table on a scene2d stage. It lays out a card area per seat, a round
 * label, and overlapping discard and pass buttons that send the local player's selected card with
 * SendData.onFireCardCatte. Server callbacks for game start, reconnect snapshots, turns, fired
 * cards, the last round and special wins update each player's hand, its cardCatte group (the first
 * four cards played) and its cardCatteTrung group (cards played after four). currentBiggestCard
 * holds the card to beat in the current trick, and setButtonByCard uses it to pick which button
 * shows. isSendingDiscard keeps the buttons hidden between a send and the server's answer.
 */
package com.game.kaola.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.group.Card;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.network.Message;
import com.game.kaola.player.CattePlayer;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.CatteCard;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyLabel;

import java.util.ArrayList;

public class CatteStage extends CasinoStage {
    /**
     * Round number shown in lblRound; changed only through setRound, which gets 1 on start and the
     * server's round value after each fired card.
     */
    public int _round;
    /**
     * Both buttons sit at the same position, so visibility decides which one the player sees;
     * btnDanh sends fire type 1 and btnThiep sends -1.
     */
    public MyButton btnDanh,btnThiep;
    /**
     * Id of the last card fired with type 1 in the current trick; -1 means nothing to beat, so any
     * card may lead. checkNewRound resets it to -1 when a new trick starts.
     */
    public int currentBiggestCard = -1;
    /**
     * Largest on-board card count seen while parsing reconnect snapshots. Nothing in this class
     * lowers it, so it only grows while the stage lives.
     */
    private int otherMaxSizecard = 0;
    /**
     * Count of seats whose four cardCatte cards pass checkCatteChay; recounted from zero each time
     * a player's fired card completes four.
     */
    private int numberPlayerChay = 0;
    /**
     * True when seat 0 is among the seats counted in numberPlayerChay; showEffSapLang uses it to
     * choose BIGLOSE over BIGWIN.
     */
    private boolean isMeChay = false;
    public MyLabel lblRound;
    /**
     * Set when either button sends a card, and cleared when the local fire comes back, on
     * onFireCardFail, on start and on reset. While it is true, setButtonByCard keeps both buttons
     * hidden, so a second card can't be sent before the answer.
     */
    private boolean isSendingDiscard = false;
    /**
     * Childless group used only to run the last-round reveal sequence, so that sequence can be
     * cleared on its own without touching the stage's other actions.
     */
    private Group groupAction;

    public CatteStage(MainScreen screen) {
        super(screen);
    }

    @Override
    protected void initCardTable() {
        super.initCardTable();
    }

    @Override
    public void initPlayer() {
        // Seat count must be set first because initRegionCard sizes its array from nUsers. The
        // backgrounds are added before the players, and scene2d draws actors in the order they
        // were added, so the players draw over the backgrounds.
        nUsers = 6;
        initRegionCard();
        initPos();
        initGhe();
        players = new CattePlayer[nUsers];
        // Each CattePlayer gets its seat index; seat 0 is treated as the local player throughout
        // this class (button logic, hand dealing, isMeChay).
        for (int i = 0; i < nUsers; i++) {
            players[i] = new CattePlayer(i, this);
            addActor(players[i]);
        }
    }

    /**
     * Each seat background is scaled to 45% of its atlas region (0.5 * 0.9). Seat 0 sits below
     * centre, and seats 1 and 5 sit one width plus 20 px to its right and left, raised by 30.
     * Seats 3, 2 and 4 form the top row, aligned with the x positions of seats 0, 1 and 5.
     */
    void initRegionCard() {
        regionPlayerCard = new Image[nUsers];
        for (int i = 0; i < regionPlayerCard.length; i++) {
            regionPlayerCard[i] = new Image(ResourceManager.shared().atlasMainBum.findRegion("catte_card_bg"));
            regionPlayerCard[i].setSize(regionPlayerCard[i].getWidth() * 0.5f * 0.9f, regionPlayerCard[i].getHeight() * 0.5f * 0.9f);
            addActor(regionPlayerCard[i]);
        }

        regionPlayerCard[0].setPosition(MainGame._WIDGTH / 2 - regionPlayerCard[0].getWidth() / 2, MainGame._HEIGHT / 2 - 135f + 3);
        regionPlayerCard[1].setPosition(regionPlayerCard[0].getX() + regionPlayerCard[0].getWidth() + 20, regionPlayerCard[0].getY() + 30);
        regionPlayerCard[5].setPosition(regionPlayerCard[0].getX() - regionPlayerCard[0].getWidth() - 20, regionPlayerCard[1].getY());
        regionPlayerCard[3].setPosition(regionPlayerCard[0].getX(), MainGame._HEIGHT / 2 + 135f - regionPlayerCard[3].getHeight() - 5);
        regionPlayerCard[2].setPosition(regionPlayerCard[1].getX(), regionPlayerCard[3].getY());
        regionPlayerCard[4].setPosition(regionPlayerCard[5].getX(), regionPlayerCard[3].getY());

        // Round label is 200 px wide, centred horizontally, and placed just below the screen
        // centre, between the two rows of seat areas.
        lblRound = new MyLabel("ROUND","1",false,new Label.LabelStyle(ResourceManager.shared().fontHomeTitle, Color.WHITE));
        lblRound.setFontScale(0.7f);
        lblRound.setSize(200, 80);
        lblRound.setAlignment(Align.center);
        lblRound.setPosition(MainGame._WIDGTH / 2 - lblRound.getWidth()/2, MainGame._HEIGHT / 2 - 15);
        addActor(lblRound);

        // Added to the stage so its actions are updated every frame, even though it draws nothing.
        groupAction = new Group();
        addActor(groupAction);
    }

    @Override
    protected void addButton() {
        super.addButton();

        btnDanh = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("gamebtn1"), 0.5F,"DISCARD", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                // Clears keyboard focus first so the button doesn't keep focus after the click.
                setFocus(null);
                // Only the first selected card is sent. An empty or null selection shows the
                // NoCardFound toast and sends nothing, leaving the buttons as they were.
                int[] arrCardChoose = players[0].cardHand.getArrCardChoose();
                if (arrCardChoose == null || arrCardChoose.length <= 0) {
                    // SHOW THÔNG BÁO
                    screen.toast.showToast(ResourceManager.shared().BundleLang.format("NoCardFound"));
                    return;
                }
                // Type 1 is a discard. Both buttons hide, and isSendingDiscard stays set until
                // onFireCard reports seat 0 or onFireCardFail runs.
                SendData.onFireCardCatte(1, arrCardChoose[0]);
                btnDanh.setVisible(false);
                btnThiep.setVisible(false);
                isSendingDiscard = true;
            }
        };
        btnDanh.setSize(btnDanh.getWidth(), btnDanh.getHeight());
        btnDanh.setVisible(true);

        btnThiep = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("gamebtn3"), 0.5F,"PASS_CATTE", ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                setFocus(null);
                int[] arrCardChoose = players[0].cardHand.getArrCardChoose();
                if (arrCardChoose == null || arrCardChoose.length <= 0) {
                    // SHOW THÔNG BÁO
                    screen.toast.showToast(ResourceManager.shared().BundleLang.format("NoCardFound"));
                    return;
                }
                // Type -1 is a pass. When the server echoes it, onFireCard forwards ft < 0 as a
                // flag to cardHand.onfireCard while the player has fewer than four cardCatte
                // cards.
                SendData.onFireCardCatte(-1, arrCardChoose[0]);
                btnDanh.setVisible(false);
                btnThiep.setVisible(false);
                isSendingDiscard = true;
            }
        };
        btnThiep.setSize(btnThiep.getWidth(), btnThiep.getHeight());
        btnThiep.setVisible(true);
        // Pass button is placed right of centre by 2.4 card widths (0.8 * 3) and 10 px above the
        // bottom edge; discard then copies that position.
        btnThiep.setPosition(MainGame._WIDGTH / 2 + Card._W() * 0.8f * 3, 10);
        btnDanh.setPosition(btnThiep.getX(), btnThiep.getY());

        addActor(btnThiep);
        // Discard is added last, so it draws on top if both buttons are ever visible together.
        addActor(btnDanh);
    }

    @Override
    public void startTableOk(int[] cards, Message ms, String[] nameP) {
        super.startTableOk(cards, ms, nameP);
        // Clears leftovers from the previous game: hand types back to 0, the Chay counters, the
        // pending-send flag and any last-round animation still queued.
        resetAllCardPlayer();
        numberPlayerChay = 0;
        isMeChay = false;
        isSendingDiscard = false;
        groupAction.clearActions();
        for (int i = 0; i < nUsers; i++) {
            players[i].cardHand.setVisible(true);
        }

        // A seated user gets real cards in seat 0, and the seat slides from xCenter to its seat
        // position over 0.5 s. A spectator's seat 0 stays at xCenter with no cards dealt here.
        if (BaseInfo.gI().mainInfo.isSit) {
            players[0].setPosition(posPlayer[0].x, posPlayer[0].y);
            players[0].setCardHand(cards, true, false, false);
            players[0].setPosition(xCenter, posPlayer[0].y);
            players[0].addAction(Actions.moveTo(posPlayer[0].x, posPlayer[0].y, 0.5f));
        } else {
            players[0].setPosition(xCenter, posPlayer[0].y);
        }

        for (int i = 0; i < players.length; i++) {
            if (!players[i].isPlaying())
                continue;
            // && binds tighter than ||, so every playing seat other than 0 gets six card backs,
            // and seat 0 gets them too when the user isn't sitting.
            if (i != 0 || i == 0 && !BaseInfo.gI().mainInfo.isSit)
                addCardHandOtherPlayer(6, i);
        }
        // Each game starts at round 1 with no card to beat.
        setRound(1);
        currentBiggestCard = -1;
    }

    @Override
    public void onStartForView(String[] playerJoin, Message m) {
        // Spectator version of startTableOk: it deals no local hand and leaves isSendingDiscard
        // untouched, but otherwise resets the same state and deals six backs to playing seats.
        super.onStartForView(playerJoin, m);
        resetAllCardPlayer();
        numberPlayerChay = 0;
        isMeChay = false;
        for (int i = 0; i < nUsers; i++) {
            players[i].cardHand.setVisible(true);
        }
        groupAction.clearActions();

        for (int i = 0; i < players.length; i++) {
            if (!players[i].isPlaying())
                continue;
            if (i != 0 || i == 0 && !BaseInfo.gI().mainInfo.isSit)
                addCardHandOtherPlayer(6, i);
        }
        setRound(1);
        currentBiggestCard = -1;
    }

    @Override
    public void onJoinTableSuccess(String nick) {
        // Empty seats show an invite; masterID is cleared after joining.
        for (int i = 0; i < nUsers; i++) {
            players[i].setInvite(!players[i].isSit());
        }
        masterID = "";
    }

    @Override
    public void setMasterSecond(String name) {
        // Same invite refresh as onJoinTableSuccess, without touching masterID.
        for (int i = 0; i < nUsers; i++) {
            players[i].setInvite(!players[i].isSit());
        }
    }

    @Override
    public void setTurn(String nick, Message m) {
        super.setTurn(nick, m);
        try {
            // checkNewRound must run before handleButtonByTurn and before the player later picks a
            // card, so setButtonByCard sees -1 when a new trick begins.
            checkNewRound(nick);
            setFocus(null);
            System.out.println("Set Turn: " + nick);
            handleButtonByTurn(nick);
            this.turnName = nick;
            // When the turn comes back to the player who fired last, finishTurn is set. onFireCard
            // clears it again on the next fire.
            if (turnName.equals(nickFire)) {
                finishTurn = true;
                setFocus(null);
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so a bad turn message doesn't stop the
            // stage.
            e.printStackTrace();
        }
    }

    @Override
    public void setTurn(String nick, int timerTurn) {
        super.setTurn(nick, timerTurn);
        // Timer-based variant used by reconnect and snapshot code. It has no try/catch, so an
        // exception from checkNewRound reaches the caller.
        checkNewRound(nick);
        handleButtonByTurn(nick);
    }

    /**
     * A new trick starts when the turn player has played at least as many cardCatte cards as every
     * playing seat. Example: with counts 2, 2 and 2, the turn player with 2 resets
     * currentBiggestCard to -1. If the turn player has 1 while another seat has 2, the trick goes
     * on and the card to beat stays.
     */
    void checkNewRound(String nick) {
        int turnPos = getPlayer(nick);
        int cardLength = players[turnPos].cardCatte.getSize();
        boolean isNewRound = true;
        for (int i = 0; i < players.length; i++) {
            if (players[i].isPlaying() && cardLength < players[i].cardCatte.getSize()) {
                isNewRound = false;
            }
        }
        if (isNewRound) {
            currentBiggestCard = -1;
        }
    }

    void handleButtonByTurn(String nick) {
        // On the local turn, both buttons stay hidden and the hand is unlocked with
        // setAllMo(false); setButtonByCard shows a button once a card is picked. With two cards
        // left, the discard label becomes SHOW.
        if (nick.equalsIgnoreCase(BaseInfo.gI().mainInfo.idPlayer)) {
            setFocus(null);
            players[0].cardHand.setAllMo(false);
            btnDanh.setVisible(false);
            btnThiep.setVisible(false);
            btnDanh.myLabel.setText("DISCARD");
            if (players[0].cardHand.getSize() == 2) {
                btnThiep.setVisible(false);
                btnDanh.myLabel.setText("SHOW");
            }
        } else {
            setFocus(null);
            btnDanh.setVisible(false);
            btnThiep.setVisible(false);
            // On another player's turn, every local card gets setAllMo(true) and both buttons
            // hide.
            players[0].cardHand.setAllMo(true);
        }
    }

    @Override
    public void onFireCard(String user, String nextTurn, int[] arrCard, int ft, int round) {
        System.out.println("--> On Fire Card: " + user + " " + arrCard[0] + " " + ft);
        BaseInfo.gI().startchiabaiAudio();
        // nickFire records who fired, so setTurn can tell when the turn returns to them;
        // finishTurn resets for the new fire.
        this.nickFire = user;
        finishTurn = false;

        // The echo of the local player's own card ends the pending send, so buttons may show again
        // on the next turn.
        if (getPlayer(user) == 0) {
            isSendingDiscard = false;
        }
        // A player's first four fired cards go to cardCatte, and any later card goes to
        // cardCatteTrung. Example: a player who already has 4 cardCatte cards puts the fifth in
        // cardCatteTrung. The pass flag is forwarded only for cardCatte; in cardCatteTrung it is
        // always false.
        if (players[getPlayer(user)].cardCatte.getSize() < 4) {
            players[getPlayer(user)].cardHand.onfireCard(arrCard, players[getPlayer(user)].cardCatte, ft < 0, ft == 0);

        } else {
            players[getPlayer(user)].cardHand.onfireCard(arrCard, players[getPlayer(user)].cardCatteTrung, false, ft == 0);
        }
        players[getPlayer(user)].setTurn(false);

        // A type 1 discard becomes the card to beat. It is focused in cardCatte while
        // cardCatteTrung is empty, or in cardCatteTrung when that group holds exactly one card.
        if (ft == 1) {
            currentBiggestCard = arrCard[0];
            System.out.println("Check Size Card Catte: " + players[getPlayer(user)].cardCatte.getSize());
            if (players[getPlayer(user)].cardCatte.getSize() <= 4 && players[getPlayer(user)].cardCatteTrung.getSize() <= 0) {
                players[getPlayer(user)].cardCatte.getCardbyID(arrCard[0]).setFocus(true);
            }
            if (players[getPlayer(user)].cardCatteTrung.getSize() == 1) {
                players[getPlayer(user)].cardCatteTrung.getCardbyID(arrCard[0]).setFocus(true);
            }
        }

        // After the local seated player's own fire, their hand is laid out again if a selection is
        // still present.
        if (getPlayer(user) == 0 && players[0].cardHand.getArrCardChoose() != null && BaseInfo.gI().mainInfo.isSit)
            players[0].cardHand.reAddAllCard();

        // SET CARD
        if (players[getPlayer(user)].cardCatte.getSize() <= 4 && players[getPlayer(user)].cardCatteTrung.getSize() <= 0 && ft == 1) {
            int size = players[getPlayer(user)].cardCatte.getSize();
            for (int j = 0; j < players.length; j++) {
                if (players[j].getName().equals(user) || !players[j].isPlaying() || players[j].cardCatte.getSize() != size)
                    continue;

                // After a discard within the first four cards, every other playing seat that has
                // played the same count gets setCardMoByPos at that position, unless its state
                // there is -1. Example: a third discard gives size 3, so position 2 is marked on
                // each seat with three cards.
                if (players[j].cardCatte.getStatCardByPos(size - 1) == -1) {
                    continue;
                }
                players[j].cardCatte.setCardMoByPos(size - 1);

            }
        }


        // THIẾP CATTE TRUNG
        if (players[getPlayer(user)].cardCatteTrung.getSize() > 0) {
            // Same marking for cardCatteTrung after a discard there, matched by equal
            // cardCatteTrung size, with no state check.
            int size = players[getPlayer(user)].cardCatteTrung.getSize();
            if (ft == 1) {
                for (int j = 0; j < players.length; j++) {
                    if (players[j].getName().equals(user) || !players[j].isPlaying() || players[j].cardCatteTrung.getSize() != size)
                        continue;
                    players[j].cardCatteTrung.setCardMoByPos(size - 1);
                }
            }
        }

        // CATTE +> CHẠY CATTE
        if (players[getPlayer(user)].cardCatte.getSize() == 4 && players[getPlayer(user)].cardCatteTrung.getSize() <= 0) {
            // When the firing player completes four cardCatte cards with cardCatteTrung empty,
            // every seat holding four cards is rechecked, including seats not marked playing.
            numberPlayerChay = 0;
            isMeChay = false;
            for (int j = 0; j < players.length; j++) {
                if (players[j].cardCatte.getSize() == 4) {
                    boolean isCatteChay = players[j].cardCatte.checkCatteChay();
                    if (isCatteChay) {
                        players[j].setChayCatte();
                        numberPlayerChay += 1;
                        if (j == 0)
                            isMeChay = true;
                    }
                }
            }
            // SẠP LÀNG
            if (numberPlayerChay == getTotalPlayerPlaying() - 1 && getTotalPlayerPlaying() > 2 && BaseInfo.gI().mainInfo.isSit && players[0].isPlaying()) {// tất cả MAX trừ mình
                showEffSapLang();
            }

        }

        // setTurn runs after the board groups are updated, so checkNewRound compares the new card
        // counts; passing a null Message goes to the base setTurn.
        setTurn(nextTurn, null);
        setRound(round);
    }

    /**
     * Shows BIGLOSE if seat 0 is among the Chay seats and BIGWIN otherwise, then hides the dialog
     * after 2 s through a stage action.
     */
    void showEffSapLang() {
        System.out.println("Show Eff Sap Lang: " + isMeChay);
        if (isMeChay) {
            screen.dialogGetMoney.onShow("", "BIGLOSE", true, false);
        } else {
            screen.dialogGetMoney.onShow("", "BIGWIN", true, true);
        }
        addAction(Actions.sequence(Actions.delay(2), Actions.run(new Runnable() {
            @Override
            public void run() {
                screen.dialogGetMoney.onHide();
            }
        })));
    }

    @Override
    public void onFireCardFail() {
        super.onFireCardFail();
        // The server rejected the card, so the pending-send block is lifted and setButtonByCard
        // can show buttons again.
        isSendingDiscard = false;
    }

    @Override
    public void InfoCardPlayerInTbl(Message m, String nickTurn, int timerTurn, byte numbPlayer) {
        super.InfoCardPlayerInTbl(m, nickTurn, timerTurn, numbPlayer);
        try {
            // Snapshot when joining a table mid-game. For each player it reads a name, a hand
            // count and an on-board count, then id/state byte pairs: up to four into cardCatte and
            // the rest into cardCatteTrung. Example: an on-board count of 6 splits into 4 and 2.
            groupAction.clearActions();
            for (int i = 0; i < nUsers; i++) {
                players[i].cardHand.setVisible(true);
            }

            String[] playerName = new String[numbPlayer];

            for (int i = 0; i < numbPlayer; i++) {
                playerName[i] = m.reader().readUTF();
                players[getPlayer(playerName[i])].setPlaying(true);
                byte numbcard = m.reader().readByte();
                byte numbcardHand = numbcard;

                // The message carries only a hand count for these players, so every hand entry is
                // filled with id 52.
                int[] arrCardHand = new int[numbcardHand];
                for (int j = 0; j < arrCardHand.length; j++) {
                    arrCardHand[j] = 52;
                }

                byte numbcardOnBoard = m.reader().readByte();
                int[] arrcardOnBoard;
                int[] arrCardState;
                boolean[] isMo;
                int[] arrcardOnBoardTrung1, arrcardOnBoardTrungstate;

                int sizeqCatte = numbcardOnBoard, sizeqQuanXau = 0;

                if (numbcardOnBoard > 4) {
                    sizeqCatte = 4;
                    sizeqQuanXau = numbcardOnBoard - sizeqCatte;
                }

                // otherMaxSizecard is raised before the card loop, so the check below looks at the
                // furthest position any player parsed so far has reached, not only this player's.
                if (numbcardOnBoard > otherMaxSizecard)
                    otherMaxSizecard = numbcardOnBoard;

                arrcardOnBoard = new int[sizeqCatte];
                isMo = new boolean[sizeqCatte];
                arrCardState = new int[sizeqCatte];

                arrcardOnBoardTrung1 = new int[sizeqQuanXau];
                arrcardOnBoardTrungstate = new int[sizeqQuanXau];

                for (int j = 0; j < arrcardOnBoard.length; j++) {
                    byte idCateOnBoard = m.reader().readByte();
                    byte statCard = m.reader().readByte();

                    arrcardOnBoard[j] = idCateOnBoard;
                    arrCardState[j] = statCard;
                    isMo[j] = statCard < 0;

                    // A state of 1 at the last position of the longest row marks that card as the
                    // current card to beat. Example: if the maximum is 3, only j == 2 with state 1
                    // sets it.
                    if (j == otherMaxSizecard - 1 && statCard == 1) {
                        currentBiggestCard = idCateOnBoard;
                    }
                }

                for (int j = 0; j < arrcardOnBoardTrung1.length; j++) {
                    arrcardOnBoardTrung1[j] = m.reader().readByte();
                    arrcardOnBoardTrungstate[j] = m.reader().readByte();
                }

                // Each group gets its new cards and states and is then laid out again with
                // reAddAllCardCatte.
                players[getPlayer(playerName[i])].cardCatteTrung.setArrCard(arrcardOnBoardTrung1, arrcardOnBoardTrungstate, false, false, false);
                players[getPlayer(playerName[i])].cardCatteTrung.reAddAllCardCatte();

                players[getPlayer(playerName[i])].cardCatte.setArrCard(arrcardOnBoard, arrCardState, false, false, false);
                players[getPlayer(playerName[i])].cardCatte.reAddAllCardCatte();

                players[getPlayer(playerName[i])].cardHand.setArrCard(arrCardHand, false, true, false);
            }

            // Turn and timer are applied only after all players are parsed; a read error skips
            // this and leaves earlier seats updated.
            setTurn(nickTurn, timerTurn);
        } catch (Exception e) {

        }
    }

    @Override
    public void onInfome(Message m) {
        super.onInfome(m);
        try {
            // Reconnect data for the local player: real hand card ids, board id/state pairs, then
            // the turn nick, its timer and nickFire, read in that order.
            isStart = true;
            players[0].setPlaying(true);
            players[0].setPosition(posPlayer[0].x, posPlayer[0].y);
            disableAllBtnTable();
            byte numbcard = m.reader().readByte();
            byte numbcardHand = numbcard;

            int[] arrCardHand = new int[numbcardHand];
            for (int j = 0; j < arrCardHand.length; j++) {
                arrCardHand[j] = m.reader().readByte();
            }

            byte numbcardOnBoard = m.reader().readByte();
            int[] arrcardOnBoard, arrCardState, arrcardOnBoardTrung1;

            int sizeqCatte = numbcardOnBoard, sizeqQuanXau = 0;

            // Uses otherMaxSizecard as left by earlier snapshot parsing (0 if none). If the local
            // row is as long as that maximum, the trick is treated as new.
            if (otherMaxSizecard == numbcardOnBoard)
                currentBiggestCard = -1;

            if (numbcardOnBoard > 4) {
                sizeqCatte = 4;
                sizeqQuanXau = numbcardOnBoard - sizeqCatte;
            }

            arrcardOnBoard = new int[sizeqCatte];
            arrCardState = new int[sizeqCatte];
            arrcardOnBoardTrung1 = new int[sizeqQuanXau];

            for (int j = 0; j < arrcardOnBoard.length; j++) {
                byte idCateOnBoard = m.reader().readByte();
                byte statCard = m.reader().readByte();
                arrcardOnBoard[j] = idCateOnBoard;
                arrCardState[j] = statCard;
            }

            // States for cards beyond four are read only to advance the stream and are not kept.
            for (int j = 0; j < arrcardOnBoardTrung1.length; j++) {
                arrcardOnBoardTrung1[j] = m.reader().readByte();
                m.reader().readByte();
            }

            players[0].cardCatteTrung.setArrCard(arrcardOnBoardTrung1, new int[]{1, 1}, false, false, false);
            players[0].cardCatte.setArrCard(arrcardOnBoard, arrCardState, false, false, false);

            for (int i = 0; i < arrcardOnBoard.length; i++) {
                // A negative state calls setUp on the board card, and a state of 0 calls setMo.
                players[0].cardCatte.getCardbyPos(i).setUp(arrCardState[i] < 0);
                players[0].cardCatte.getCardbyPos(i).setMo(arrCardState[i] == 0);
            }

            players[0].setCardHand(arrCardHand, false, false, false);

            String nick = m.reader().readUTF();
            int timer = m.reader().readInt();

            nickFire = m.reader().readUTF();

            // The turn is applied last, so button state reflects the restored hand and board.
            setTurn(nick, timer);
        } catch (Exception e) {

        }
    }

    @Override
    public void onResumeGame(int timerTurn, String turn) {
        // Only resets the turn when a turn nick is given; otherwise it does nothing.
        if (!turn.isEmpty())
            resetTurn(turn, timerTurn);
    }

    @Override
    public void onFinishGame(Message m) {
        super.onFinishGame(m);
        // The Chay counters are cleared so a later game starts its count from zero.
        numberPlayerChay = 0;
        isMeChay = false;
    }

    /**
     * players is typed as the base player array, so the cast reaches CattePlayer.setCardHandType;
     * type 0 is the starting type used by every start and reset.
     */
    private void resetAllCardPlayer() {
        for (int i = 0; i < nUsers; i++) {
            ((CattePlayer) players[i]).setCardHandType(0);
        }
    }

    @Override
    public void resetData() {
        super.resetData();
        players[0].setX(xCenter);
        btnDanh.setVisible(false);
        btnThiep.setVisible(false);
        lblRound.setText("");
        // Nulling these lists makes any still-queued last-round runnable skip its work, since each
        // one checks for null before using them.
        listIdLastRound = null;
        listCardLastRound = null;
        btnDanh.myLabel.setText("DISCARD");
        btnThiep.myLabel.setText("PASS_CATTE");
        resetAllCardPlayer();
        numberPlayerChay = 0;
        isMeChay = false;
        isSendingDiscard = false;
        groupAction.clearActions();
    }

    /**
     * Stores the round and shows it in the label with the ROUND key.
     */
    void setRound(int r) {
        _round = r;
        lblRound.setText("ROUND",""+_round,false);
    }

    /**
     * Player ids and cards from the last round, read later by the queued reveal runnables;
     * resetData sets them to null.
     */
    String[] listIdLastRound;
    Integer[] listCardLastRound;

    @Override
    public void onLastRoundCatte(Message m) {
        try {
            System.out.println("--- Last Round Catte ---");
            // Reads a count, then for each entry an id, a card byte and a long. A positive long is
            // followed by the winner's amount and the loser's id; that entry's id becomes the
            // winner and the long is the loser's amount. Only the last such entry is kept.
            byte size = m.reader().readByte();
            listIdLastRound = new String[size];
            listCardLastRound = new Integer[size];
            String idLose = "", idWin = "";
            long winMoney = 0, loseMoney = 0;
            for (int i = 0; i < size; i++) {
                listIdLastRound[i] = m.reader().readUTF();
                int card = m.reader().readByte();
                listCardLastRound[i] = card;
                long val = m.reader().readLong();
                if (val > 0) {
                    winMoney = m.reader().readLong();
                    idLose = m.reader().readUTF();
                    idWin = listIdLastRound[i];
                    loseMoney = val;
                }
            }
            System.out.println("Money Change: "+loseMoney+" | "+winMoney+" | "+idLose);

            Action[] actionRuns = new Action[size];
            // One step per entry: point the spotlight at that player, wait 1.5 s, then move their
            // card into cardCatteTrung and hide the hand. All steps are chained, so three entries
            // take about 4.5 s.
            for (int i = 0; i < size; i++) {
                final int cardTemp = listCardLastRound[i];
                final int index = i;
                // Copies of the totals and ids for the inner runnables, fixed at the values read
                // from this message.
                long st = winMoney;
                long st2 = loseMoney;
                String idStrW = idWin;
                String idStrL = idLose;
                actionRuns[i] = Actions.sequence(Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (listIdLastRound != null && listIdLastRound.length>index)
                            rotateDenPinToPlayer(getPlayer(listIdLastRound[index]));
                        } catch (Exception e) {
                            System.out.println("Except Catte");
                            System.out.println(e);
                        }
                    }
                }), Actions.delay(1.5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        try {
                        	System.out.println("New Runnable Catte Last Round: "+listIdLastRound);
                            if (listIdLastRound != null && listIdLastRound.length>index) {
                            	System.out.println("----> List Id Last Round: "+listIdLastRound.length);
                                players[getPlayer(listIdLastRound[index])].cardHand.onfireCard(new int[]{cardTemp}, players[getPlayer(listIdLastRound[index])].cardCatteTrung, false, false);
                                players[getPlayer(listIdLastRound[index])].cardHand.setVisible(false);
                                // tranfer
                                if (st2 > 0 && idStrW == listIdLastRound[index]) {
                                    tranferMoneyEffFromUserCenterTable(idStrL, idStrW);
                                    players[getPlayer(idStrL)].setMoneyChange(st2 * -1);
                                    players[getPlayer(listIdLastRound[index])].setMoneyChange(st);
                                }
                            }
                        } catch (Exception e) {
                            System.out.println("Except Catte");
                            System.out.println(e);
                        }
                    }
                }));
            }
            // Runs on groupAction, so start, resume and reset can cancel the whole reveal by
            // clearing that group.
            groupAction.addAction(Actions.sequence(actionRuns));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMoneyAnimation(byte baomoney, String msgReslt, ArrayList<String> listPlayerWin) {
        super.onMoneyAnimation(baomoney, msgReslt, listPlayerWin);
    }

    public void setButtonByCard(int card) {
        // Spectators and a pending send always hide both buttons; -1 (no selection) also hides
        // them and clears focus.
        if (!BaseInfo.gI().mainInfo.isSit || isSendingDiscard) {
            btnDanh.setVisible(false);
            btnThiep.setVisible(false);
            return;
        }
        if (card == -1) {
            setFocus(null);
            btnDanh.setVisible(false);
            btnThiep.setVisible(false);
            return;
        }
        // With no card to beat, only discard shows. Otherwise, with more than two cards in hand,
        // CatteCard.isValid decides: a valid card gets discard, and any other gets pass only, plus
        // a FoldAxeCatte notice when the card is an axe. With two or fewer cards, discard always
        // shows.
        if (currentBiggestCard == -1) {
            btnDanh.setVisible(true);
            setFocus(btnDanh);
            btnThiep.setVisible(false);
        } else {
            if (players[0].cardHand.getSize() > 2) {
                if (CatteCard.isValid(currentBiggestCard, card)) {
                    btnDanh.setVisible(true);
                    setFocus(btnDanh);
                    btnThiep.setVisible(false);
                } else {
                    btnDanh.setVisible(false);
                    btnThiep.setVisible(true);
                    setFocus(btnThiep);
                    if (CatteCard.isAxe(card)) {
                        screen.notice.showNotice("FoldAxeCatte");
                    }
                }
            } else {
                btnDanh.setVisible(true);
                setFocus(btnDanh);
                btnThiep.setVisible(false);
            }
        }
    }

    @Override
    public void specialWin(String master, int typeSpecialWin) {
        // Types 1 to 4 map to message keys, and any other value shows Dragon. The local winner
        // gets the win dialog; otherwise the loss dialog shows along with showOtherSpecialWin.
        // Either dialog hides after 4 s.
        String msgType = "";
        if (typeSpecialWin == specialWinType.ALLSMAIL.getValue()) {
            msgType = "ALLSMALL";
        } else if (typeSpecialWin == specialWinType.FLUSH.getValue()) {
            msgType = "FLUSH";
        } else if (typeSpecialWin == specialWinType.FOUROFKIND.getValue()) {
            msgType = "FOUROFKIND";
        } else if (typeSpecialWin == specialWinType.FOUROFKINA.getValue()) {
            msgType = "FOUROFKINDAXE";
        } else {
            msgType = "Dragon";
        }

        if (getPlayer(master) == 0) {
            screen.dialogGetMoney.onShow("INSTANTWIN", msgType, true, true);
        } else {
            screen.dialogGetMoney.onShow("INSTANTWIN", msgType, true, false);
            showOtherSpecialWin(master, msgType);
        }
        addAction(Actions.sequence(Actions.delay(4), Actions.run(new Runnable() {
            @Override
            public void run() {
                screen.dialogGetMoney.onHide();
            }
        })));
    }

    /**
     * Integer codes compared against the special-win type number received from the server.
     */
    public enum specialWinType {
        ALLSMAIL(1), FLUSH(2), FOUROFKIND(3), FOUROFKINA(4);
        private final int value;

        private specialWinType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }

}

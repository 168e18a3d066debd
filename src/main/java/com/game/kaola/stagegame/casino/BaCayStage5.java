/*
 * Drives a five-seat Ba Cay card table on top of CasinoStage, turning server messages into seat,
 * card, chip and button updates. Handlers such as startTableOk, onDearCardBacay,
 * InfoCardPlayerInTbl and onFinishGameOld read each payload field by field, so their read order
 * must match what the server writes. They set the shared phase in stateGame and the isStart and
 * isShowBet flags; handleAllButton reads those flags to decide which of the four buttons and the
 * bet slider show. An empty masterID means the table itself is banker, so the banker group shows
 * its own cards and score; otherwise a seated player is master. act runs every frame and turns
 * turntimeBC and timeReceiveTurnBC into the countdown text.
 */
package com.game.kaola.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.components.InfoWin;
import com.game.kaola.components.PlayerInfo;
import com.game.kaola.group.ArrayCard;
import com.game.kaola.group.Card;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.network.Message;
import com.game.kaola.player.ABSUser;
import com.game.kaola.player.BaCayPlayer5;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyLabel;

import java.util.ArrayList;

public class BaCayStage5 extends CasinoStage {
    static float ybutton;
    private Group banker;

    private ArrayCard bankerArrayCard;
    private int[] bankerArrayCardValue;
    private int bankerScore;
    private Image bgScoreBanker;
    private MyButton btnBeBanker, btnBet, btnCancelBanker, btnCancelBet;

    Label currentMoney;
    private long currentMoneyBetSelect;

    /**
     * Set by onTimeAuToStart together with time; nothing shown here reads it.
     */
    private long currentTime1;

    private Group groupAction;
    Image image;
    private Label lbScoreBanker;
    MyLabel lbl_timeBC;
    long minMoney;

    private Image pointerHand;
    private Group slider;
    Slider slider2;

    byte time;
    long timeReceiveTurnBC;
    long timeStart;
    int turntimeBC;
    float yTouch;

    /**
     * A fifth of the screen width.
     */
    float wTime = MainGame._WIDGTH * .2f;

    /**
     * Reset to 0 each time normal cards are dealt in onDearCardBacay.
     */
    public int soBaiNan = 0;

    private int stateGame = 0; // 0 la chua chia bai, 1 la di cuoc, 2 la mo bai

    /**
     * True while the local player can still choose a bet. The bet button flips it, a server bet
     * confirmation clears it, and handleAllButton reads it to pick between the slider with
     * BET/Cancel and a lone BetAgain button.
     */
    private boolean isShowBet = true;

    /**
     * Set once the master presses CancelBanker, so handleAllButton does not show that button again
     * until resetData or startTableOk clears it.
     */
    private boolean isCanceledBanker = false;

    /**
     * Counts allCardFinish calls this round. The table banker's cards are revealed only when this
     * reaches the number of playing seats.
     */
    private int numberPlayerFinishCard = 0;
    /**
     * Bet cap inputs read at table start and used by getMaxTo. Values of zero or below are
     * replaced with defaults the first time getMaxTo runs.
     */
    private int param1CalMaxTo = 0, param2CalMaxTo = 0, paramNCalMaxTo = 0;

    public BaCayStage5(MainScreen mainScreen) {
        super(mainScreen);
    }

    @Override
    public void setMasterSecond(String banker) {
        for (int i = 0; i < nUsers; i++) {
            if (!players[i].isSit()) {
                players[i].setInvite(true);
            } else players[i].setInvite(false);
        }
    }

    @Override
    public void resetData() {
        super.resetData();
        stateGame = 0;
        isShowBet = true;
        isCanceledBanker = false;
        numberPlayerFinishCard = 0;
        currentMoneyBetSelect = 0;
        handleAllButton(true);
        lbl_timeBC.setVisible(false);
        lbScoreBanker.setVisible(false);
        resetAllCardPlayer();
        bankerArrayCard.removeAllCard();
        bankerArrayCardValue = new int[0];
        groupAction.clearActions();
    }

    @Override
    protected void initOther() {
        super.initOther();

        lbl_timeBC = new MyLabel("", new Label.LabelStyle(ResourceManager.shared().fontNormal, Color.WHITE));
        lbl_timeBC.setFontScale(.5f);
        lbl_timeBC.setPosition(0, MainGame._HEIGHT / 2 - 5);
        lbl_timeBC.setWidth(MainGame._WIDGTH);
        lbl_timeBC.setAlignment(Align.center);
        addActor(lbl_timeBC);
        lbl_timeBC.setVisible(false);
        pointerHand = new Image(ResourceManager.shared().atlasMain.findRegion("hand"));
        pointerHand.setOrigin(pointerHand.getWidth() / 2, pointerHand.getHeight() / 2);
        pointerHand.setTouchable(Touchable.disabled);
        addActor(pointerHand);
    }

    @Override
    public void initPlayer() {
        nUsers = 5;
        initPos();
        initGhe();
        players = new BaCayPlayer5[nUsers];
        for (int i = 0; i < nUsers; i++) {
            players[i] = new BaCayPlayer5(i, this);
            addActor(players[i]);
        }
    }

    @Override
    public void addButton() {
        super.addButton();
        groupAction = new Group();
        addActor(groupAction);

        banker = new Group();
        addActor(banker);
        Image cai = new Image(ResourceManager.shared().atlasMainBum.findRegion("Banker"));
        cai.setSize(cai.getWidth() * .5f, cai.getHeight() * .5f);
        banker.setSize(cai.getWidth(), cai.getHeight());
        banker.setPosition(MainGame._WIDGTH / 2 - banker.getWidth() / 2, MainGame._HEIGHT / 2 + 80);
        banker.addActor(cai);
        // The banker hand starts as three cards of value 52; onDearCardBacay deals the same array
        // again, and the real values go in only when allCardFinish or openCardBanker flips them.
        bankerArrayCard = new ArrayCard(0, MainGame._WIDGTH / 3, false, 3, false, false, screen.game,
                MainScreen.getTypeCard(101));
        bankerArrayCard.setScale(.8f);
        bankerArrayCard.setArrCard(new int[] { 52, 52, 52 });
        bankerArrayCard.setPosition(3 + Card._W() * 1, 28);
        banker.addActor(bankerArrayCard);

        // The score label is hidden until the banker's cards are revealed; its text is replaced
        // there with scoreToString(bankerScore).
        lbScoreBanker = new Label("4 points", new Label.LabelStyle(ResourceManager.shared().font_title, Color.WHITE));
        lbScoreBanker.setWidth(banker.getWidth());
        lbScoreBanker.setHeight(80);
        lbScoreBanker.setAlignment(Align.center);
        lbScoreBanker.setTouchable(Touchable.disabled);
        lbScoreBanker.setPosition(0, -5);
        lbScoreBanker.setVisible(false);
        banker.addActor(lbScoreBanker);

        // Button Add
        btnBeBanker = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("gamebtn1"), .5f, "BeBanker",
                ResourceManager.shared().font, Color.WHITE) {

            @Override
            public void precessClicked() {
                // Asks the server to make this player banker (1); the button hides right away
                // rather than waiting for a reply.
                SendData.dangKyLamCai((byte) 1);
                btnBeBanker.setVisible(false);
            }
        };
        btnBeBanker.setSize(96, 36);
        btnBeBanker.myLabel.setScale(.8f);
        btnBeBanker.setPosition(MainGame._WIDGTH / 2 - btnBeBanker.getWidth() / 2,
                banker.getY() - btnBeBanker.getHeight() + 15);
        addActor(btnBeBanker);
        btnCancelBanker = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("gamebtn3"), .5f, "CancelBanker",
                ResourceManager.shared().font, Color.WHITE) {

            @Override
            public void precessClicked() {
                // Sends -1 to give up the banker seat and sets isCanceledBanker so handleAllButton
                // keeps this button hidden for the rest of the round.
                SendData.dangKyLamCai((byte) -1);
                btnCancelBanker.setVisible(false);
                isCanceledBanker = true;
            }
        };
        btnCancelBanker.setSize(112, 36);
        btnCancelBanker.myLabel.setScale(.8f);
        btnCancelBanker.setPosition(MainGame._WIDGTH / 2 - btnCancelBanker.getWidth() - 80, 5);
        addActor(btnCancelBanker);
        btnBet = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("gamebtn1"), .5f, "BetAgain",
                ResourceManager.shared().font, Color.WHITE) {

            @Override
            public void precessClicked() {
                System.out.println("Send Cuoc: " + slider2.getValue() + " " + isShowBet);
                // While the slider is open, a press sends the slider value as the bet and closes
                // the slider. A press on BetAgain (isShowBet false) only reopens it, and
                // handleAllButton then shows the slider again at currentMoneyBetSelect.
                if (isShowBet) {
                    SendData.onSendCuocBC((long) slider2.getValue());
                    slider.setVisible(false);
                    isShowBet = false;
                    hidePointerHand();
                } else {
                    isShowBet = true;
                }
                handleAllButton(false);

            }
        };
        btnCancelBet = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("gamebtn4"), .5f, "Cancel",
                ResourceManager.shared().font, Color.WHITE) {

            @Override
            public void precessClicked() {
                // Closes the bet choice without sending; handleAllButton then shows BetAgain so
                // the player can reopen it.
                isShowBet = false;
                handleAllButton(false);
            }
        };
        btnBet.setPosition(MainGame._WIDGTH - btnBet.getWidth() - 5, 0);
        btnCancelBet.setPosition(btnBet.getX() - btnCancelBet.getWidth() - 5, btnBet.getY());
        // The slider group is built here, between creating btnBet and adding it, because its
        // position is derived from btnBet.
        addThanhTo();
        addActor(btnBet);
        addActor(btnCancelBet);

    }

    @Override
    public void startTableOk(Message message) {
        super.startTableOk(message);
        try {
            System.out.println("Start Table OKkkkkkkkkkkkkk");
            stateGame = 1;
            bankerArrayCard.removeAllCard();
            lbScoreBanker.setVisible(false);
            isStart = false;
            isShowBet = true;
            isCanceledBanker = false;
            numberPlayerFinishCard = 0;
            currentMoneyBetSelect = 0;
            turntime = 0;
            turntimeBC = message.reader().readByte();
            String master_name = message.reader().readUTF();
            setMaster(master_name);
            // A named master hides the table's banker panel; an empty name shows it. The same
            // check is made again below on masterID.
            if (!master_name.equals("")) {
                banker.setVisible(false);
            } else banker.setVisible(true);
            players[getPlayer(masterID)].setMoneyChip(0);
            for (int i = 0; i < players.length; i++) {
                players[i].resetData();
            }

            // Seat 0 is the local player, marked playing only when seated, before the server's
            // list marks the others.
            if (BaseInfo.gI().mainInfo.isSit) {
                players[0].setPlaying(true);

            }
            lbl_timeBC.setVisible(true);
            // The countdown in act measures from this moment, so the timestamp is taken when the
            // message arrives.
            timeReceiveTurnBC = System.currentTimeMillis();

            if (masterID.equals("")) {
                banker.setVisible(true);
            } else {
                banker.setVisible(false);
            }
            byte nPlayer = message.reader().readByte();
            String[] lstPlayer = new String[nPlayer];
            for (int i = 0; i < nPlayer; i++) {
                lstPlayer[i] = message.reader().readUTF();
                players[getPlayer(lstPlayer[i])].setPlaying(true);
            }
            param1CalMaxTo = message.reader().readByte();
            param2CalMaxTo = message.reader().readByte();
            paramNCalMaxTo = message.reader().readInt();
            // The default stake is placed for everyone before the buttons are shown as being in
            // the betting phase.
            handleAllButton(false);
            allPlayerBetDefault();
            screen.notice.showNotice("StartToBet");
        } catch (Exception e) {
        }
    }

    @Override
    public void onStartForView(Message message) {
        super.onStartForView(message);
        try {
            System.out.println("Start To View");
            isStart = false;
            numberPlayerFinishCard = 0;
            bankerArrayCard.removeAllCard();
            lbScoreBanker.setVisible(false);
            turntimeBC = message.reader().readByte();
            String master_name = message.reader().readUTF();
            setMaster(master_name);
            if (!master_name.equals("")) {
                banker.setVisible(false);
            } else banker.setVisible(true);
            players[getPlayer(masterID)].setMoneyChip(0);
            for (int i = 0; i < players.length; i++) {
                players[i].resetData();
            }
            byte nPlayer = message.reader().readByte();
            String[] lstPlayer = new String[nPlayer];
            for (int i = 0; i < nPlayer; i++) {
                lstPlayer[i] = message.reader().readUTF();
                players[getPlayer(lstPlayer[i])].setPlaying(true);
            }
            lbl_timeBC.setText("TableStartingToBet");
            // Shifts the label by a quarter of its content width; act repeats this each frame,
            // because the text width changes with the text.
            lbl_timeBC.setX(lbl_timeBC.groupContent.getWidth() / 2 * .5f);
            lbl_timeBC.setVisible(true);
            timeReceiveTurnBC = System.currentTimeMillis();
            handleAllButton(false);
            allPlayerBetDefault();
            screen.notice.showNotice("StartToBet");
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Puts the table stake down for each playing seat that is not master: its chip becomes
     * moneyTable plus what it already had, and a chip animation runs from the seat to its chip
     * spot. For example, with moneyTable 100 and an existing chip of 0 the seat shows 100.
     */
    void allPlayerBetDefault() {
        for (int i = 0; i < players.length; i++) {
            if (players[i].isPlaying() && !players[i].isMaster()) {
                players[i].setMoneyChipDefault(BaseInfo.gI().moneyTable + players[i].getMoneyChip());
                tranferMOneyEffByPos(players[i].getX(), players[i].getY(),
                        players[i].xChip + players[i].getX(), players[i].yChip + players[i].getY());
            }
        }
    }

    @Override
    public void onDearCardBacay(Message message) {
        super.onDearCardBacay(message);
        try {
            stateGame = 2;
            isStart = true;
            boolean banToan = message.reader().readByte() > 1;
            turntimeBC = message.reader().readInt();
            int[] cardValue = new int[1];
            if (!banToan) // la ban binh thuong
            {
                byte[] byPos = null;
                int lenByPos = message.reader().readInt();
                byPos = new byte[lenByPos];
                message.reader().read(byPos, 0, lenByPos);
                cardValue = new int[lenByPos];
                for (int i = 0; i < cardValue.length; i++) {
                    // Card values arrive as signed bytes and are widened one by one.
                    cardValue[i] = byPos[i];

                }
            }

            if (masterID.equals("")) {
                byte[] byPos = null;
                int lenByPos = message.reader().readInt();
                byPos = new byte[lenByPos];
                message.reader().read(byPos, 0, lenByPos);
                bankerArrayCardValue = new int[lenByPos];
                for (int i = 0; i < bankerArrayCardValue.length; i++) {
                    bankerArrayCardValue[i] = byPos[i];

                }

                // Banker shows three 52 cards now; bankerArrayCardValue is kept for the reveal in
                // allCardFinish.
                bankerArrayCard.setArrCard(new int[] { 52, 52, 52 }, true, false, false);

                bankerScore = message.reader().readInt();
            }

            if (!banToan) {
                soBaiNan = 0;
                resetAllCardPlayer();
                // The local seated player gets a three-card hand, and cardHand3Cay receives the
                // real values read above; other playing seats get three 52 cards.
                if (BaseInfo.gI().mainInfo.isSit) {
                    players[0].img_hand.setVisible(true);
                    players[0].setCardHand(new int[] { 52, 52, 52 }, true, false, false);
                    players[0].cardHand3Cay.setArrCard(cardValue, true, false, false);

                }
                for (int i = 1; i < players.length; i++) {
                    if (players[i].isPlaying()) {
                        players[i].setCardHand(new int[] { 52, 52, 52 }, true, false, false);

                    }
                }
                BaseInfo.gI().startTimeCountAudio();
            } else {
                resetAllCardPlayer();
                for (int i = 0; i < players.length; i++) {
                    // Seat 0 is skipped only when the local player is seated, so a spectator's
                    // seat 0 is still dealt if it is playing.
                    if (players[i].isPlaying() && (i != 0 || (i == 0 && !BaseInfo.gI().mainInfo.isSit))) {
                        players[i].setCardHand(new int[] { 52, 52, 52 }, true, false, false);

                    }
                }
            }
            lbl_timeBC.setVisible(true);
            turntime = 0;
            // Restarts the countdown with turntimeBC, which in this message is read as an int, not
            // a byte.
            timeReceiveTurnBC = System.currentTimeMillis();
            BaseInfo.gI().startTimeCountAudio();
            handleAllButton(false);
            hidePointerHand();
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    @Override
    public void onTimeAuToStart(byte TimeStart) {
        super.onTimeAuToStart(TimeStart);
        time = TimeStart;
        currentTime1 = System.currentTimeMillis();
        stateGame = 0;
        handleAllButton(false);
    }

    private void resetAllCardPlayer() {

        // Hand type 0 on every seat; the cast is needed because players holds the base type.
        for (int i = 0; i < nUsers; i++) {
            ((BaCayPlayer5) players[i]).setCardHandType(0);
        }

    }

    @Override
    public void setMaster(String master_name) {
        super.setMaster(master_name);
    }

    @Override
    public void InfoCardPlayerInTbl(Message ms) {
        try {
            byte count = ms.reader().readByte();
            turntimeBC = ms.reader().readInt();
            stateGame = count + 1;
            isStart = true;
            lbl_timeBC.setVisible(true);
            timeReceiveTurnBC = System.currentTimeMillis();
            byte len = ms.reader().readByte();
            resetAllCardPlayer();
            String[] playerCard = new String[len];
            for (int i = 0; i < len; i++) {

                playerCard[i] = ms.reader().readUTF();
                long moneyBet = ms.reader().readLong();
                players[getPlayer(playerCard[i])].setPlaying(true);
                // A negative bet is skipped, so that seat keeps the chip it already shows.
                if (moneyBet >= 0) players[getPlayer(playerCard[i])].setMoneyChip(moneyBet);
            }
            System.out.println("Info card player state: " + count + " " + stateGame);
            if (stateGame == 1) // trang thai di cuoc
            {
                if (masterID.equals("")) {
                    banker.setVisible(true);
                } else {
                    banker.setVisible(false);
                }
            }
            if (stateGame >= 2) // trang thai mo bai
            {
                setMaster(ms.reader().readUTF());
                if (masterID.equals("")) {
                    byte[] byPos = null;
                    int lenByPos = ms.reader().readInt();
                    byPos = new byte[lenByPos];
                    ms.reader().read(byPos, 0, lenByPos);
                    bankerArrayCardValue = new int[lenByPos];
                    for (int i = 0; i < bankerArrayCardValue.length; i++) {
                        bankerArrayCardValue[i] = byPos[i];

                    }
                    bankerScore = ms.reader().readInt();
                    bankerArrayCard.setArrCard(new int[] { 52, 52, 52 }, false, false, false);
                    banker.setVisible(true);
                } else banker.setVisible(false);
                for (int i = 0; i < len; i++) {
                    String tmp = ms.reader().readUTF();
                    int size = ms.reader().readInt();

                    // A count of 0 means this player has not opened yet, so three 52 cards are
                    // shown. A positive count means opened: score and values are shown, and
                    // allCardFinish counts it toward the banker reveal.
                    if (size > 0) {
                        byte[] byPos = null;

                        byPos = new byte[size];
                        ms.reader().read(byPos, 0, size);
                        int[] cArr = new int[size];
                        for (int j = 0; j < cArr.length; j++) {
                            cArr[j] = byPos[j];

                        }
                        int score = ms.reader().readInt();
                        players[getPlayer(tmp)].setDiem(scoreToString(score), false);
                        players[getPlayer(tmp)].cardHand.setArrCard(cArr, false, false, false);
                        allCardFinish(tmp, cArr, score);
                    } else players[getPlayer(tmp)].cardHand.setArrCard(new int[] { 52, 52, 52 }, false, false, false);
                }
            }

        } catch (Exception e) {
            System.out.println("====> Exception 3 Cay");
            System.out.println(e);
        }
    }

    @Override
    public void onResumeGame(int state, int cAll) {
        stateGame = state + 1;
        turntimeBC = cAll;
        if (stateGame == 1) {
            isStart = false;
            screen.notice.showNotice("StartToBet");
        } else isStart = true;
        if (turntimeBC > 0) {
            lbl_timeBC.setVisible(true);
            timeReceiveTurnBC = System.currentTimeMillis();
        }
        handleAllButton(false);
    }

    @Override
    public void allCardFinish(String master, int[] cards, int score) {
        super.allCardFinish(master, cards, score);
        players[getPlayer(master)].currentScore = score;
        players[getPlayer(master)].setDiem(scoreToString(score), false, true);

        numberPlayerFinishCard++;

        if (masterID.equals("") && numberPlayerFinishCard >= getTotalPlayerPlaying()
                && bankerArrayCard.getSize() >= 3) {
            bankerArrayCard.setArrCard(bankerArrayCardValue, false, false, true);
            bankerArrayCard.openFlipCardSeq();

            // Clearing first drops any reveal sequence still queued on groupAction, so only one
            // runs.
            groupAction.clearActions();
            groupAction.addAction(Actions.sequence(Actions.delay(0.3f), Actions.run(new Runnable() {

                @Override
                public void run() {
                    lbScoreBanker.setVisible(true);
                    lbScoreBanker.setText(scoreToString(bankerScore));

                }
            }), Actions.moveTo(lbScoreBanker.getX(), lbScoreBanker.getY() + 20, .3f)));

        }
    }

    /**
     * Same reveal as in allCardFinish without waiting for the player count, using shorter delays
     * (0.1 s and 0.2 s).
     */
    void openCardBanker() {
        if (bankerArrayCard.getSize() >= 3) {
            bankerArrayCard.setArrCard(bankerArrayCardValue, false, false, true);
            bankerArrayCard.openFlipCardSeq();

            groupAction.clearActions();
            groupAction.addAction(Actions.sequence(Actions.delay(0.1f), Actions.run(new Runnable() {

                @Override
                public void run() {
                    lbScoreBanker.setVisible(true);
                    lbScoreBanker.setText(scoreToString(bankerScore));

                }
            }), Actions.moveTo(lbScoreBanker.getX(), lbScoreBanker.getY() + 20, .2f)));

        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (!isStart) {
            long time = turntimeBC - (System.currentTimeMillis() - timeReceiveTurnBC) / 1000;
            if (time <= 0) lbl_timeBC.setVisible(false);
            if (players[0].isMaster()) {
                lbl_timeBC.setText("TimeReceiveBetRemaining", time + "", false);
                lbl_timeBC.setX(lbl_timeBC.groupContent.getWidth() / 2 * .5f);
            } else {
                lbl_timeBC.setText("TimeBetRemaining", time + "", false);
                lbl_timeBC.setX(lbl_timeBC.groupContent.getWidth() / 2 * .5f);

            }
        } else {
            long time = turntimeBC - (System.currentTimeMillis() - timeReceiveTurnBC) / 1000;
            if (time <= 0) lbl_timeBC.setVisible(false);
            if (players[0].isMaster()) {
                lbl_timeBC.setText("TimeOpenCardRemaining", time + "", false);
                lbl_timeBC.setX(lbl_timeBC.groupContent.getWidth() / 2 * .5f);
            } else {
                lbl_timeBC.setText("TimeOpenCardRemaining", time + "", false);
                lbl_timeBC.setX(lbl_timeBC.groupContent.getWidth() / 2 * .5f);

            }
        }
    }

    private void handleAllButton(boolean hideAll) {
        // Spectators never see table controls, whatever the phase.
        if (!BaseInfo.gI().mainInfo.isSit) {
            btnBeBanker.setVisible(false);
            btnCancelBanker.setVisible(false);
            btnBet.setVisible(false);
            btnCancelBet.setVisible(false);
            showButtonCuoc(false);
            return;
        }

        if (hideAll) {

            btnBet.setVisible(false);
            btnCancelBet.setVisible(false);
            btnCancelBanker.setVisible(false);
            btnBeBanker.setVisible(false);
            showButtonCuoc(false);
            return;
        }

        // The master can only give up the banker seat, and only before the deal (phase 0) if they
        // have not already done so.
        if (players[0].isMaster() && BaseInfo.gI().mainInfo.isSit) {
            btnBet.setVisible(false);
            btnCancelBet.setVisible(false);
            showButtonCuoc(false);
            btnCancelBanker.setVisible(false);
            btnBeBanker.setVisible(false);
            if (stateGame == 0) btnCancelBanker.setVisible(!isCanceledBanker);
        } else {
            // Phase 0: BeBanker shows only when the table itself is banker, since only then is the
            // seat free.
            if (stateGame == 0) {
                if (masterID.equals("")) btnBeBanker.setVisible(true);
                else btnBeBanker.setVisible(false);
                btnCancelBanker.setVisible(false);
                showButtonCuoc(false);
                btnBet.setVisible(false);
            } else if (stateGame == 1) {
                // Phase 1 for a playing seat: with isShowBet the slider, BET and Cancel show;
                // otherwise only the button relabelled BetAgain. Non-playing seats see nothing.
                if (players[0].isPlaying()) {
                    btnBeBanker.setVisible(false);
                    btnCancelBanker.setVisible(false);
                    if (isShowBet) {
                        showButtonCuoc(true);
                        btnBet.setVisible(true);
                        btnBet.setText("BET");
                        btnCancelBet.setVisible(true);
                    } else {
                        showButtonCuoc(false);
                        btnBet.setVisible(true);
                        btnBet.setText("BetAgain");
                        btnCancelBet.setVisible(false);
                    }
                } else {
                    btnBeBanker.setVisible(false);
                    showButtonCuoc(false);
                    btnCancelBet.setVisible(false);
                    btnBet.setVisible(false);
                }
            } else if (stateGame == 2) // khi mo bai
            {
                btnBeBanker.setVisible(false);
                showButtonCuoc(false);
                btnCancelBet.setVisible(false);
                btnBet.setVisible(false);
            }
        }
    }

    private void showButtonCuoc(boolean showGroupCuoc) {
        // Showing opens the slider between moneyTable and getMaxTo at the last chosen amount and
        // starts the hand hint on it; hiding closes the slider and stops the hint.
        if (showGroupCuoc) {
            showThanhTo(BaseInfo.gI().moneyTable, getMaxTo(), currentMoneyBetSelect);
            setPointerHandSlider();
        } else {
            slider.setVisible(false);
            hidePointerHand();
        }
    }

    @Override
    public void disableAllBtnTable() {
        super.disableAllBtnTable();

    }

    @Override
    public void onCuoc3Cay(Message ms) {
        super.onCuoc3Cay(ms);
        try {
            byte type = ms.reader().readByte();
            if (type == 1) {
                String masterName = ms.reader().readUTF();
                long currentMoney = ms.reader().readLong();
                players[getPlayer(masterName)].setMoneyChipWithEff(currentMoney);
                BaseInfo.gI().startToAudio();
                if (getPlayer(masterName) == 0 && BaseInfo.gI().mainInfo.isSit) {
                    isShowBet = false;
                }
            } else {
                String playerCuoc = ms.reader().readUTF();
                isShowBet = true;
            }
            handleAllButton(false);
        } catch (Exception e) {
        }
    }

    @Override
    public void onMoneyAnimation(byte type, String master_name, final ArrayList<String> list) {
        float xDes = banker.getX() + banker.getWidth() / 2;
        float yDes = banker.getY();
        if (!master_name.equals("")) {
            ABSUser player = getPlayerObject(master_name);
            xDes = player.getX();
            yDes = player.getY();
        }
        if (type == -1) {
            BaseInfo.gI().startChipAudio();
            for (int i = 0; i < list.size(); i++) {
                ABSUser p = getPlayerObject(list.get(i));
                p.flyMoneyToPos(xDes, yDes, .9f);

                tranferMOneyEffByPos(p.getX() + p.xChip, p.getY() + p.yChip, xDes, yDes);
                players[getPlayer(list.get(i))].setRank(4);
                players[getPlayer(list.get(i))].setDiemLose();

            }
        } else if (type == 0) {
            BaseInfo.gI().startChipAudio();
            for (int i = 0; i < list.size(); i++) {
                final ABSUser p = getPlayerObject(list.get(i));
                groupAction.addAction(Actions.sequence(Actions.delay(.9f), Actions.run(new Runnable() {

                    @Override
                    public void run() {
                        p.flyMoneyReturn();
                    }
                })));
            }
        } else // chi cho nguoi win
        {
            BaseInfo.gI().startChipAudio();
            for (int i = 0; i < list.size(); i++) {
                final ABSUser p = getPlayerObject(list.get(i));
                players[getPlayer(list.get(i))].setRank(5);
                // Copied into finals so the delayed Runnable can use the destination chosen above.
                final float tmpX = xDes;
                final float tmpY = yDes;
                groupAction.addAction(Actions.sequence(Actions.delay(.9f), Actions.run(new Runnable() {

                    @Override
                    public void run() {
                        p.flyMoneyReturn();
                    }
                }), Actions.delay(.3f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        tranferMoneyEffByCenterTable(tmpX, tmpY, p.getX(), p.getY());
                    }
                })));
                players[getPlayer(list.get(i))].setDiemWin();
            }
        }

    }

    @Override
    public void onInfome(Message ms) {
        super.onInfome(ms);
        try {

            isStart = true;
            players[0].setPlaying(true);

            byte number = ms.reader().readByte();
            turntimeBC = ms.reader().readByte();
            timeReceiveTurnBC = System.currentTimeMillis();
            lbl_timeBC.setVisible(true);
            long chip = ms.reader().readLong();
            if (chip > 0) players[0].setMoneyChip(chip);
            System.out.println("Info Me Chip: " + chip);
            if (number == 0) // trang thai di cuoc
            {
                stateGame = 1;
                if (players[0].isMaster()) {
                    lbl_timeBC.setText("TimeReceiveBetRemaining");
                    lbl_timeBC.setX(lbl_timeBC.groupContent.getWidth() / 2 * .5f);
                } else {
                    lbl_timeBC.setText("TimeBetRemaining");
                    lbl_timeBC.setX(lbl_timeBC.groupContent.getWidth() / 2 * .5f);

                }
                lbl_timeBC.setVisible(true);
                timeReceiveTurnBC = System.currentTimeMillis();

                if (masterID.equals("")) {
                    banker.setVisible(true);
                } else {
                    banker.setVisible(false);
                }
            } else // trang thai mo bai
            {
                stateGame = 2;
                byte[] byPos = null;
                int lenByPos = ms.reader().readInt();
                byPos = new byte[lenByPos];
                ms.reader().read(byPos, 0, lenByPos);
                int[] cArr = new int[lenByPos];
                for (int j = 0; j < cArr.length; j++) {
                    cArr[j] = byPos[j];

                }

                int scores = ms.reader().readInt();
                boolean send = ms.reader().readBoolean();
                players[0].setCardHand(new int[] { 52, 52, 52 }, true, false, false);
                players[0].cardHand3Cay.setArrCard(cArr, true, false, false);
                if (send) {
                    players[0].cardHand.setVisible(false);
                    players[0].setDiem(scoreToString(scores), false);
                }
            }
            handleAllButton(false);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    @Override
    public void onJoinTableSuccess(String master_name) {
        for (int i = 0; i < nUsers; i++) {
            if (!players[i].isSit()) {
                players[i].setInvite(true);
            } else players[i].setInvite(false);
        }
        masterID = "";
    }

    @Override
    public void onJoinTableSuccess(Message ms) {
        super.onJoinTableSuccess(ms);
    }

    @Override
    public void onFinishGame(Message ms) {
        super.onFinishGame(ms);
        if (BaseInfo.gI().mainInfo.isSit) {
            players[0].img_hand.setVisible(false);
            players[0].cardHand.removeAllCard();
        }
        lbl_timeBC.setVisible(false);
        if (BaseInfo.gI().media_countdown != null) {
            BaseInfo.gI().media_countdown.pause();
        }
        BaseInfo.gI().startVibrate();
    }

    @Override
    public void onFinishGameOld(Message ms) {
        if (BaseInfo.gI().mainInfo.isSit) {
            players[0].img_hand.setVisible(false);
            players[0].cardHand.removeAllCard();
        }
        lbl_timeBC.setVisible(false);
        try {
            isPlaying = false;
            prevPlayer = -1;
            preCard = -1;
            isStart = false;

            byte len = ms.reader().readByte();

            BaseInfo.gI().infoWin.clear();
            for (int i = 0; i < len; i++) {
                String name = ms.reader().readUTF();
                long moneyArr = ms.reader().readLong();
                String tmpName = players[getPlayer(name)].full_name;

                if (getPlayer(name) == 0) {
                    BaseInfo.gI().infoWin.add(new InfoWin((i + 1) + ". ", tmpName, moneyArr, true));
                } else {
                    BaseInfo.gI().infoWin.add(new InfoWin((i + 1) + ". ", tmpName, moneyArr, false));
                }
            }
            disableAllBtnTable();
            for (int i = 0; i < nUsers; i++) {
                if (players[i].isSit()) {
                    players[i].setPlaying(false);
                    players[i].setReady(false);
                }

                players[i].setTurn(false);
            }
            if (BaseInfo.gI().media_countdown != null) BaseInfo.gI().media_countdown.pause();
            BaseInfo.gI().startVibrate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scores 102, 103 and 104 are hand names; every other value is shown as a number, for example
     * 7 gives "7 points".
     */
    String scoreToString(int score) {
        if (score == 102) return "Royal Cards";
        else if (score == 103) return "Three Of Kind";
        else if (score == 104) return "Three Of Kind Ace";
        else return score + " points";
    }

    @Override
    public void onCancelBet(Message m) {
        try {
            Byte result = m.reader().readByte();

            isShowBet = false;
            players[0].setMoneyChip(BaseInfo.gI().moneyTable);
            handleAllButton(false);
        } catch (Exception e) {

        }
    }

    /**
     * Sets the master and refreshes the buttons at once, so BeBanker and CancelBanker follow the
     * new master.
     */
    public void setMasterXD(String masterNow) {
        setMaster(masterNow);
        handleAllButton(false);
    }

    @Override
    protected void testCommand() {
        players[0].cardHand.setArrCard(new int[] { 3, 19 });
        ++count;
        count %= 2;
        for (int i = 1; i < players.length; i++) {
            PlayerInfo info = new PlayerInfo();
            info.full_name = "name " + i;
            info.money = 10000;
            info.gender = (byte) i;
            info.folowMoney = 10000;
            info.pos = i;
            players[i].CreateInfoPlayer(info);
        }
        for (int i = 0; i < players.length; i++) {
            players[i].cardHand.setArrCard(new int[] { 1, 2, 3 });
            players[i].setMoneyChip(100);
            players[i].setMoney(players[i].getFolowMoney() + (2 - i) * 10);
            players[i].setTurn(true);
        }
        showButtonCuoc(true);
    }

    /**
     * Builds the vertical bet slider: a frame, a bar image, the Slider and a value tag (image plus
     * currentMoney) that rides beside the thumb. The range is set later by showThanhTo, and the
     * group starts hidden.
     */
    public void addThanhTo() {
        currentMoney = new Label("100", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        currentMoney.setFontScale(1);
        currentMoney.setAlignment(Align.center);
        currentMoney.setTouchable(Touchable.disabled);
        slider = new Group();
        slider2 = new Slider(0, 0, 0.9f, true, ResourceManager.shared().skinMain);
        image = new Image(ResourceManager.shared().atlasMainBum.findRegion("radio_text"));
        image.setSize(image.getWidth() * .5f, image.getHeight() * .5f);
        image.setTouchable(Touchable.disabled);
        image.setPosition(-image.getWidth() + 20, 10);
        currentMoney.setSize(image.getWidth(), image.getHeight());
        currentMoney.setPosition(image.getX(), image.getY());
        slider2.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The tag is placed at percent times the slider height less 75, plus 10. With the
                // height of 300 set below, it moves from 10 at the bottom to 235 at the top.
                image.setPosition(image.getX(), slider2.getPercent() * (slider2.getHeight() - 75) + 10);
                currentMoney.setPosition(image.getX(), image.getY());
                // Each drag stores the amount as the pending bet and moves the hand hint from the
                // slider to the bet button.
                setMoneyTruot((long) slider2.getValue());
                setPointerHandBet();
            }
        });
        Image khung_ = new Image(ResourceManager.shared().atlasMainBum.findRegion("radio_khung"));
        khung_.setSize(khung_.getWidth() * .5f, khung_.getHeight() * .5f);

        khung_.setPosition(0, 0);
        khung_.setSize(khung_.getWidth(), 320);

        slider.addActor(khung_);
        // Placed right-aligned just above btnBet, which is why btnBet must be positioned first.
        slider.setPosition(MainGame._WIDGTH - khung_.getWidth() - 10, btnBet.getY() + btnBet.getHeight() - 5);
        slider2.setPosition(khung_.getWidth() / 2 - slider2.getWidth() / 2, 0);
        slider2.setHeight(300);
        Image xxx = new Image(ResourceManager.shared().atlasMainBum.findRegion("radio_cot doc"));
        xxx.setSize(xxx.getWidth() * .5f, slider2.getHeight() - 30);
        xxx.setPosition(slider2.getX() + slider2.getWidth() / 2 - xxx.getWidth() / 2, 10);
        slider.addActor(xxx);
        slider.addActor(slider2);
        slider.addActor(image);
        slider.addActor(currentMoney);
        addActor(slider);
        slider.setVisible(false);
    }

    /**
     * Opens the slider from money (the table stake) to maxTo at the last selection. The slider is
     * made visible before the check, so when the stake is not below the cap the toast shows and
     * the range is left as it was. The pending amount is raised to the stake if smaller; for
     * example a selection of 0 with stake 100 records 100.
     */
    public void showThanhTo(float money, float maxTo, long currentMoneySelect) {
        slider.setVisible(true);
        System.out.println("Show Thanh To: " + money + " " + maxTo);
        if (money >= maxTo) {
            screen.toast.showToast("You not enough money!");
            return;
        }
        slider2.setRange(money, maxTo);
        slider2.setValue(currentMoneySelect);
        currentMoney.setText(BaseInfo.formatMoneyNoUnit((long) money));
        setMoneyTruot(
                (long) ((currentMoneySelect < money) ? (long) money : (long) currentMoneySelect));
        image.setPosition(image.getX(), slider2.getPercent() * (slider2.getHeight() - 75) + 10);
        currentMoney.setPosition(image.getX(), image.getY());
    }

    protected void setMoneyTruot(long money) {
        // Records the amount sent by the bet button. The button reads AllIn when the amount
        // reaches the player's money plus current chip; for example money 900 with chip 100 turns
        // 1000 into AllIn.
        currentMoneyBetSelect = money;
        try {
            currentMoney.setText(BaseInfo.formatMoneyNoUnit(money));
            if ((money >= (BaseInfo.gI().mainInfo.money + players[0].chip.getMoneyChip()))) {
                btnBet.setText("AllIn");
            } else {
                btnBet.setText("BET");
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void setTurn(String master_name, Message ms) {

    }

    /**
     * Upper bet limit. With the table as banker it is the lower of moneyTable times the multiplier
     * (default 20) and money plus chip; for example table 100, multiplier 0 becomes 20, cap 2000,
     * and a player holding 1500 gets 1500. With a player master it is also limited by the master's
     * followed money times param1/param2 using integer division. For example 9000 at 1/3 gives
     * 3000. The defaults are written back into the fields.
     */
    long getMaxTo() {
        System.out.println("---> Money Chip: " + BaseInfo.gI().mainInfo.money + " " + players[0].chip.getMoneyChip());
        long moneyAll = BaseInfo.gI().mainInfo.money + players[0].chip.getMoneyChip();
        if (masterID.equals("")) {
            if (paramNCalMaxTo <= 0) paramNCalMaxTo = 20;
            return Math.min(BaseInfo.gI().moneyTable * paramNCalMaxTo, moneyAll);
        } else {
            if (param2CalMaxTo <= 0) param2CalMaxTo = 1;
            if (param1CalMaxTo <= 0) param1CalMaxTo = param2CalMaxTo;
            if (paramNCalMaxTo <= 0) paramNCalMaxTo = 20;
            return Math.min(moneyAll,
                    Math.min(getPlayerObject(masterID).getFolowMoney() * param1CalMaxTo / param2CalMaxTo,
                            paramNCalMaxTo * BaseInfo.gI().moneyTable));
        }
    }

    /**
     * Loops a hint over the slider: glide to the base in 0.5 s, up 60 in 0.6 s, hide and jump
     * back, wait 0.5 s, show again. Earlier hand actions are cleared first so two loops never run
     * at once.
     */
    void setPointerHandSlider() {
        pointerHand.clearActions();
        pointerHand.setVisible(true);
        pointerHand.setTouchable(Touchable.disabled);
        pointerHand.setRotation(-110);
        float posX = slider.getX() + slider2.getX() - pointerHand.getWidth() + 10;
        float posY = slider.getY() + slider2.getY();

        pointerHand.addAction(Actions.forever(Actions.sequence(
                Actions.moveTo(posX, posY, .5f),
                Actions.moveTo(posX, posY + 60, .6f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        pointerHand.setVisible(false);
                        pointerHand.setPosition(posX, posY);
                    }
                }),
                Actions.delay(.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        pointerHand.setVisible(true);
                    }
                })
        )));
        pointerHand.setPosition(posX, posY);
    }

    /**
     * After a slider change, the hand hides and points at the bet button. After 0.5 s it appears
     * and bounces between 10 and 60 above the button, but only if the slider is still open;
     * otherwise it stays hidden and its actions are cleared.
     */
    void setPointerHandBet() {
        pointerHand.clearActions();
        pointerHand.setVisible(false);
        pointerHand.setRotation(-180);

        float posX = btnBet.getX() + 30;
        float posY = btnBet.getY() + 30;

        pointerHand.addAction(Actions.sequence(Actions.delay(.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (!slider.isVisible()) {
                    pointerHand.setVisible(false);
                    pointerHand.clearActions();
                } else {
                    pointerHand.setVisible(true);
                    pointerHand.setTouchable(Touchable.disabled);
                }
            }
        }), Actions.forever(Actions.sequence(
                Actions.moveTo(posX, posY + 10, .5f),
                Actions.moveTo(posX, posY + 60, .5f)
        ))));
        pointerHand.setPosition(posX, posY + 60);
    }

    /**
     * Stops whichever hint loop is running and hides the hand.
     */
    void hidePointerHand() {
        pointerHand.clearActions();
        pointerHand.setVisible(false);
    }



}

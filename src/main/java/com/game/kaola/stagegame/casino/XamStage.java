/*
 * Runs a four-seat card table on top of HasMasterStage: it lays out two table piles, deals hands,
 * and shows or hides the play, skip and two declaration buttons as server callbacks arrive.
 * tableArrCard holds the cards the next play must beat, and is null when the table is clear.
 * setTurn uses it with nickFire to decide which buttons and hand cards are active. image_baoxam is
 * a countdown badge that sits centred while a declaration prompt runs, then shrinks away or moves
 * to the declaring seat at half scale. Every callback uses the widgets made in initCardTable and
 * addButton, so those must run first.
 */
package com.game.kaola.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.group.ArrayCard;
import com.game.kaola.group.Card;
import com.game.kaola.group.TimerXam;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.network.Message;
import com.game.kaola.player.XamPlayer;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.HasMasterStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.BrigdeToLogic;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.TLMNChooseCard;
import com.game.kaola.utils.XamChooseCard;

public class XamStage extends HasMasterStage {

    public MyButton btn_danhbai, btn_boluot, btn_baoxam, btn_khongbaoxam;
    /**
     * Countdown badge for the declaration prompt; tapping it sends the same request as btn_baoxam.
     */
    TimerXam image_baoxam;
    /**
     * Centre home position of the badge, set in addButton; resetData, onHoiBaoXam and
     * InfoCardPlayerInTbl move the badge back here.
     */
    private Vector2 posBaoXam;

    public XamStage(MainScreen screen) {
        super(screen);
    }

    /**
     * Both piles share one x and sit 50 px apart vertically (HEIGHT/2 - 10 and HEIGHT/2 - 60);
     * tableArrCard2 is the pile that onInfome fills and onFireCard inspects.
     */
    @Override
    protected void initCardTable() {
        super.initCardTable();
        tableArrCard1 = new ArrayCard(0, MainGame._WIDGTH / 3, false, 13, false, false, screen.game, MainScreen.getTypeCard(102));
        tableArrCard1.setPosition(MainGame._WIDGTH / 2 - Card._W() * 0.44f / 2 - 15, MainGame._HEIGHT / 2 - 10);
        tableArrCard2 = new ArrayCard(0, MainGame._WIDGTH / 3, false, 13, false, false, screen.game, MainScreen.getTypeCard(102));
        tableArrCard = null;
        tableArrCard2.setPosition(MainGame._WIDGTH / 2 - Card._W() * 0.44f / 2 - 15, MainGame._HEIGHT / 2 - 60);
        addActor(tableArrCard1);
        addActor(tableArrCard2);
        tableArrCard1.setAllMo(true);
        tableArrCard2.setAllMo(false);

    }

    /**
     * nUsers is assigned before initPos and initGhe run, and the players array is sized from it.
     */
    @Override
    public void initPlayer() {
        super.initPlayer();
        nUsers = 4;
        initPos();
        initGhe();
        players = new XamPlayer[nUsers];
        for (int i = 0; i < nUsers; i++) {
            players[i] = new XamPlayer(i, this);
            addActor(players[i]);
        }
    }

    /**
     * The own hand is filled while seat 0 is at its seat position, then shifted to xCenter and
     * slid back over 0.5 s, giving a deal animation; the piles and tableArrCard are cleared so the
     * first play has nothing to beat.
     */
    @Override
    public void startTableOk(int[] cards, Message message, String[] names) {
        super.startTableOk(cards, message, names);

        tableArrCard1.removeAllCard();
        tableArrCard2.removeAllCard();
        tableArrCard = null;
        // add card for my hand
        players[0].setPosition(posPlayer[0].x, posPlayer[0].y);
        players[0].setCardHand(cards, true, false, false);
        players[0].setPosition(xCenter, posPlayer[0].y);
        players[0].addAction(Actions.moveTo(posPlayer[0].x, posPlayer[0].y,0.5f));

        // add card for other player for viewer
        for (int i = 1; i < players.length; i++) {
            // Only seats flagged as playing get a 10-card face-down hand.
            if (players[i].isPlaying()) {
                addCardHandOtherPlayer(10, i);
            }
        }

    }

    /**
     * The play button is anchored at the bottom right and skip at WIDTH/2 - 2 * its width. The
     * declaration pair reuse those x positions, so they overlap the play/skip pair and the code
     * shows only one pair at a time.
     */
    @Override
    protected void addButton() {
        super.addButton();

        (btn_danhbai = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "ĐÁNH BÀI",
                ResourceManager.shared().fontbutton, Color.WHITE) {

            @Override
            public void precessClicked() {
                XamStage.this.setFocus(null);
                int[] card = XamStage.this.players[0].cardHand.getArrCardChoose();
                // getArrCardChoose yields null when nothing is selected. Both buttons stay hidden
                // after sending until setTurn or onFireCardFail shows them again.
                if (card == null) {
                    XamStage.this.screen.toast.showToast("Chưa chọn bài!");
                } else {
                    SendData.onFireCardTL(card);
                    btn_danhbai.setVisible(false);
                    btn_boluot.setVisible(false);
                }
            }
        }).setPosition(MainGame._WIDGTH - 10 - btn_danhbai.getWidth(), 0);
        btn_danhbai.setVisible(false);
        addActor(btn_danhbai);

        (btn_boluot = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "BỎ LƯỢT",
                ResourceManager.shared().fontbutton, Color.WHITE) {

            @Override
            public void precessClicked() {
                XamStage.this.setFocus(null);
                SendData.onSendSkipTurn();
                btn_boluot.setVisible(false);
                btn_danhbai.setVisible(false);

            }
        }).setPosition(MainGame._WIDGTH / 2 - btn_boluot.getWidth() * 2, btn_danhbai.getY());
        btn_boluot.setVisible(false);
        addActor(btn_boluot);

        (btn_baoxam = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "BÁO SÂM",
                ResourceManager.shared().fontbutton, Color.WHITE) {

            @Override
            public void precessClicked() {
                // 1 requests the declaration and 0, from btn_khongbaoxam, declines it. Only this
                // path stops the badge timer, because declining leaves the countdown running.
                SendData.baoxam(1);
                btn_baoxam.setVisible(false);
                btn_khongbaoxam.setVisible(false);
                image_baoxam.setDeActive();
            }
        }).setPosition(btn_danhbai.getX(), 0);
        btn_baoxam.setVisible(false);
        addActor(btn_baoxam);
        (btn_khongbaoxam = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "BỎ QUA",
                ResourceManager.shared().fontbutton, Color.WHITE) {

            @Override
            public void precessClicked() {

                SendData.baoxam(0);
                btn_baoxam.setVisible(false);
                btn_khongbaoxam.setVisible(false);
            }
        }).setPosition(btn_boluot.getX(), btn_baoxam.getY());
        btn_khongbaoxam.setVisible(false);
        addActor(btn_khongbaoxam);

        image_baoxam = new TimerXam(this);
        image_baoxam.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Spectators can see the badge but tapping it sends nothing unless seat 0 is
                // playing.
                if (players[0].isPlaying()) {
                    SendData.baoxam(1);
                    btn_baoxam.setVisible(false);
                    btn_khongbaoxam.setVisible(false);
                    image_baoxam.setDeActive();
                }
            }
        });
        posBaoXam = new Vector2(MainGame._WIDGTH / 2 - image_baoxam.getWidth() / 2,
                MainGame._HEIGHT / 2 - image_baoxam.getHeight() / 2 + 20);
        image_baoxam.setPosition(posBaoXam.x, posBaoXam.y);
        addActor(image_baoxam);

        image_baoxam.setVisible(false);
        image_baoxam.setOrigin(image_baoxam.getWidth() / 2, image_baoxam.getHeight() / 2);

    }

    /**
     * On the local player's turn the play button always shows, but skip shows only when
     * tableArrCard is non-null and non-empty. With a table to beat, every hand card is marked by
     * setAllMo(true), then the ids returned by XamChooseCard.PlayAbleData are unmarked. For
     * example, if two cards can beat the pile, only those two end unmarked; if none can, focus
     * moves to skip.
     */
    @Override
    public void setTurn(String name, Message msg) {

        super.setTurn(name, msg);
        try {
            setFocus(null);
            if (name.equalsIgnoreCase(BaseInfo.gI().mainInfo.idPlayer)) {
                btn_danhbai.setVisible(true);
                if (tableArrCard != null) {
                    if (tableArrCard.length > 0) {
                        btn_boluot.setVisible(true);
                        int[] card = XamChooseCard.PlayAbleData(players[0].cardHand.getArrCardAll(), tableArrCard);
                        players[0].cardHand.setAllMo(true);
                        for (int i = 0; i < card.length; i++) {
                            players[0].cardHand.getCardbyID(card[i]).setMo(false);
                        }
                        if (card.length == 0) {
                            setFocus(btn_boluot);
                        }
                    } else {
                        btn_boluot.setVisible(false);
                    }
                } else {
                    btn_boluot.setVisible(false);
                }
            } else {
                btn_danhbai.setVisible(false);
                btn_boluot.setVisible(false);
            }

            turnName = name;
            // When the turn returns to nickFire, the table is cleared as in onFinishTurn, so the
            // next play has nothing to beat.
            if (turnName.equals(nickFire)) {
                finishTurn = true;
                tableArrCard1.setArrCard(new int[0], false, false, false);
                tableArrCard2.setArrCard(new int[0], false, false, false);
                tableArrCard = null;
                btn_boluot.setVisible(false);
                setFocus(null);
                players[0].cardHand.setAllMo(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Taking any turn closes a pending declaration prompt and shrinks the badge away.
        if (image_baoxam.isActive()) {
            image_baoxam.setDeActive();
            btn_baoxam.setVisible(false);
            btn_khongbaoxam.setVisible(false);
            setKhongBaoXam();
        }
    }

    /**
     * Spectator start: the piles are cleared and each playing seat gets a 10-card face-down hand,
     * with no own hand to deal.
     */
    @Override
    public void onStartForView(String[] namePly, Message message) {
        super.onStartForView(namePly, message);

        tableArrCard1.removeAllCard();
        tableArrCard2.removeAllCard();
        tableArrCard = null;
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                addCardHandOtherPlayer(10, i);
            }
        }

    }

    /**
     * The sound is chosen before super.onFireCard handles the play, so tableArrCard2 still shows
     * the previous pile. A previous single card of logic value 15 picks the tlmn_chat clips.
     * Otherwise the clip follows the number of fired cards, and plays of more than three cards get
     * no clip here.
     */
    @Override
    public void onFireCard(String namefire, String namenext, int[] card) {
        if (tableArrCard2.getArrCardAll().length == 1 && new com.game.kaola.logicgame.phom.Card(1, tableArrCard2.getArrCardAll()[0]).getValue() == 15) {
            BaseInfo.gI().startAudioRandom(
                    BaseInfo.gI().tlmn_chat2,
                    BaseInfo.gI().tlmn_chat3);
        } else {
            switch (card.length) {
                case 1:
                    if (new com.game.kaola.logicgame.phom.Card(1, card[0]).getValue() == 15) {
                        BaseInfo.gI().startAudioRandom(
                                BaseInfo.gI().tlmn_haine1,
                                BaseInfo.gI().tlmn_haine3);
                    } else {
                        BaseInfo.gI().startAudioRandom(
                                BaseInfo.gI().tlmn_danhle1,
                                BaseInfo.gI().tlmn_danhle6,
                                null, null);
                    }
                    break;
                case 2:
                    if (new com.game.kaola.logicgame.phom.Card(1, card[0]).getValue() == 15) {
                        BaseInfo.gI().startAudioRandom(
                                BaseInfo.gI().tlmn_doihai1,
                                BaseInfo.gI().tlmn_doihai2);
                    } else {
                        BaseInfo.gI().startAudioRandom(
                                BaseInfo.gI().tlmn_danhdoi2,
                                BaseInfo.gI().tlmn_danhdoi5,
                                null, null);
                    }
                    break;
                case 3:
                    BaseInfo.gI().startAudioRandom(
                            BaseInfo.gI().tlmn_danhbo2,
                            BaseInfo.gI().tlmn_danhbo3,
                            null, null, null);
                    break;
            }

        }

        super.onFireCard(namefire, namenext, card);

        // After the local player fires, the marks on the hand are cleared.
        if (getPlayer(namefire) == 0) {
            players[0].cardHand.setAllMo(false);
        }

        // A selection that does not equal the fired cards is dropped by re-adding the whole hand.
        if (players[0].cardHand.getArrCardChoose() != null && !TLMNChooseCard.compareCard(players[0].cardHand.getArrCardChoose(), card)) {
            players[0].cardHand.reAddAllCard();
        }

    }

    /**
     * Seat 0 goes back to xCenter, the start point of the deal slide in startTableOk. The badge is
     * restored to full scale at its centre so the next prompt starts from a known state.
     */
    @Override
    public void resetData() {
        super.resetData();
        tableArrCard1.removeAllCard();
        tableArrCard2.removeAllCard();
        tableArrCard = null;
        players[0].setX(xCenter);

        btn_danhbai.setVisible(false);
        btn_boluot.setVisible(false);
        btn_baoxam.setVisible(false);
        btn_khongbaoxam.setVisible(false);

        image_baoxam.setDeActive();
        image_baoxam.setVisible(false);
        image_baoxam.setPosition(posBaoXam.x, posBaoXam.y);
        image_baoxam.setScale(1);

    }

    @Override
    public void onNickSkip(String myName, String nextName) {
        super.onNickSkip(myName, nextName);
        // The message is null here; setTurn only passes it to super.setTurn.
        setTurn(nextName, null);
        BaseInfo.gI().startAudioRandom(
                BaseInfo.gI().tlmn_boqua2,
                BaseInfo.gI().tlmn_boqua4, null, null);
    }

    /**
     * The piles are cleared one second later, and only if no new game has started by then (isStart
     * still false), so the last cards stay visible briefly.
     */
    @Override
    public void onFinishGame(Message msg) {
        super.onFinishGame(msg);
        btn_danhbai.setVisible(false);
        btn_boluot.setVisible(false);
        btn_baoxam.setVisible(false);
        btn_khongbaoxam.setVisible(false);

        image_baoxam.setDeActive();
        image_baoxam.setVisible(false);

        addAction(Actions.sequence(Actions.delay(1), Actions.run(new Runnable() {

            @Override
            public void run() {
                if (!isStart) {
                    tableArrCard1.removeAllCard();
                    tableArrCard2.removeAllCard();
                }

            }
        })));
        BaseInfo.gI().startAudioRandom(
                BaseInfo.gI().tlmn_endgame1,
                BaseInfo.gI().tlmn_endgame2);
    }

    /**
     * The reads must follow the message layout: for each of uPlaying players a UTF name and a byte
     * card count, then the declarer nick, then a byte of remaining prompt time. Any read failure
     * abandons the rest of the message with no effect beyond what was already applied.
     */
    @Override
    public void InfoCardPlayerInTbl(Message msg,
            String nameTurn, int timeLeftTurn, byte uPlaying) {
        super.InfoCardPlayerInTbl(msg, nameTurn, timeLeftTurn, uPlaying);
        try {
            String player[] = new String[uPlaying];
            for (int i = 0; i < player.length; i++) {
                player[i] = msg.reader().readUTF();
                players[(getPlayer(player[i]))].setPlaying(true);
                byte byU = msg.reader().readByte();
                // other players' cards are not shown, only their count
                int[] card = new int[byU];
                for (int j = 0; j < card.length; j++) {
                    card[j] = 52;
                }
                players[(getPlayer(player[i]))].cardHand
                        .setArrCard(card, false, true, false);
                players[(getPlayer(player[i]))].soBai.setVisible(true);
                players[(getPlayer(player[i]))].setSoBai(byU);
            }

            setTurn(nameTurn, timeLeftTurn);

            String nickbaoxam = msg.reader().readUTF();
            // An empty nick means nobody has declared; otherwise the badge is placed at once,
            // without animation.
            if (!nickbaoxam.equals("")) {
                setBaoXamToPlayer(getPlayer(nickbaoxam), false);
            }
            byte timerBaoXam = msg.reader().readByte();
            // A positive remaining time reopens the prompt badge at the centre.
            if (timerBaoXam > 0) {
                image_baoxam.setActive(timerBaoXam);
                image_baoxam.setVisible(true);
                image_baoxam.setPosition(posBaoXam.x, posBaoXam.y);
                image_baoxam.setScale(1);

            }

        } catch (Exception ex) {
        }
    }

    /**
     * After a rejected play the play button is shown again, and skip shows only if the table holds
     * cards; when tableArrCard is null, skip keeps its current visibility.
     */
    @Override
    public void onFireCardFail() {
        super.onFireCardFail();
        if (tableArrCard != null) {
            btn_boluot.setVisible(tableArrCard.length > 0);
        }
        btn_danhbai.setVisible(true);

    }

    /**
     * Restores the local player's state. The reads, in order, are: hand count byte and card bytes,
     * table count byte and card bytes (into tableArrCard and tableArrCard2), turn name, an int for
     * time left, and nickFire.
     */
    @Override
    public void onInfome(Message msg) {
        super.onInfome(msg);
        try {
            isStart = true;
            // my player
            players[0].setPlaying(true);
            players[0].setPosition(posPlayer[0].x, posPlayer[0].y);
            // While posbx is 0 and no prompt is running, the badge is parked at seat 0.
            if (posbx == 0 && !image_baoxam.isActive()) {
                image_baoxam.setPosition(players[0].getX() - image_baoxam.getWidth() / 2, players[0].getY());
            }
            disableAllBtnTable();
            byte cardHand = msg.reader().readByte();
            int[] card = new int[cardHand];
            for (int i = 0; i < card.length; i++) {
                card[i] = msg.reader().readByte();
            }
            players[0].setCardHand(card, false, false, false);

            byte byU = msg.reader().readByte();
            if (byU > 0) {
                card = new int[byU];
                for (int i = 0; i < card.length; i++) {
                    card[i] = msg.reader().readByte();
                }
                tableArrCard = card;
                tableArrCard2.setArrCard(card);

            }

            String nameTurn = msg.reader().readUTF();
            int timeLeftTurn = msg.reader().readInt();
            nickFire = msg.reader().readUTF();

            setTurn(nameTurn, timeLeftTurn);
            if (nameTurn.equalsIgnoreCase(BaseInfo.gI().mainInfo.idPlayer)) {
                btn_danhbai.setVisible(true);
                if (tableArrCard != null) {
                    btn_boluot.setVisible(tableArrCard.length > 0);
                } else {
                    btn_boluot.setVisible(false);
                }

            } else {
                btn_danhbai.setVisible(false);
                btn_boluot.setVisible(false);
            }
            // A running prompt takes priority: the declaration pair replaces the play/skip pair.
            if (image_baoxam.isActive()) {
                btn_baoxam.setVisible(true);
                btn_khongbaoxam.setVisible(true);
                btn_danhbai.setVisible(false);
                btn_boluot.setVisible(false);
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Starts a timeDaytoi-long countdown. Only a playing seat 0 gets the two answer buttons;
     * spectators just see the badge.
     */
    @Override
    public void onHoiBaoXam(byte timeDaytoi) {
        super.onHoiBaoXam(timeDaytoi);
        if (players[0].isPlaying()) {

            btn_baoxam.setVisible(true);
            btn_khongbaoxam.setVisible(true);
        }

        image_baoxam.setActive(timeDaytoi);
        image_baoxam.setVisible(true);
        image_baoxam.setPosition(posBaoXam.x, posBaoXam.y);
        image_baoxam.setScale(1);

    }

    /**
     * The badge animates to the declarer's seat, and the turn passes to the declarer.
     */
    @Override
    public void onNickBaoXam(String nick) {
        super.onNickBaoXam(nick);
        btn_baoxam.setVisible(false);
        btn_khongbaoxam.setVisible(false);
        image_baoxam.setDeActive();
        setBaoXamToPlayer(getPlayer(nick), true);
        setTurn(nick, null);
    }

    /**
     * Returns false as soon as any hand card has getCardInfo(...)[1] == 2, and true otherwise,
     * including for an empty hand.
     */
    private boolean isAll2() {
        for (int i = 0; i < players[0].cardHand.getArrCardAll().length; i++) {
            if (BrigdeToLogic.getCardInfo(players[0].cardHand.getArrCardAll()[i])[1] == 2) {
                return false;
            }
        }
        return true;
    }
    /**
     * Seat index of the last declarer passed to setBaoXamToPlayer; onInfome reads it.
     */
    int posbx;

    /**
     * The badge is offset left by half its width so it centres on the seat's x. With anim, the
     * scale to 0.5 and the move run in parallel over 0.5 s.
     */
    private void setBaoXamToPlayer(int seat, boolean anim) {
        posbx = seat;
        if (anim) {
            image_baoxam.setVisible(true);
            ScaleToAction a = Actions.scaleTo(0.5f, 0.5f, 0.5f);
            MoveToAction m = Actions.moveTo(players[seat].getX() - image_baoxam.getWidth() / 2, players[seat].getY(), 0.5f);
            image_baoxam.addAction(Actions.parallel(a, m));
        } else {
            image_baoxam.setScale(0.5f);
            image_baoxam.setVisible(true);
            image_baoxam.setPosition(players[seat].getX() - image_baoxam.getWidth() / 2, players[seat].getY());

        }
    }

    private void setKhongBaoXam() {
        ScaleToAction a = Actions.scaleTo(0f, 0f, 0.2f);
        RunnableAction run = Actions.run(new Runnable() {

            @Override
            public void run() {
                image_baoxam.setVisible(false);
            }
        });
        // Running move or scale actions are cleared first so they cannot fight the 0.2 s shrink;
        // the badge is hidden once scale reaches 0.
        image_baoxam.clearActions();
        image_baoxam.addAction(Actions.sequence(a, run));
    }

    /**
     * Closes the prompt like setTurn does, but leaves the badge timer state alone.
     */
    public void hetGioBaoXam() {
        btn_baoxam.setVisible(false);
        btn_khongbaoxam.setVisible(false);
        setKhongBaoXam();
    }

    /**
     * Unlike the nickFire branch of setTurn, this clears the marks on every seat's hand, not only
     * seat 0.
     */
    @Override
    public void onFinishTurn() {
        super.onFinishTurn();
        finishTurn = true;
        tableArrCard1.setArrCard(new int[0], false, false, false);
        tableArrCard2.setArrCard(new int[0], false, false, false);
        tableArrCard = null;
        btn_boluot.setVisible(false);
        for (int i = 0; i < players.length; i++) {
            players[i].cardHand.setAllMo(false);
        }
    }
}

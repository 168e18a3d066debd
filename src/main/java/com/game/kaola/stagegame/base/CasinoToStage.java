/*
 * Adds betting controls, chip pots and payout handling to a card-table stage built on CasinoStage,
 * with seat 0 used as the local player throughout. addButton creates four action buttons, each
 * with a checkbox for queuing that action before the player's turn, plus a withdraw button. It
 * then calls addMoneyInPot, which builds the pot actors and, through addThanhTo, the vertical
 * raise slider. Server callbacks such as onNickCuoc and onHaveNickTheo add to each seat's chip
 * stack, and baseSetturn either fires a queued action or opens the buttons. flyMoney gathers the
 * stacks into moneyTemp and splits them across moneyInPot, and onInfoWinPlayer then pays the pots
 * out winner by winner through timed actions.
 */
package com.game.kaola.stagegame.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.ChildScrListener;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.components.InfoWin;
import com.game.kaola.components.InfoWinTo;
import com.game.kaola.group.ArrayCard;
import com.game.kaola.group.GroupPokerHelp;
import com.game.kaola.group.MoneyInPot;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.network.Message;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.casino.LiengStage5;
import com.game.kaola.stagegame.casino.PokerStage5;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.Res;
import com.game.kaola.utils.BrigdeToLogic;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.PokerCard;

import java.util.List;
import java.util.Vector;

/**
 * Keeps the betting state in plain fields that the button callbacks and server callbacks both read
 * and write, so changes to one path must respect the other.
 */
public class CasinoToStage extends CasinoStage {

    /**
     * Pots are filled in index order by flyMoney; addMoneyInPot expects this array to be allocated
     * already and positions up to nine entries.
     */
    protected MoneyInPot[] moneyInPot;
    public MoneyInPot moneyTemp;// ni tinh toan tong chi de fly ve nguoi chien
    // thang;
    public MyButton btn_ruttien;
    public ArrayCard cardNocs;
    protected MyButton btn_fold, btn_check, btn_call, btn_callany;
    protected CheckBox cb_fold, cb_check, cb_call, cb_callany;
    /**
     * Amount seat 0 must add to match the highest chip stack, as last stored by setMoneyCuoc; the
     * next call compares against it to decide whether a queued call stays.
     */
    protected long moneyCuoc = 0;
    protected Label tienTo, txt_moneyCuoc;
    protected boolean is_fold, is_check_fold, is_check, is_call, is_callany;
    /**
     * True while the raise slider is open and btn_callany shows the confirm text; the next click
     * on btn_callany then sends the bet instead of opening the slider.
     */
    boolean isDongY;
    protected boolean started;
    /**
     * Index into the Res text arrays and the switch between paired action codes; addButton sets it
     * to 1, so the lanuage == 1 branches are the ones taken unless it is changed later.
     */
    protected int lanuage;
    public boolean isAutoStart;
    /**
     * Set to 0 when a hand starts and incremented by onNickCuoc once for each bet from a playing
     * seat.
     */
    protected int first;
    protected int tempPos;
    protected long currentTime;
    float yTruot, yTruotMax, yTruotMin;
    /**
     * money keeps the last clamped raise from setMoneyTruot; minMoney is recomputed as the
     * smallest allowed raise before each use.
     */
    long money, minMoney;
    private Label currentMoney;
    /**
     * Group holding the raise background, vertical slider, marker image and amount label; it stays
     * hidden until showThanhTo.
     */
    private Group slider;
    Image image;
    Sprite girl;
    Slider slider2;

    GroupPokerHelp pokerHelp;

    public CasinoToStage(MainScreen screen) {
        super(screen);

    }

    @Override
    protected void addButton() {
        // The base controls are built first, and then every queued flag is cleared so that no
        // queued choice survives a rebuild.
        super.addButton();

        lanuage = 1;
        is_fold = false;
        is_check_fold = false; // check or fold bi chia tien
        is_check = false;
        is_call = false;
        is_callany = false;

        (btn_fold = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"),
                Res.TXT_FOLD[lanuage], ResourceManager.shared().fontbutton, Color.WHITE) {

            @Override
            public void precessClicked() {
                // While the checkbox is visible (queuing mode) a click only toggles the queued
                // fold, and resetButton clears the other choices first so at most one is set. In
                // direct mode the click calls SendData.onSendSkipTurn, returns to queuing mode
                // with the action buttons hidden, and ends seat 0's turn.
                if (cb_fold.isVisible()) {
                    if (is_fold) {
                        resetButton();
                        is_fold = false;
                        cb_fold.setChecked(false);
                        return;
                    } else {
                        resetButton();
                        is_fold = true;
                        cb_fold.setChecked(true);
                        return;
                    }
                } else {
                    SendData.onSendSkipTurn();
                    showAllButton(true, false, false);
                    isDongY = false;
                    players[0].setTurn(false);
                }

            }
        }).setPosition(10, 0);
        btn_fold.setVisible(true);
        cb_fold = new CheckBox("", ResourceManager.shared().skinMain);
        cb_fold.setPosition(10, btn_fold.getHeight() / 2 - cb_fold.getHeight() / 2);
        btn_fold.addActor(cb_fold);
        addActor(btn_fold);

        (btn_check = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"),
                Res.TXT_CHECK[lanuage], ResourceManager.shared().fontbutton, Color.WHITE) {

            @Override
            public void precessClicked() {
                // Queuing mode toggles the queued check in the same way. In direct mode it calls
                // SendData.onAccepFollow and returns to queuing mode with the action buttons still
                // visible.
                if (cb_check.isVisible()) {
                    if (is_check) {
                        resetButton();
                        cb_check.setChecked(false);
                        return;
                    } else {
                        resetButton();
                        is_check = true;
                        cb_check.setChecked(true);
                        return;
                    }
                } else {
                    SendData.onAccepFollow();
                    showAllButton(true, false, true);
                    isDongY = false;
                    players[0].setTurn(false);
                }

            }
        }).setPosition(btn_fold.getX() + btn_fold.getWidth(), 0);
        btn_check.setVisible(true);
        cb_check = new CheckBox("", ResourceManager.shared().skinMain);
        cb_check.setPosition(10, btn_check.getHeight() / 2 - cb_fold.getHeight() / 2);
        btn_check.addActor(cb_check);
        addActor(btn_check);

        (btn_call = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"),
                Res.TXT_CALL[lanuage], ResourceManager.shared().fontbutton, Color.WHITE) {

            @Override
            public void precessClicked() {
                // Follows the same pattern as check: it toggles a queued call, or during the turn
                // it accepts via SendData.onAccepFollow.
                if (cb_call.isVisible()) {
                    if (is_call) {
                        resetButton();
                        is_call = false;
                        cb_call.setChecked(false);
                        return;
                    } else {
                        resetButton();
                        is_call = true;
                        cb_call.setChecked(true);
                        return;
                    }
                } else {
                    SendData.onAccepFollow();
                    showAllButton(true, false, true);
                    isDongY = false;
                    players[0].setTurn(false);
                }
            }
        }).setPosition(MainGame._WIDGTH - btn_call.getWidth() * 2 - 10, 0);

        btn_call.setVisible(true);
        cb_call = new CheckBox("", ResourceManager.shared().skinMain);
        cb_call.setPosition(10, btn_call.getHeight() / 2 - cb_fold.getHeight() / 2);
        btn_call.addActor(cb_call);
        addActor(btn_call);

        (btn_callany = new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"),
                Res.TXT_CALL_ANY[lanuage], ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                // In queuing mode this toggles the queued call-any. In direct mode it takes two
                // clicks. The first computes the lowest raise, moves the slider to it, opens the
                // slider and relabels the button. The second, with isDongY true, sends
                // SendData.onCuocXT with -99 and the amount setMoneyTruot stored in
                // BaseInfo.gI().moneyto, then hides the slider. isDongY flips after either click.
                if (cb_callany.isVisible()) {
                    if (is_callany) {
                        resetButton();
                        is_callany = false;
                        cb_callany.setChecked(false);
                    } else {
                        resetButton();
                        is_callany = true;
                        cb_callany.setChecked(true);
                    }
                } else {
                    if (isDongY) {
                        players[0].setTurn(false);
                        SendData.onCuocXT(-99, BaseInfo.gI().moneyto);
                        showAllButton(true, false, true);
                        hideThanhTo();
                    } else {
                        // minMoney is the smaller of getmoneyTong and moneyMinTo, floored at 0 and
                        // capped at getmoneyTong. For example, getmoneyTong 500 with moneyMinTo
                        // 200 gives 200, while getmoneyTong 150 gives 150.
                        minMoney = getmoneyTong();
                        if (minMoney > BaseInfo.gI().moneyMinTo)
                            minMoney = BaseInfo.gI().moneyMinTo;
                        if (minMoney < 0)
                            minMoney = 0;
                        if (minMoney > getmoneyTong())
                            minMoney = getmoneyTong();

                        setMoneyTruot(minMoney);
                        // Both slider bounds add the call amount (highest stack minus seat 0's
                        // stack). With highest stack 300, own stack 100 and minMoney 200, the
                        // range starts at 400 and ends at getmoneyTong plus 200.
                        showThanhTo(minMoney + getMaxChips() - players[0].getMoneyChip(),
                                getmoneyTong() + getMaxChips() - players[0].getMoneyChip());
                        btn_callany.setText(Res.TXT_DONGY[lanuage]);
                    }
                    isDongY = !isDongY;
                }

            }
        }).setPosition(btn_call.getX() + btn_call.getWidth(), 0);
        btn_callany.setVisible(true);
        cb_callany = new CheckBox("", ResourceManager.shared().skinMain);
        cb_callany.setPosition(10, btn_callany.getHeight() / 2 - cb_fold.getHeight() / 2);
        btn_callany.addActor(cb_callany);
        addActor(btn_callany);
        // The label is shifted right by 30 and narrowed by 60, keeping it off the left strip where
        // the checkbox sits.
        btn_callany.label.setX(30);
        btn_callany.label.setWidth(btn_callany.label.getWidth() - 30 * 2);

        (btn_ruttien = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"), "Withdraw Coins",
                ResourceManager.shared().fontbutton, Color.WHITE) {
            @Override
            public void precessClicked() {
                // If account money is below moneyNeedTable, a confirm dialog opens and its dismiss
                // opens the deposit dialog. Otherwise SendData.onSendGetMoney receives the smaller
                // of account money and seat 0's getFolowMoney.
                if (BaseInfo.gI().mainInfo.money < BaseInfo.gI().moneyNeedTable) {
                    screen.dialogConfirm.onShow("Not enough coins to play, want to deposit more coins?",
                            new ChildScrListener() {

                                @Override
                                public void onChildScrDismiss() {
                                    screen.dialogDeposit.onShow();
                                }

                            });
                } else {
                    if (BaseInfo.gI().mainInfo.money < players[0].getFolowMoney()) {
                        SendData.onSendGetMoney(BaseInfo.gI().mainInfo.money);
                    } else
                        SendData.onSendGetMoney(players[0].getFolowMoney());

                }

            }
        }).setPosition(10, 0);
        btn_ruttien.setVisible(false);
        addActor(btn_ruttien);
        // Starts in the between-hands state: checkboxes shown, action buttons hidden and withdraw
        // shown for a seated player. addMoneyInPot must run after btn_callany is placed, because
        // addThanhTo anchors the slider to that button.
        showAllButton(true, false, false);
        addMoneyInPot();

    }

    /**
     * Add money in pot
     */
    public void addMoneyInPot() {
        // Pots are created from the last index down, so higher-index pots join the stage first and
        // pot 0 is drawn above them.
        for (int i = moneyInPot.length - 1; i >= 0; i--) {
            moneyInPot[i] = new MoneyInPot();
            addActor(moneyInPot[i]);
        }

        // Pot 0 sits at the centre with pots 1 and 2 on either side. Pots 3 to 8 follow in
        // right/left pairs, stepping down 40 per pair.
        moneyInPot[0].setPosition(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2 + 90);
        moneyInPot[1].setPosition(MainGame._WIDGTH / 2 - 80, MainGame._HEIGHT / 2 + 90);
        // With fewer than nine pots, an index past the end throws and the catch skips the
        // remaining positions. Pots 0 and 1 are set outside this block, so the array needs at
        // least two entries.
        try {
            moneyInPot[2].setPosition(MainGame._WIDGTH / 2 + 80, MainGame._HEIGHT / 2 + 90);
            moneyInPot[3].setPosition(MainGame._WIDGTH / 2 + 190, MainGame._HEIGHT / 2 + 80);
            moneyInPot[4].setPosition(MainGame._WIDGTH / 2 - 190, MainGame._HEIGHT / 2 + 80);
            moneyInPot[5].setPosition(MainGame._WIDGTH / 2 + 190, MainGame._HEIGHT / 2 + 40);
            moneyInPot[6].setPosition(MainGame._WIDGTH / 2 - 190, MainGame._HEIGHT / 2 + 40);
            moneyInPot[7].setPosition(MainGame._WIDGTH / 2 + 190, MainGame._HEIGHT / 2);
            moneyInPot[8].setPosition(MainGame._WIDGTH / 2 - 190, MainGame._HEIGHT / 2);
        } catch (Exception e) {

        }

        // moneyTemp sits at the exact centre and is the staging pot that flyMoney fills before
        // splitting into moneyInPot.
        moneyTemp = new MoneyInPot();
        moneyTemp.setPosition(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2);
        addActor(moneyTemp);
        moneyTemp.resetData();
        if (moneyInPot != null) {
            for (int i = 0; i < moneyInPot.length; i++) {
                moneyInPot[i].resetData();
            }
        }
        // Both calls read buttons built earlier in addButton, so they must come after them.
        setMoneyCuoc(0);
        addThanhTo();

    }

    protected void setMoneyCuoc(long moneyCuoc) {
        try {
            // Call amount is the highest chip stack minus seat 0's, for example 300 - 100 = 200.
            // At 0 there is nothing to call and a queued call is dropped. Otherwise check is
            // disabled and the call button shows the amount, or All In once it reaches seat 0's
            // getFolowMoney.
            long max = getMaxChips() - players[0].getMoneyChip();
            if (max == 0) {
                txt_moneyCuoc.setVisible(false);
                is_call = false;
            } else {

                if (max >= players[0].getFolowMoney()) {
                    btn_call.setText("All In");
                } else
                    btn_call.setText(Res.TXT_CALL[lanuage] + " " + BaseInfo.formatMoney(max));
                is_check = false;
                btn_check.setDisabled(true);
                // chi cho uncheck khi this.moneyCuoc != max;
                if (this.moneyCuoc != max)
                    is_call = false;
            }

            // A seat with no getFolowMoney left gets every action button disabled.
            if (players[0].getFolowMoney() == 0) {
                enableAllButton(false);
                btn_call.setText(Res.TXT_CALL[lanuage]);
            }

            // The catch swallows every exception, so if a label or button is still null, nothing
            // after the failing line runs, including this store.
            this.moneyCuoc = max;
        } catch (Exception e) {
        }

    }

    @Override
    protected void initOther() {
        super.initOther();

        if (this instanceof LiengStage5) {

        }
    }

    @Override
    public void setTurn(String nameTurn, Message message) {
        super.setTurn(nameTurn, message);
        // Any turn whose id differs from the local player's id closes the raise slider.
        if (!nameTurn.equals(BaseInfo.gI().mainInfo.idPlayer)) {
            hideThanhTo();
        }

    }

    @Override
    public void onJoinTableSuccess(String nick) {
        // Empty seats get the invite flag and occupied seats lose it; masterID is then cleared.
        for (int i = 0; i < nUsers; i++)
            if (!players[i].isSit()) {
                players[i].setInvite(true);
            } else
                players[i].setInvite(false);

        masterID = "";

    }

    @Override
    public void setMasterSecond(String master) {
        // Performs the same seat invite update as onJoinTableSuccess, followed by clearing
        // masterID.
        for (int i = 0; i < nUsers; i++)
            if (players[i].isSit()) {
                players[i].setInvite(false);
            } else
                players[i].setInvite(true);

        masterID = "";

    }

    @Override
    public void onNickSkip(String nick, Message message) {
        BaseInfo.gI().startAudioRandom(BaseInfo.gI().poker_fold2, BaseInfo.gI().poker_fold3, null);

        // Action code 5 or 6 is chosen by lanuage, as 7/8 and 0/2/3/4 are in the bet and follow
        // callbacks.
        if (lanuage == 1) {
            players[getPlayer(nick)].setAction(5);
        } else {
            players[getPlayer(nick)].setAction(6);
        }

        // The folded seat loses the turn, gets rank 4 and has its hand set with setAllMo(true)
        // before it stops playing. If it is seat 0, the table buttons are disabled.
        players[getPlayer(nick)].setTurn(false);
        players[getPlayer(nick)].setRank(4);
        players[getPlayer(nick)].cardHand.setAllMo(true);
        players[getPlayer(nick)].setPlaying(false);
        if (getPlayer(nick) == 0) {
            disableAllBtnTable();
        }

        try {
            // The next turn's id is read from the message. If reading fails, the exception is
            // ignored and the turn is not moved.
            setTurn(message.reader().readUTF(), message);
        } catch (Exception e) {
        }
    }

    @Override
    public void onFinishGame(Message message) {
        try {
            hideThanhTo();
            this.isPlaying = false;
            prevPlayer = -1;
            preCard = -1;
            isStart = false;

            // The message holds a byte count and then, per listed player, a UTF name, a byte rank
            // and a long money. Each becomes an InfoWin numbered from 1 and flagged when it
            // belongs to seat 0. A read failure ends the loop and prints the trace.
            byte nPlayerShow = message.reader().readByte();
            BaseInfo.gI().infoWin.clear();
            for (int i = 0; i < nPlayerShow; i++) {
                String name = message.reader().readUTF();
                byte rank = message.reader().readByte();
                long money = message.reader().readLong();

                int[] arrCard = players[getPlayer(name)].cardHand.getArrCardAll();
                // For PokerStage5 the recorded cards are the best set that PokerCard.getBestCard
                // picks from the hand plus the table cards; other stages record the hand as held.
                if (this instanceof PokerStage5) {
                    List<Integer> list = BrigdeToLogic.arrayToList(players[getPlayer(name)].cardHand.getArrCardAll());
                    list.addAll(BrigdeToLogic.arrayToList(cardTable.getArrCardAll()));
                    // tim bo card max
                    arrCard = PokerCard.getBestCard(BrigdeToLogic.listToArray(list));

                }

                if (getPlayer(name) == 0) {
                    BaseInfo.gI().infoWin.add(new InfoWin((i + 1) + ". ",
                            players[getPlayer(name)].full_name, money, true, arrCard));
                } else {
                    BaseInfo.gI().infoWin.add(new InfoWin((i + 1) + ". ",
                            players[getPlayer(name)].full_name, money, false, arrCard));
                }
                // get rank

                for (int j = 0; j < nUsers; j++) {
                    // The rank goes only to the first playing seat with that name, which is also
                    // marked not ready.
                    if (this.players[j].isPlaying() && this.players[j].getName().equals(name)) {
                        this.players[j].setRank(rank);
                        this.players[j].setReady(false);
                        break;
                    }
                }

            }

            nickFire = "";// reset fire menu
            disableAllBtnTable();

            // Afterwards no seat is playing or holds the turn, and the countdown media is paused
            // if it exists.
            for (int i = 0; i < nUsers; i++) {
                if (players[i].isPlaying()) {
                    players[i].setPlaying(false);
                }
                players[i].setTurn(false);
            }

            if (BaseInfo.gI().media_countdown != null) {
                BaseInfo.gI().media_countdown.pause();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void disableAllBtnTable() {
        super.disableAllBtnTable();
        // After the base disable, the controls return to queuing mode with the action buttons
        // hidden.
        showAllButton(true, false, false);
    }

    /**
     * Clears every queued choice and its checkbox. Each toggle in addButton calls this first, so
     * only one choice is queued at a time.
     */
    void resetButton() {
        is_fold = false;
        is_check_fold = false;
        is_check = false;
        is_call = false;
        is_callany = false;

        cb_fold.setChecked(false);
        cb_fold.setChecked(false);
        cb_check.setChecked(false);
        cb_call.setChecked(false);
        cb_callany.setChecked(false);

    }

    /**
     * Only the slider group is hidden; the stored BaseInfo.gI().moneyto and isDongY keep their
     * values.
     */
    public void hideThanhTo() {
        slider.setVisible(false);// an button
    }

    @Override
    public void resetData() {
        // After the base reset, the pots and moneyTemp are emptied. The null checks let this run
        // before addMoneyInPot has built them.
        super.resetData();
        if (moneyInPot != null) {
            for (int i = 0; i < moneyInPot.length; i++) {
                moneyInPot[i].resetData();
            }
        }

        if (moneyTemp != null)
            moneyTemp.resetData();

    }

    protected void enableAllButton(boolean isIable) {
        if (isIable) {
            btn_call.setDisabled(false);
            btn_callany.setDisabled(false);

            btn_check.setDisabled(false);
            btn_fold.setDisabled(false);
        } else {
            btn_fold.setDisabled(true);
            btn_check.setDisabled(true);
            btn_call.setDisabled(true);
            btn_callany.setDisabled(true);
        }
    }

    /**
     * a picks queuing mode (checkboxes shown, btn_callany reads call-any) or direct mode
     * (checkboxes hidden and unchecked, btn_callany reads Raise). isSetNotPlaying false also
     * clears every queued flag. is_little true shows the four action buttons and hides withdraw,
     * and false does the reverse. Every seated call enables the buttons and resets isDongY; a
     * player who is not sitting sees none of these buttons.
     */
    protected void showAllButton(boolean a, boolean isSetNotPlaying, boolean is_little) {
        if (BaseInfo.gI().mainInfo.isSit) {
            enableAllButton(true);
            isDongY = false;
            if (a) {
                cb_fold.setVisible(true);
                cb_check.setVisible(true);

                cb_call.setVisible(true);
                cb_callany.setVisible(true);

                btn_fold.setText(Res.TXT_FOLD[lanuage]);
                btn_check.setText(Res.TXT_CHECK[lanuage]);
                btn_call.setText(Res.TXT_CALL[lanuage]);
                btn_callany.setText(Res.TXT_CALL_ANY[lanuage]);

            } else {

                cb_fold.setVisible(false);
                cb_fold.setChecked(false);

                cb_check.setVisible(false);
                cb_check.setChecked(false);

                cb_call.setVisible(false);
                cb_call.setChecked(false);

                cb_callany.setVisible(false);
                cb_callany.setChecked(false);

                btn_fold.setText(Res.TXT_FOLD[lanuage]);
                btn_check.setText(Res.TXT_CHECK[lanuage]);
                btn_call.setText(Res.TXT_CALL[lanuage]);
                btn_callany.setText(Res.TXT_RAISE[lanuage]);

            }

            if (!isSetNotPlaying) {
                is_fold = false;
                is_check_fold = false;
                is_check = false;
                is_call = false;
                is_callany = false;

                cb_fold.setChecked(false);
                cb_check.setChecked(false);
                cb_call.setChecked(false);
                cb_callany.setChecked(false);

            }

            if (is_little) {
                btn_fold.setVisible(true);
                btn_check.setVisible(true);

                btn_call.setVisible(true);
                btn_callany.setVisible(true);
                btn_ruttien.setVisible(false);
            } else {
                btn_fold.setVisible(false);
                btn_check.setVisible(false);

                btn_call.setVisible(false);
                btn_callany.setVisible(false);
                btn_ruttien.setVisible(true);
            }

        } else {
            btn_fold.setVisible(false);
            btn_check.setVisible(false);

            btn_call.setVisible(false);
            btn_callany.setVisible(false);
            btn_ruttien.setVisible(false);
        }

    }

    /**
     * Hides the action and withdraw buttons without touching the checkboxes or queued flags.
     */
    public void hideAllButton() {
        btn_fold.setVisible(false);
        btn_check.setVisible(false);

        btn_call.setVisible(false);
        btn_callany.setVisible(false);
        btn_ruttien.setVisible(false);

    }

    /**
     * Applies the same clamping as setMoneyTruot but returns the total to put in and stores only
     * minMoney. For example, with minMoney 200 and cap 1000, 155 becomes 200 and 323 becomes 330;
     * the call amount is then added.
     */
    protected long getMaxMoney(long money) {
        minMoney = getmoneyTong();
        if (minMoney > BaseInfo.gI().moneyMinTo)
            minMoney = BaseInfo.gI().moneyMinTo;
        if (minMoney < 0)
            minMoney = 0;
        if (money < minMoney) {
            money = minMoney;
        }

        // Values are rounded up to the next multiple of 10 before the cap. A cap of getmoneyTong
        // can therefore yield a value that is not a multiple of 10.
        long mod = money % 10;

        if (mod != 0)
            money = money - mod + 10;

        if (money > getmoneyTong())
            money = getmoneyTong();
        money = getMaxChips() + money - players[0].getMoneyChip();

        return money;
    }

    /**
     * Highest chip stack over every seat, playing or not; 0 when all stacks are empty.
     */
    protected long getMaxChips() {
        long maxchip = 0;

        for (int i = 0; i < players.length; i++)
            if (players[i].getMoneyChip() > maxchip)
                maxchip = players[i].getMoneyChip();

        return maxchip;
    }

    /**
     * Pays one winner. Every seat's hand gets setAllMo(true) and is re-added, then the winner's
     * hand is set back with setAllMo(false) and its img_xoay is shown if it is seated. The catches
     * tolerate seats lacking sp_typeCard or cardHand3Cay.
     */
    protected void infoWinPlayer(InfoWinTo infoWin) {
        for (int i = 0; i < players.length; i++) {

            players[i].cardHand.setAllMo(true);
            players[i].img_xoay.setVisible(false);
            try {
                players[i].sp_typeCard.setVisible(false);

            } catch (Exception e) {
            }
            // mo bai 3 cay
            try {
                players[i].cardHand3Cay.setAllMo(true);

            } catch (Exception e) {
            }
            players[i].cardHand.reAddAllCard();// xep bai với contrainer;

        }

        int pos = getPlayer(infoWin.name);

        if (players[pos].isSit())
            players[pos].img_xoay.setVisible(true);// set xoay cho
        players[pos].cardHand.setAllMo(false);
        // show lan luot

        try {
            players[pos].cardHand3Cay.setAllMo(false);
        } catch (Exception e) {
        }
        // Check và set More For top nguoi chien thang

        int rank = infoWin.rank;
        // For each non-empty pot, the code counts infoWinTo entries of this rank that the pot
        // lists and splits the pot by that count. For example, two tied entries on 1001 give 500
        // each by integer division. The share goes to this winner's seat when the pot names this
        // winner; a pot naming none of them is skipped.
        if (infoWin.money > 0)
            for (int i = 0; i < moneyInPot.length; i++) {
                if (moneyInPot[i].moneyInPot == 0)
                    continue;
                int count = 0;
                for (int j = 0; j < BaseInfo.gI().infoWinTo.size(); j++) {
                    if (moneyInPot[i].checkExist(BaseInfo.gI().infoWinTo.get(j).name)
                            && BaseInfo.gI().infoWinTo.get(j).rank == rank)
                        count++;
                }

                if (count == 0)
                    continue;
                long moneyFly = moneyInPot[i].moneyInPot / count;

                for (int j = 0; j < BaseInfo.gI().infoWinTo.size(); j++) {
                    if (moneyInPot[i].checkExist(infoWin.name)
                            && BaseInfo.gI().infoWinTo.get(j).rank == rank) {
                        moneyInPot[i].chiaChipToPlayer(moneyFly, this.players[pos], this);
                        break;
                    }

                }

            }

        // This entry is matched by reference and its rank set to -1, so later calls for the same
        // rank no longer count it among the sharers.
        for (int i = 0; i < BaseInfo.gI().infoWinTo.size(); i++) {
            if (infoWin == BaseInfo.gI().infoWinTo.get(i)) {
                BaseInfo.gI().infoWinTo.get(i).rank = -1;// remove khong cho phep
                // xu li chog ngay no
                break;
            }

        }

    }

    @Override
    public void onInfoWinPlayer(Vector<InfoWinTo> infoWin) {
        // The list is stored, then flyMoney moves every chip stack into the pots before any payout
        // reads them. An empty list returns right after that.
        BaseInfo.gI().infoWinTo = infoWin;

        flyMoney();

        currentTime = System.currentTimeMillis();
        if (infoWin.size() == 0)
            return;

        // One delayed action per winner runs inside a single sequence in list order. Each waits
        // 1.5 s, or no time when its money is not positive, so three paid winners are shown at
        // 1.5, 3.0 and 4.5 s.
        Action[] actionWin = new Action[infoWin.size()];
        for (int i = infoWin.size() - 1; i >= 0; i--) {
            final int j = i;
            float timeAccur = 1.5f;
            if (infoWin.get(i).money <= 0)
                timeAccur = 0;
            actionWin[i] = Actions.sequence(Actions.delay(timeAccur), Actions.run(new Runnable() {

                @Override
                public void run() {
                    infoWinPlayer(infoWin.get(j));
                }
            }));
        }
        addAction(Actions.sequence(actionWin));

    }

    /**
     * Largest raise seat 0 can make on top of calling: its getFolowMoney minus the call amount,
     * capped by the highest such figure among other playing seats and floored at 0. For example,
     * with highest stack 300, seat 0 with 1000 followable and 100 in gives 800; a rival with 500
     * and 300 in gives 500; the result is 500. With no other playing seat the rival figure stays
     * 0.
     */
    protected long getmoneyTong() {
        long mnone = players[0].getFolowMoney() - getMaxChips() + players[0].getMoneyChip();
        long money = 0;
        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                if (players[i].getFolowMoney() - getMaxChips() + players[i].getMoneyChip() >= money)
                    money = players[i].getFolowMoney() - getMaxChips() + players[i].getMoneyChip();
            }
        }

        if (money < mnone)
            mnone = money;

        if (mnone < 0)
            mnone = 0;

        return mnone;
    }

    /**
     * Finds the last filled pot: 0 when pot 0 is empty, the index before the first empty pot
     * otherwise, or the last index when all are filled. Pots 500, 200, 0 give 1.
     */
    public int getBeginMoneyInpot() {
        int beginMoneyInpot = 0;
        for (int i = 0; i < moneyInPot.length; i++) {
            if (i == 0 && moneyInPot[i].moneyInPot == 0) {
                beginMoneyInpot = 0;
                break;
            }
            if (moneyInPot[i].moneyInPot == 0) {
                beginMoneyInpot = i - 1;
                break;
            }
            if (i == moneyInPot.length - 1 && moneyInPot[i].moneyInPot != 0) {
                beginMoneyInpot = i;
                break;
            }

        }

        // If a playing seat with no chips in front is listed in that pot, the start moves to the
        // next pot, so the example above would give 2.
        boolean flag = false;

        for (int i = 0; i < nUsers; i++) {

            if (this.players[i].isPlaying()) {
                if (this.players[i].getMoneyChip() == 0) {

                    for (int j = 0; j < this.moneyInPot[beginMoneyInpot].chipsPlayer.size(); j++) {
                        if (this.players[i].getName().equals(this.moneyInPot[beginMoneyInpot].chipsPlayer.get(j).name)) {
                            flag = true;
                            break;
                        }
                    }

                }
            }

        }

        if (flag)
            beginMoneyInpot++;

        return beginMoneyInpot;
    }

    /**
     * Called with the amount to follow; setMoneyCuoc refreshes the call state first. With nothing
     * to follow, a queued check, check-fold, call or call-any sends onAccepFollow and fold sends
     * onSendSkipTurn. Above zero, fold or check-fold skips and call or call-any accepts. If the
     * amount reaches seat 0's getFolowMoney and nothing is queued, the call button reads All In
     * and btn_callany is disabled.
     */
    protected void baseSetturn(long moneyFolowAll) {
        setMoneyCuoc(moneyFolowAll);

        if (moneyFolowAll <= 0) {
            if (is_check_fold || is_check || is_callany || is_call) {
                SendData.onAccepFollow();
                showAllButton(true, false, true);
            } else if (is_fold) {
                SendData.onSendSkipTurn();
                showAllButton(true, false, true);
            } else {
                // With nothing queued, the controls switch to direct mode with the action buttons
                // visible so the player chooses.
                showAllButton(false, false, true);
                btn_call.setDisabled(true);

            }
        } else if (moneyFolowAll < players[0].getFolowMoney()) {
            if (is_check_fold || is_fold) {
                SendData.onSendSkipTurn();
                showAllButton(true, false, true);
            } else if (is_callany || is_call) {
                // follow
                SendData.onAccepFollow();
                showAllButton(true, false, true);
            } else {
                // An cho phep chon new
                showAllButton(false, false, true);
                btn_check.setDisabled(true);
                btn_call.setText(Res.TXT_CALL[this.lanuage] + " " + BaseInfo.formatMoney(moneyFolowAll));
            }
        } else {
            if (is_check_fold || is_fold) {
                SendData.onSendSkipTurn();
                showAllButton(true, false, true);

            } else if (is_callany || is_call) {
                // follow
                SendData.onAccepFollow();
                showAllButton(true, false, true);
            } else {

                // An cho phep chon new
                showAllButton(false, false, true);
                btn_check.setDisabled(true);
                btn_callany.setDisabled(true);
                btn_call.setText(Res.TXT_ALLIN[this.lanuage]);

            }

        }

        // When getmoneyTong is 0 there is no room above the call, so btn_callany is disabled
        // whichever branch ran.
        if (getmoneyTong() == 0) {
            btn_callany.setDisabled(true);
        }

    }

    @Override
    public void onTimeAuToStart(byte time) {
        super.onTimeAuToStart(time);
        // The countdown to an automatic start marks isAutoStart and puts the controls back into
        // queuing mode with the action buttons hidden.
        isAutoStart = true;
        showAllButton(true, false, false);
    }

    /**
     * Set money truot khi keo
     * 
     * @param money
     */
    protected void setMoneyTruot(long money) {
        // Clamps a raise to at least min(getmoneyTong, moneyMinTo) floored at 0, rounds it up to a
        // multiple of 10, and caps it at getmoneyTong. The result goes into this.money and
        // BaseInfo.gI().moneyto, which the confirm click sends. The label shows it plus the call
        // amount, e.g. input 437 becomes 440, and with 200 to call the label shows 640.
        minMoney = getmoneyTong();
        if (minMoney > BaseInfo.gI().moneyMinTo)
            minMoney = BaseInfo.gI().moneyMinTo;
        if (minMoney < 0)
            minMoney = 0;
        if (money < minMoney) {
            money = minMoney;
        }

        long mod = money % 10;

        if (mod != 0)
            money = money - mod + 10;

        if (money > getmoneyTong())
            money = getmoneyTong();
        this.money = money;

        try {

            BaseInfo.gI().moneyto = money;
            money = BaseInfo.gI().moneyto + getMaxChips() - players[0].getMoneyChip();
            currentMoney.setText(BaseInfo.formatMoneyNoUnit(money));
            if (money >= players[0].getFolowMoney())
                btn_callany.setText("ALL IN");
            else
                btn_callany.setText("ACCEPT");
        } catch (Exception e) {
        }

    }

    /**
     * Builds the raise slider: vertical, range 0 to 0 with step 0.9 until showThanhTo sets real
     * bounds, and 460 tall inside a group anchored at btn_callany's top right. Each change moves
     * the marker image and label with the knob and passes the value to setMoneyTruot.
     */
    public void addThanhTo() {
        currentMoney = new Label("100", new Label.LabelStyle(ResourceManager.shared().font, Color.BLACK));
        currentMoney.setFontScale(0.8f);
        currentMoney.setAlignment(Align.center);
        currentMoney.setTouchable(Touchable.disabled);

        slider = new Group();

        slider2 = new Slider(0, 0, 0.9f, true, ResourceManager.shared().skinMain);
        image = new Image(ResourceManager.shared().atlasMain.findRegion("raise_popup"));
        image.setTouchable(Touchable.disabled);
        image.setPosition(-40, 10);
        currentMoney.setSize(image.getWidth(), image.getHeight());
        currentMoney.setPosition(image.getX(), image.getY());

        slider2.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Marker y is percent × (460 - 75) + 10, so it travels from 10 to 395; halfway
                // gives 202.5.
                image.setPosition(image.getX(),
                        slider2.getPercent() * (slider2.getHeight() - 75) + 10);

                currentMoney.setPosition(image.getX(), image.getY());
                setMoneyTruot((long) (slider2.getValue()));

            }
        });

        Image bkg_cuoc = new Image(ResourceManager.shared().atlasMain.findRegion("bkg_cuoc"));

        bkg_cuoc.setPosition(0, 0);
        slider.addActor(bkg_cuoc);
        slider.setPosition(
                btn_callany.getX() + btn_callany.getWidth() - bkg_cuoc.getWidth() - 5,
                btn_callany.getY() + btn_callany.getHeight() - 3);

        // raise preset buttons are created and positioned but not added to the slider
        MyButton btnall = new MyButton(ResourceManager.shared().atlasMain.findRegion("raise12")) {
            @Override
            public void precessClicked() {
            }

        };

        MyButton btnpot = new MyButton(ResourceManager.shared().atlasMain.findRegion("raise_pot")) {
            @Override
            public void precessClicked() {
            }

        };

        MyButton button2 = new MyButton(ResourceManager.shared().atlasMain.findRegion("raise_x2")) {
            @Override
            public void precessClicked() {
            }

        };
        btnall.setPosition(50, bkg_cuoc.getHeight() / 2 + 10);
        btnpot.setPosition(30, btnall.getY() + btnall.getHeight() + 5);
        button2.setPosition(10, btnpot.getY() + btnpot.getHeight() + 5);

        slider2.setPosition(bkg_cuoc.getWidth() / 2 - slider2.getWidth() / 2 + 25, 0);
        slider2.setHeight(460);
        slider.addActor(slider2);

        slider.addActor(image);
        slider.addActor(currentMoney);
        addActor(slider);
        slider.setVisible(false);

    }

    /**
     * 
     * @param min
     * @param max
     */
    public void showThanhTo(float min, float max) {
        // Opens the slider with the given range and the label at min, then forces the raise to
        // min(getmoneyTong, moneyMinTo) through setMoneyTruot, which rewrites the label. The
        // marker is placed from the slider's current percent.
        slider.setVisible(true);
        slider2.setRange(min, max);
        currentMoney.setText(BaseInfo.formatMoneyNoUnit((long) min));
        minMoney = getmoneyTong();
        if (minMoney > BaseInfo.gI().moneyMinTo)
            minMoney = BaseInfo.gI().moneyMinTo;
        setMoneyTruot(minMoney);
        image.setPosition(image.getX(), slider2.getPercent() * (slider2.getHeight() - 75) + 10);

        currentMoney.setPosition(image.getX(), image.getY());

    }

    @Override
    public void startTableOk(int[] pLays, Message msg, String[] arrIDWatch) {
        // Starts a new hand: chip stacks, pots and moneyTemp are cleared, the controls return to
        // queuing mode, the minimum raise becomes twice moneyTable and first resets to 0.
        // setMoneyCuoc runs after the stacks are zeroed, so the call amount is 0.
        super.startTableOk(pLays, msg, arrIDWatch);

        for (int i = 0; i < players.length; i++) {
            players[i].setMoneyChip(0);
        }

        setMoneyCuoc(0);

        // remove All inpot
        if (moneyInPot != null) {
            for (int i = 0; i < moneyInPot.length; i++) {
                moneyInPot[i].resetData();
            }
        }

        moneyTemp.resetData();
        showAllButton(true, false, false);
        BaseInfo.gI().moneyMinTo = BaseInfo.gI().moneyTable * 2;
        first = 0;

    }

    @Override
    public void onStartForView(String[] arrIDWatch, Message msg) {
        // Performs the same reset as startTableOk, for a watcher, except that moneyMinTo keeps its
        // value.
        super.onStartForView(arrIDWatch, msg);

        for (int i = 0; i < players.length; i++) {
            players[i].setMoneyChip(0);
        }

        setMoneyCuoc(0);

        // remove All inpot
        if (moneyInPot != null) {
            for (int i = 0; i < moneyInPot.length; i++) {
                moneyInPot[i].resetData();
            }
        }

        moneyTemp.resetData();
        showAllButton(true, false, false);
        first = 0;

    }

    @Override
    public void onNickCuoc(long moneyMax, long moneyMinTo, long chips, String name, Message message) {

        BaseInfo.gI().startAudioRandom(BaseInfo.gI().poker_bet2, BaseInfo.gI().poker_bet3, null);

        // The minimum raise becomes the larger of twice moneyTable and the sent value, so table 50
        // with 80 sent gives 100.
        if (BaseInfo.gI().moneyTable * 2 >= moneyMinTo)
            BaseInfo.gI().moneyMinTo = BaseInfo.gI().moneyTable * 2;
        else
            BaseInfo.gI().moneyMinTo = moneyMinTo;

        // Only the first playing seat with that name gets the action and the added chips; a
        // non-playing seat with the name is ignored.
        for (int i = 0; i < nUsers; i++) {
            if (this.players[i].isPlaying() && this.players[i].getName().equals(name)) {
                first++;
                if (lanuage == 1)
                    players[i].setAction(7);
                else
                    players[i].setAction(8);

                this.players[i].setMoneyChip(chips + this.players[i].getMoneyChip());
                BaseInfo.gI().startToAudio();

                break;

            }
        }

        try {
            setTurn(message.reader().readUTF(), message);// set turn thoi gian
            // reconnect
        } catch (Exception e) {
        }
    }

    @Override
    public void onHaveNickTheo(long money, String nick, Message message) {
        super.onHaveNickTheo(money, nick, message);

        BaseInfo.gI().startAudioRandom(BaseInfo.gI().poker_call1, BaseInfo.gI().poker_call3, null);

        // Zero money is shown as code 0 or 2 and any other amount as 3 or 4. The amount is added
        // to the seat's chip stack before the next turn is read.
        if (money == 0) {
            if (lanuage == 1)
                players[getPlayer(nick)].setAction(0);
            else
                players[getPlayer(nick)].setAction(2);
        } else { // Theo
            if (lanuage == 1)
                players[getPlayer(nick)].setAction(3);
            else
                players[getPlayer(nick)].setAction(4);

        }
        players[getPlayer(nick)].setMoneyChip(money + players[getPlayer(nick)].getMoneyChip());

        try {
            setTurn(message.reader().readUTF(), message);// set turn thoi gian
            // reconnect
        } catch (Exception e) {
        }

    }

    @Override
    public void onUpdateMoneyTbl(Message msg) {
        try {

            // Per player the message holds a UTF name and two longs. The second sets the seat's
            // money; the first replaces the account money when the seat is 0 and the local player
            // is sitting.
            byte nPlayer = msg.reader().readByte();
            for (int i = 0; i < nPlayer; i++) {
                String name = msg.reader().readUTF();
                long money = msg.reader().readLong();
                long money2 = msg.reader().readLong();
                int player = getPlayer(name);
                players[player].setMoney(money2);
                if (player == 0 && BaseInfo.gI().mainInfo.isSit) {
                    BaseInfo.gI().mainInfo.money = money;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * INIT BAN
     */
    @Override
    protected void initBan() {
        super.initBan();
        // cardNocs holds two cards set to 52, shrunk to 23×32, turned 90 degrees and placed 70
        // above the table centre.
        cardNocs = new ArrayCard(0, 5, false, 12, false, false, screen.game,
                MainScreen.getTypeCard(-3));
        cardNocs.setArrCard(new int[] { 52, 52 });
        for (int i = 0; i < cardNocs.getSizeArrayCard(); i++) {
            cardNocs.getCardbyPos(i).setSize(23, 32);
            cardNocs.getCardbyPos(i).setRotation(90);
        }

        cardNocs.setPosition(MainGame._WIDGTH / 2, MainGame._HEIGHT / 2 + 70);

    }

    @Override
    protected void drawBan(Batch batch) {
        super.drawBan(batch);

    }

    @Override
    protected void flyMoney() {
        // The minimum raise is reset, then every seat's chips move into moneyTemp, with the last
        // argument true for seats no longer playing, and each seat with chips plays its flyMoney.
        BaseInfo.gI().moneyMinTo = BaseInfo.gI().moneyTable * 2;
        int begin = getBeginMoneyInpot();

        for (int i = 0; i < nUsers; i++) {
            if (players[i].isPlaying()) {
                if (players[i].getMoneyChip() > 0) {
                    moneyTemp.addChip(players[i].getMoneyChip(), players[i].getName(), false);
                    players[i].flyMoney();
                }

            } else if (!players[i].isPlaying()) {
                if (players[i].getMoneyChip() > 0) {
                    moneyTemp.addChip(players[i].getMoneyChip(), players[i].getName(), true);
                    players[i].flyMoney();
                }
            }
        }

        moneyTemp.setMoneyInPot(moneyTemp.moneyInPot);// reset money
        moneyTemp.clearChipsPlayer();// xoa tat ca du lieu cu` de tinh
        int pos = 0;
        // Each pass fills one pot starting at begin, with min taken from moneyTemp.minIsPlaying.
        // Every isSkip entry contributes the smaller of min and its own money, and every other
        // entry contributes min. With min 100, two others and an isSkip entry of 50, the pass
        // moves 250. The loop ends only once chipsPlayer is empty.
        while (!moneyTemp.chipsPlayer.isEmpty()) {

            // Phuong thuc tinh tien cho tung buoc nhay,

            long min = moneyTemp.minIsPlaying();
            long money = 0;
            for (int i = 0; i < moneyTemp.chipsPlayer.size(); i++) {
                if (moneyTemp.chipsPlayer.get(i).isSkip)
                    money = money + ((min > moneyTemp.chipsPlayer.get(i).money) ? moneyTemp.chipsPlayer
                            .get(i).money : min);
                else
                    money += min;
            }

            // The pass total flies from moneyTemp to the pot at pos + begin; each share is then
            // recorded in that pot with addChip2 and taken out of moneyTemp with rutChip.
            moneyTemp.chiaChipToChip(money, moneyInPot[pos + begin], this);

            for (int i = 0; i < moneyTemp.chipsPlayer.size(); i++) {
                if (moneyTemp.chipsPlayer.get(i).isSkip) {
                    long money2 = min;
                    if (min > moneyTemp.chipsPlayer.get(i).money)
                        money2 = moneyTemp.chipsPlayer.get(i).money;

                    moneyInPot[pos + begin].addChip2(money2, moneyTemp.chipsPlayer.get(i).name,
                            false);
                    moneyTemp.rutChip(moneyTemp.chipsPlayer.get(i).name, money2);// rut ra money dung de bay
                } else {// tuc la dang isPlay

                    moneyInPot[pos + begin].addChip2(min, moneyTemp.chipsPlayer.get(i).name, false);
                    moneyTemp.rutChip(moneyTemp.chipsPlayer.get(i).name, min);// rut ra money dung de bay
                }

            }

            moneyTemp.clearChipsPlayer();
            pos++;

        }

    }

    /**
     * Total on the table: every pot amount plus every seat's chip stack.
     */
    private long getMoneyPot() {
        long money = 0;
        for (int i = 0; i < moneyInPot.length; i++)
            money += moneyInPot[i].moneyInPot;

        for (int i = 0; i < players.length; i++)
            money += players[i].getMoneyChip();

        return money;
    }

    @Override
    public void initPlayer() {

    }

}

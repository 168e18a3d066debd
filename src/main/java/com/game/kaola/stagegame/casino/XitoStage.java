/*
 * Drives a five-seat card table: it builds XitoPlayer seats, then updates their cards, chips, turn
 * buttons and pots as server messages arrive through the overridden callbacks. Seat 0 stands for
 * the local user. It gets the real starting cards, the own-turn handling and hand-type
 * recalculation, while other seats get card id 52. Each handler reads msg fields in a fixed order,
 * so it must consume exactly what the server wrote. addButton creates txt_chonbai, which setTurn,
 * startFlip and act use later; startFlip arms a countdown that act redraws every frame.
 */
package com.game.kaola.stagegame.casino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.components.InfoWinTo;
import com.game.kaola.components.PlayerInfo;
import com.game.kaola.group.MoneyInPot;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.network.Message;
import com.game.kaola.player.XitoPlayer;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.CasinoToStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.PokerCard;

import java.io.IOException;

public class XitoStage extends CasinoToStage {

    /**
     * Set by startFlip and cleared when the countdown in act reaches zero; it chooses which
     * countdown text act shows.
     */
    public boolean isChooseCard;
    /**
     * Countdown length in seconds, copied from startFlip.
     */
    int time_chonbai;
    Label txt_chonbai;
    /**
     * Timestamp from startFlip; act subtracts it from System.currentTimeMillis(), so it must be in
     * that clock's milliseconds.
     */
    long timeReceiveTurnChonBai;

    @Override
    public void initPlayer() {
        super.initPlayer();

        // The seat count is fixed at 5 and copied into BaseInfo, and both moneyInPot and players
        // are sized from it, so seat and pot indices taken from server data must stay below 5.
        nUsers = 5;
        BaseInfo.gI().numberPlayer = nUsers;
        moneyInPot = new MoneyInPot[nUsers];
        initPos();
        initGhe();

        players = new XitoPlayer[nUsers];
        for (int i = 0; i < nUsers; i++) {

            // Seat i is created with its index and this stage, then added as an actor so it is
            // drawn and gets input.
            players[i] = new XitoPlayer(i, this);

            addActor(players[i]);
        }
    }

    public XitoStage(MainScreen curentScreen) {
        super(curentScreen);

    }

    @Override
    public void startTableOk(int[] CardsStartGame, Message msg, String[] arrIdPlaying) {
        super.startTableOk(CardsStartGame, msg, arrIdPlaying);
        // Clears the hand type on every seat before the new cards are set.
        resetAllCardPlayer();

        // Only the first two ids of CardsStartGame are used, and they go to seat 0.
        int[] cardhand = new int[2];
        cardhand[0] = CardsStartGame[0];
        cardhand[1] = CardsStartGame[1];
        players[0].setCardHand(cardhand, true, false, false);
        // The hand type is computed only when the local user is actually playing.
        if (players[0].isPlaying()) {
            players[0].setLoaiBai(PokerCard.getTypeOfCardsPoker(players[0].cardHand.getArrCardAll()));
        }
        players[0].cardHand.getCardbyPos(0).setMo(true);
        players[0].cardHand.getCardbyPos(1).setMo(true);

        // Every playing seat gets the table money as its chip, and each playing seat other than 0
        // gets a single card with id 52; seats not playing are left unchanged.
        for (int i = 0; i < players.length; i++) {
            if (!players[i].isPlaying()) {
                continue;
            }
            players[i].setMoneyChip(BaseInfo.gI().moneyTable);
            if (i != 0) {
                int[] a1 = {52};
                players[i].setCardHand(a1, true, false, false);
            }
        }
    }

    @Override
    public void onStartForView(String[] arrIdPlaying, Message msg) {
        super.onStartForView(arrIdPlaying, msg);
        // Unlike startTableOk, seat 0 is handled like the others here, so every playing seat, the
        // local one included, gets card id 52.
        resetAllCardPlayer();
        for (int i = 0; i < players.length; i++) {
            if (!players[i].isPlaying()) {
                continue;
            }
            players[i].setMoneyChip(BaseInfo.gI().moneyTable);
            int[] a1 = {52};
            players[i].setCardHand(a1, true, false, false);
        }
    }

    @Override
    public void setTurn(String idPlayer, Message msg) {
        super.setTurn(idPlayer, msg);
        try {
            // With no game running nothing more is read; otherwise the bet amount is the next long
            // in the message.
            if (!isStart) return;
            long moneyCuoc = msg.reader().readLong();
            // A new turn ends any countdown that act is showing.
            txt_chonbai.setVisible(false);
            if (idPlayer.equalsIgnoreCase(BaseInfo.gI().mainInfo.idPlayer)) {
                // When the local user's follow money is 0, the follow is accepted at once through
                // SendData and no turn controls are set up; otherwise baseSetturn handles the bet.
                if (players[0].getFolowMoney() == 0) {
                    SendData.onAccepFollow();
                } else {
                    baseSetturn(moneyCuoc);
                }
            } else {
                // set turn ! own user
                if (players[0].isPlaying()) {
                    // The flags depend on seat 0: all three are true when it is playing, and only
                    // the first is true when it is not.
                    showAllButton(true, true, true);
                } else {
                    showAllButton(true, false, false);
                }
                setMoneyCuoc(moneyCuoc);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetCardNoc(String unameGet, int idCard) {
        // flyMoney runs before the drawn card is added.
        flyMoney();
        // A name with no seat gives -1, and then the card is dropped.
        int chairpos = getPlayer(unameGet);
        if (chairpos != -1) {
            players[chairpos].addToCardHand(idCard, false);
        }
        // Seat 0's hand type is recomputed from all of its cards after each draw.
        if (chairpos == 0 && players[0].isPlaying()) {
            players[0].setLoaiBai(PokerCard.getTypeOfCardsPoker(players[0].cardHand.getArrCardAll()));
        }
    }

    @Override
    public void InfoCardPlayerInTbl(Message msg, String idplaying, int timeturn, byte nUser) {
        super.InfoCardPlayerInTbl(msg, idplaying, timeturn, nUser);
        // Each user is read as a UTF name, a status byte, a long chip amount, an int card count
        // and then that many int ids; ids of -1 are skipped.
        int i = 0;
        try {

            while (i < nUser) {
                String uname = msg.reader().readUTF();
                byte statusPlayer = msg.reader().readByte();
                long a = msg.reader().readLong();
                players[getPlayer(uname)].setMoneyChip(a);
                players[getPlayer(uname)].setPlaying(true);

                int chairplayer = getPlayer(uname);
                int sizeCard = msg.reader().readInt();
                players[chairplayer].cardHand.removeAllCard();
                // Card id 99 goes into the hand first, before the server's ids.
                players[chairplayer].cardHand.addCard(99);
                for (int j = 0; j < sizeCard; j++) {
                    int idcard = msg.reader().readInt();
                    if (idcard != -1) {
                        players[chairplayer].cardHand.addCard(idcard);
                    }
                }

                // Status 0 calls setAllMo(true) on that seat's cards.
                if (statusPlayer == 0) {
                    players[chairplayer].cardHand.setAllMo(true);
                }
                i++;
            }
            // Pots are read as a byte count, then for each pot a long total, a byte user count and
            // that many UTF names; pot j fills moneyInPot[j].
            byte sizePot = msg.reader().readByte();
            for (int j = 0; j < sizePot; j++) {
                long totalPot = msg.reader().readLong();
                byte sizeUserInPot = msg.reader().readByte();
                for (int k = 0; k < sizeUserInPot; k++) {
                    // every user in pot
                    String uname = msg.reader().readUTF();
                    // Each user gets an equal share by integer division: a 1000 pot over 3 users
                    // adds 333 three times. The next step then stores the exact 1000 as the pot
                    // total. With a user count of 0 this line never runs.
                    moneyInPot[j].addChip2(totalPot / sizeUserInPot, uname, false);
                }
                moneyInPot[j].setmMoneyInPotNonModifier(totalPot);
            }

            // The turn is restored only after all seats and pots have been read.
            setTurn(idplaying, timeturn);
        } catch (Exception e) {
        }

    }

    @Override
    public void onInfome(Message msg) {
        super.onInfome(msg);
        try {
            // This message means the local user is in a running game, so isStart and seat 0's
            // playing flag are set before anything is read.
            isStart = true;
            players[0].setPlaying(true);
            // Unlike InfoCardPlayerInTbl, the count and the ids here are single bytes; ids of -1
            // are skipped.
            byte sizeCard = msg.reader().readByte();
            players[0].cardHand.removeAllCard();
            for (int i = 0; i < sizeCard; i++) {
                byte idCard = msg.reader().readByte();
                if (idCard != -1) {
                    players[0].cardHand.addCard(idCard);
                }
            }
            boolean isMoAllCard = msg.reader().readBoolean();
            if (isMoAllCard) {
                players[0].cardHand.setAllMo(true);
            }

            String uname;
            int ivalChairturn;
            long moneycuoc, moneyMe;

            // The remaining fields, in order, are the turn user's name, an int turn value, the
            // bet, the local user's money and one int that is read and dropped to keep the reader
            // aligned.
            uname = msg.reader().readUTF();
            ivalChairturn = msg.reader().readInt();
            moneycuoc = msg.reader().readLong();
            moneyMe = msg.reader().readLong();
            msg.reader().readInt();
            players[0].setMoneyChip(moneyMe);
            setTurn(uname, ivalChairturn);

            // Same own-turn versus other-turn branching as setTurn, but without the automatic
            // follow when follow money is 0.
            if (uname.equalsIgnoreCase(BaseInfo.gI().mainInfo.idPlayer)) {
                baseSetturn(moneycuoc);
            } else {
                // set turn ! own user
                if (players[0].isPlaying()) {
                    showAllButton(true, true, true);
                } else {
                    showAllButton(true, false, false);
                }
                setMoneyCuoc(moneycuoc);
            }

        } catch (Exception e) {
        }

    }

    @Override
    protected void infoWinPlayer(InfoWinTo infoWin) {
        super.infoWinPlayer(infoWin);
        int chair = getPlayer(infoWin.name);
        // typeCard is used only from 0 to 8, the indices read from typeCardText; any other value
        // leaves the label untouched.
        if (infoWin.typeCard >= 0 && infoWin.typeCard <= 8) {
            players[chair].lb_typeCard.setText(ResourceManager.shared().typeCardText[infoWin.typeCard]);
            // Centres the type sprite horizontally on the seat, 10 units down; it is made visible
            // only for a seated player.
            players[chair].sp_typeCard.setPosition(-players[chair].sp_typeCard.getWidth() / 2, -10);
            if (players[chair].isSit()) {
                players[chair].sp_typeCard.setVisible(true);
            }
        }

    }

    @Override
    protected void addButton() {
        // Set before super.addButton() runs, so that call already sees the value 1.
        lanuage = 1;
        super.addButton();
        // txt_chonbai must exist before act, setTurn or startFlip run, since all three dereference
        // it.
        txt_chonbai = new Label("", new Label.LabelStyle(ResourceManager.shared().font_blue, Color.WHITE));
        txt_chonbai.setFontScale(0.8f);
        // Starts 40 units right of screen centre and spans the rest of the right half; it never
        // takes touch input.
        txt_chonbai.setPosition(MainGame._WIDGTH / 2 + 40, 35);
        txt_chonbai.setVisible(false);
        txt_chonbai.setAlignment(Align.center);
        txt_chonbai.setTouchable(Touchable.disabled);
        txt_chonbai.setWidth(MainGame._WIDGTH / 2 - 40);
        addActor(txt_chonbai);

    }

    @Override
    public void act(float arg0) {
        super.act(arg0);
        if (txt_chonbai.isVisible()) {
            // Whole seconds left: with time_chonbai 10 and 3500 ms since startFlip, this gives 10
            // - 3 = 7.
            long timeleft = time_chonbai - (System.currentTimeMillis() - timeReceiveTurnChonBai) / 1000;
            if (isChooseCard) {
                txt_chonbai.setVisible(true);
                txt_chonbai.setText("Chose one card to show: " + timeleft);
            } else {
                txt_chonbai.setVisible(true);
                txt_chonbai.setText("Ch\u1edd: " + timeleft);
            }
            // The zero test is made on the value cast to byte; when it holds, the label hides,
            // choosing ends and this block stops running.
            if ((byte) timeleft == 0) {
                txt_chonbai.setVisible(false);
                isChooseCard = false;
            }
        }

    }

    @Override
    public void startFlip(byte time, long timeRecieve) {
        // Arms the countdown that act shows every frame, and hides btn_ruttien while it runs.
        isChooseCard = true;
        txt_chonbai.setVisible(true);
        btn_ruttien.setVisible(false);
        System.out.println("Time chon bai: " + time);
        time_chonbai = (int) time;
        timeReceiveTurnChonBai = timeRecieve;
    }

    @Override
    public void onCardFlip(byte posId) {
        super.onCardFlip(posId);
        // For posId 0 the two cards trade places, so ids [a, b] become [b, a]; any other posId
        // keeps the order.
        if (posId == 0) {
            // swap the two hole cards
            int firstId = players[0].cardHand.getCardbyPos(0).getId();
            int secondId = players[0].cardHand.getCardbyPos(1).getId();
            players[0].cardHand.setArrCard(new int[]{secondId, firstId}, false, false, false);
        }
        // Whichever branch ran, position 0 then gets setMo(true) and position 1 gets setMo(false).
        players[0].cardHand.getCardbyPos(0).setMo(true);
        players[0].cardHand.getCardbyPos(1).setMo(false);
    }

    @Override
    public void allCardFinish(String uName, int[] arrCard) {
        players[getPlayer(uName)].setCardHandInFinishGame(arrCard);
    }

    @Override
    protected void testCommand() {
        // Fills seats 1 to 4 with made-up players. Seat i gets type i, 100 chips, and money of
        // getFolowMoney() plus (2 - i) * 10, which is +10, 0, -10 and -20 for seats 1 to 4.
        for (int i = 1; i < players.length; i++) {
            PlayerInfo orderPlayerinfo = new PlayerInfo();
            orderPlayerinfo.full_name = "name " + i;
            orderPlayerinfo.money = 10000;
            orderPlayerinfo.gender = (byte) i;
            orderPlayerinfo.folowMoney = 10000;
            orderPlayerinfo.pos = i;
            players[i].CreateInfoPlayer(orderPlayerinfo);
            players[i].setLoaiBai(i);
            players[i].setMoneyChip(100);
            players[i].setMoney(players[i].getFolowMoney() + (2 - i) * 10);
        }
        players[0].setLoaiBai(0);
        // Every seat, seat 0 included, then gets the same card ids 1 to 5.
        for (int i = 0; i < nUsers; i++) {
            int[] arr = new int[5];
            for (int j = 0; j < arr.length; j++) {
                arr[j] = j + 1;
            }
            players[i].setCardHand(arr, false, false, true);
        }

    }

    /**
     * The cast holds because initPlayer fills every seat with a XitoPlayer; each hand type is
     * reset to 0.
     */
    private void resetAllCardPlayer() {
        for (int i = 0; i < nUsers; i++) {
            ((XitoPlayer) (players[i])).setCardHandType(0);
        }
    }

}

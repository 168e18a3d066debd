/*
 * A five-seat Liêng table on CasinoToStage. The local player is always players[0]. That seat sees
 * its three real cards with a hand label computed by getDiem, while other playing seats get three
 * cards with id 52. Turn messages decide between an automatic follow, the local betting controls,
 * or the watcher buttons. Several handlers read extra fields from server messages after super has
 * read its own, so their read order must match the message layout.
 */
package com.game.kaola.stagegame.casino;

import com.game.kaola.clientserver.SendData;
import com.game.kaola.components.InfoWinTo;
import com.game.kaola.components.PlayerInfo;
import com.game.kaola.group.MoneyInPot;
import com.game.kaola.network.Message;
import com.game.kaola.player.LiengPlayer5;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.CasinoToStage;
import com.game.kaola.statics.BaseInfo;

public class LiengStage5 extends CasinoToStage {
    float yTouch;

    public LiengStage5(MainScreen screen) {
        super(screen);
    }

    @Override
    public void resetData() {
        super.resetData();
        players[0].cardHand3Cay.removeAllCard();
    }

    @Override
    public void setTurn(String usName, Message msgBase) {
        super.setTurn(usName, msgBase);
        try {
            // The bet amount is read after super.setTurn has consumed its part of the message.
            long moneyCuoc = msgBase.reader().readLong();

            if (usName.equals(BaseInfo.gI().mainInfo.idPlayer)) {
                // With a follow amount of 0, the client sends the follow itself instead of showing
                // betting controls.
                if (players[0].getFolowMoney() == 0) {
                    SendData.onAccepFollow();
                } else
                    baseSetturn(moneyCuoc);
            } else {
                if (players[0].isPlaying())
                    showAllButton(true, true, true);
                else
                    showAllButton(true, false, false);
                setMoneyCuoc(moneyCuoc);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initPlayer() {
        // super.initPlayer runs first, and the seat count, the pot array and the seats are then
        // rebuilt here for five players.
        super.initPlayer();

        nUsers = 5;
        BaseInfo.gI().numberPlayer = nUsers;
        // moneyInPot has one slot per seat and is sized before the seat objects are made.
        moneyInPot = new MoneyInPot[nUsers];
        initPos();
        initGhe();
        players = new LiengPlayer5[nUsers];
        for (int i = 0; i < nUsers; i++) {
            players[i] = new LiengPlayer5(i, this);
            addActor(players[i]);
        }
    }

    @Override
    public void onFinishGame(Message mss) {
        // The local hand and its hand image are cleared before the base finish logic runs.
        players[0].cardHand.removeAllCard();
        players[0].img_hand.setVisible(false);

        super.onFinishGame(mss);
    }

    @Override
    public void startTableOk(int[] cards, Message mss, String[] arrPlayerPlay) {
        super.startTableOk(cards, mss, arrPlayerPlay);
        players[0].cardHand3Cay.setArrCard(cards, true, false, false);
        // The local point label is computed straight from the dealt cards.
        players[0].setDiem(getDiem(cards), true);

        players[0].setMoneyChip(BaseInfo.gI().moneyTable);

        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                // Only seats that are already marked as playing receive the id-52 cards and the
                // table stake as chips.
                players[i].setCardHand(new int[]{52, 52, 52}, true, false, false);
                players[i].setMoneyChip(BaseInfo.gI().moneyTable);
            }
        }
        // turntime goes back to 0 for the new round; onStartForView below does the same for
        // watchers.
        turntime = 0;
    }

    @Override
    public void onStartForView(String[] arrPlayerPlay, Message msg) {
        super.onStartForView(arrPlayerPlay, msg);

        for (int i = 1; i < players.length; i++) {
            if (players[i].isPlaying()) {
                players[i].setCardHand(new int[]{52, 52, 52}, true, false, false);
            }
        }
        turntime = 0;
    }

    @Override
    public void InfoCardPlayerInTbl(Message msgBase, String turn, int timeturn, byte rule) {
        super.InfoCardPlayerInTbl(msgBase, turn, timeturn, rule);
        try {
            // Here rule is the number of player records. Each record is a name, an up flag and the
            // required money, read in that order. A flag of 0 calls setAllMo(true) on that seat's
            // hand.
            String[] name = new String[rule];
            for (int i = 0; i < rule; i++) {
                name[i] = msgBase.reader().readUTF();
                byte isUp = msgBase.reader().readByte();
                long reqMoney = msgBase.reader().readLong();

                players[getPlayer(name[i])].setMoneyChip(reqMoney);
                players[getPlayer(name[i])].setPlaying(true);
                players[getPlayer(name[i])].cardHand.setArrCard(new int[]{52, 52, 52}, false, false, false);
                if (isUp == 0)
                    players[getPlayer(name[i])].cardHand.setAllMo(true);
            }
            // An exception anywhere in the loop skips the remaining seats and also this setTurn
            // call.
            setTurn(turn, timeturn);
        } catch (Exception e) {

        }
    }

    @Override
    public void onInfome(Message msg) {
        super.onInfome(msg);
        try {
            isStart = true;

            players[0].setPlaying(true);
            // The fields are read in this order: card count, card bytes, a flag, the turn user,
            // turn time, minimum bet, table money, and one int that is read and dropped.
            byte len = msg.reader().readByte();
            int[] cards = new int[len];
            for (int i = 0; i < len; i++) {
                cards[i] = msg.reader().readByte();
            }
            players[0].cardHand.setArrCard(cards);
            if (msg.reader().readBoolean())
                players[0].cardHand.setAllMo(true);
            String user = msg.reader().readUTF();
            int timeturn = msg.reader().readInt();
            long minMonney = msg.reader().readLong();
            long moneytable = msg.reader().readLong();
            msg.reader().readInt();
            players[0].setMoneyChip(moneytable);
            setTurn(user, timeturn);

            if (user.equals(BaseInfo.gI().mainInfo.idPlayer)) {
                baseSetturn(minMonney);
            } else {
                if (players[0].isPlaying())
                    showAllButton(true, true, true);
                else
                    showAllButton(true, false, false);
                setMoneyCuoc(minMonney);
            }

        } catch (Exception e) {
        }

    }

    @Override
    protected void infoWinPlayer(InfoWinTo infoWin) {
        super.infoWinPlayer(infoWin);
        int view = getPlayer(infoWin.name);
        // The point label is only recomputed for seats that have a three-card hand.
        if(players[view].cardHand3Cay!=null)
        players[view].setDiem(getDiem(players[view].cardHand3Cay.getArrCardAll()),true);
    }

    @Override
    public void allCardFinish(String user, int[] cards) {
        super.allCardFinish(user, cards);
        players[getPlayer(user)].setDiem(getDiem(cards), true);
    }

    private String getDiem(int[] cards) {
        if (cards == null)
            return "";

        // Cards are ranked in this order: SÁP (all three values equal), LIÊNG (a run), ẢNH (every
        // value above 10), and otherwise points. Points are the sum of values up to 10, mod 10.
        // For example 7, 8, J gives 15 mod 10 = 5 điểm. A null array yields an empty label.
        boolean isSap = true;
        boolean isAnh = true;
        boolean isSanh = false;
        int diem = 0;
        int sumAll = 0;
        int value_sap = -1;
        for (int i = 0; i < cards.length; i++) {
            int[] nameCard = getName(cards[i]);
            if (nameCard[0] <= 10) {
                diem += nameCard[0];
                sumAll += nameCard[0];
                isAnh = false;
            } else {
                sumAll += nameCard[0];
            }
            if (value_sap == -1) {
                value_sap = nameCard[0];
            } else {
                if (nameCard[0] != value_sap)
                    isSap = false;
            }
        }
        if (!isSap) {
            // The run test with the ace low passes when the sum divides by 3 and every value is
            // within 1 of the mean. For 4, 5, 6 the sum is 15, the mean is 5 and each difference
            // is at most 1. For A, 2, 3 the sum is 6 and the mean is 2.
            if (sumAll % 3 == 0) {
                isSanh = true;
                for (int i = 0; i < cards.length; i++) {
                    int[] nameCard = getName(cards[i]);
                    if (Math.abs(sumAll / 3 - (nameCard[0])) > 1) {
                        isSanh = false;
                    }
                }
            } else {
                int sum_sanh_ = 0;
                for (int i = 0; i < cards.length; i++) {
                    int[] nameCard = getName(cards[i]);
                    // When the sum does not divide by 3, the ace is counted as 14, so Q, K, A
                    // gives 12 + 13 + 14 = 39.
                    sum_sanh_ += nameCard[0] == 1 ? 14 : nameCard[0];
                }
                if (sum_sanh_ == 39) {
                    isSanh = true;
                }
            }

        }

        diem = diem % 10;
        if (isSap) {
            return "SÁP " + value_sap;
        } else if (isSanh) {
            return "LIÊNG";
        } else if (isAnh) {
            return "ẢNH";
        } else {
            return diem + " điểm";
        }
    }

    private int[] getName(int i) {
        // A card id becomes {value 1–13, suit}. For example, id 25 gives value 13 and suit 1.
        return new int[]{(i % 13) + 1, i / 13};
    }

    @Override
    protected void testCommand() {

        players[0].cardHand.setArrCard(new int[]{3, 19});
        count++;
        count %= 2;
        for (int i = 1; i < players.length; i++) {
            PlayerInfo in = new PlayerInfo();
            in.full_name = "name " + i;
            in.money = 10000;
            in.gender = (byte) i;
            in.folowMoney = 10000;
            in.pos = i;
            players[i].CreateInfoPlayer(in);
        }
        for (int i = 0; i < players.length; i++) {
            players[i].cardHand.setArrCard(new int[]{1, 2, 3});
            players[i].setMoneyChip(100);
            // The balance is the follow amount plus (2 - i) * 10, so seat 0 gets +20 and seat 4
            // gets -20.
            players[i].setMoney(players[i].getFolowMoney() + (2 - i) * 10);
            players[i].setTurn(true);
        }

    }
}

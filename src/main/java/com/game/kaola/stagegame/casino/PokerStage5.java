/*
 * Runs a five-seat poker table on the client. It builds the seats and the shared board, then
 * answers server messages that start a hand, pass the turn, deal board cards, restore a hand in
 * progress and show winners. Most handlers call the base class version first, then read their own
 * fields from the message in a fixed order, so the reads must match the server's layout exactly.
 * Seat 0 holds the local user's cards when mainInfo.isSit is set. That hand is joined with the
 * board through PokerCard to rate it and to mark the best cards. The players array, cardTable and
 * moneyInPot are shared by all handlers and sized from nUsers in initPlayer.
 */
package com.game.kaola.stagegame.casino;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.components.InfoWinTo;
import com.game.kaola.components.PlayerInfo;
import com.game.kaola.group.ArrayCard;
import com.game.kaola.group.Card;
import com.game.kaola.group.MoneyInPot;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.network.Message;
import com.game.kaola.player.PokerPlayer5;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.CasinoToStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.BrigdeToLogic;
import com.game.kaola.utils.PokerCard;

import java.io.IOException;
import java.util.List;

public class PokerStage5 extends CasinoToStage {


    public PokerStage5(MainScreen sc) {
        super(sc);
    }

    @Override
    public void initPlayer() {
        super.initPlayer();
        // nUsers is set after super.initPlayer() and before the arrays below are sized from it,
        // and it is also published to BaseInfo as numberPlayer.
        this.nUsers = 5;
        BaseInfo.gI().numberPlayer = nUsers;
        moneyInPot = new MoneyInPot[nUsers];
        //////////// init pos
        initPos();
        ///init ghe ready ngoi
        initGhe();
        // The array is typed PokerPlayer5, so the casts in resetAllCardPlayer and testCommand
        // succeed; each seat gets its own index i.
        players = new PokerPlayer5[nUsers];
        for (int i = 0; i < nUsers; i++) {
            players[i] = new PokerPlayer5(i, this);
            addActor(players[i]);
        }
    }

    @Override
    protected void initCardTable() {
        super.initCardTable();

        cardTable = new ArrayCard(1, MainGame._WIDGTH * 2 / 3, false, 5, false, false, screen.game, MainScreen
                .getTypeCard(8));
        // Centres five cards at 0.8 of Card._W() each, then shifts right by 10; for example, if
        // Card._W() were 100, the row is 400 wide and x = W/2 - 200 + 10.
        cardTable.setPosition(MainGame._WIDGTH / 2 - (Card._W() * 0.8f * 5) / 2 + 10,
                MainGame._HEIGHT / 2 - Card._H() / 4.0f + 30);
        cardTable.setScale(0.9f);
        addActor(cardTable);
    }

    @Override
    public void startTableOk(int[] cards, Message message, String[] clientID) {
        super.startTableOk(cards, message, clientID);

        // Highlights are cleared before the board is emptied, so no chosen card carries over into
        // the new hand.
        for (int i = 0; i < cardTable.getSize(); i++)
            cardTable.getCardbyPos(i).setChoose(false);

        resetAllCardPlayer();

        cardTable.setAllMo(false);
        cardTable.removeAllCard();
        //-----------------------------------
        for (int i = 0; i < players.length; i++) {
            // Every playing seat gets the pair {52, 52}, except seat 0 when the local user is
            // seated; a watching user's seat 0 gets the pair too.
            if (players[i].isPlaying())
                if (i != 0 || (i == 0 && !BaseInfo.gI().mainInfo.isSit))
                    players[i].setCardHand(new int[]{52, 52}, true, false, false);
        }
        // Only a seated user's real cards come in the cards argument, and they go to seat 0.
        if (BaseInfo.gI().mainInfo.isSit)
            players[0].setCardHand(cards, true, false, true);
    }

    @Override
    public void setTurn(String userID, Message message) {
        super.setTurn(userID, message);
        try {
            // When no hand is running, the method returns before the pot long is read.
            if (!isStart) return;
            long pot = message.reader().readLong();
            // The comparison is case-insensitive, so ids that differ only in letter case still
            // count as the local user's turn.
            if (userID.toLowerCase().equals(BaseInfo.gI().mainInfo.idPlayer.toLowerCase())) {
                ////// đợi hay là theo
                if (players[0].getFolowMoney() == 0)
                    SendData.onAccepFollow();
                else {
                    baseSetturn(pot);
                }
            } else {
                ///////////đến lượt người khác
                if (players[0].isPlaying())
                    showAllButton(true, true, true);
                else
                    showAllButton(true, false, false);
                setMoneyCuoc(pot);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void InfoCardPlayerInTbl(Message message1, String nameTurn, int timeTurn, byte
            numberCardPlayer) {
        super.InfoCardPlayerInTbl(message1, nameTurn, timeTurn, numberCardPlayer);
        try {
            resetAllCardPlayer();
            // Layout: for each player a name, a status byte and a money long; then an int card
            // count with byte cards; then a byte pot count, and for each pot a long amount, a byte
            // player count and that many names.
            String[] player = new String[numberCardPlayer];
            int i;
            for (i = 0; i < numberCardPlayer; i++) {
                player[i] = message1.reader().readUTF();//player name
                byte status = message1.reader().readByte();
                long myMoney = message1.reader().readLong();
                // getPlayer maps the name to a seat index each time it is used, and the name must
                // belong to a seat at this table.
                players[getPlayer(player[i])].setMoneyChip(myMoney);
                players[getPlayer(player[i])].setPlaying(true);
                int[] backCard = {52, 52};
                players[getPlayer(player[i])].cardHand.setArrCard(backCard, false, false, false);
                // A status of 0 calls setAllMo(true) on that player's hand.
                if (status == 0) {
                    players[getPlayer(player[i])].cardHand.setAllMo(true);
                }
            }
            int numberCard = message1.reader().readInt();//number card
            int[] table_card = new int[numberCard];
            for (i = 0; i < numberCard; i++) {
                table_card[i] = message1.reader().readByte();
            }
            cardTable.setArrCard(table_card, false, false, false);
            byte numberPot = message1.reader().readByte();//pot count
            for (i = 0; i < numberPot; i++) {
                long pot_amount = message1.reader().readLong();
                byte numberPlayerOfPot = message1.reader().readByte();//number player of pot
                for (int j = 0; j < numberPlayerOfPot; j++) {
                    String pot_name = message1.reader().readUTF();
                    // The pot is split by integer division, for example 1000 among 3 names gives
                    // 333 each; the next call then sets the full 1000 as the pot total.
                    long money_pot = pot_amount / numberPlayerOfPot;
                    moneyInPot[i].addChip2(money_pot, pot_name, false);
                }
                moneyInPot[i].setmMoneyInPotNonModifier(pot_amount);
            }
            // Any exception is swallowed, so a short or malformed message leaves the table partly
            // updated.
            setTurn(nameTurn, timeTurn);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStartForView(String[] clientid, Message mgs) {
        // Same reset as startTableOk, but no real cards are dealt, because this path is used for
        // viewing.
        super.onStartForView(clientid, mgs);
        for (int i = 0; i < cardTable.getSize(); i++)
            cardTable.getCardbyPos(i).setChoose(false);

        resetAllCardPlayer();
        cardTable.setAllMo(false);
        cardTable.removeAllCard();
        //-----------------------------------
        for (int i = 0; i < players.length; i++) {
            if (players[i].isPlaying())
                if (i != 0 || (i == 0 && !BaseInfo.gI().mainInfo.isSit))
                    players[i].setCardHand(new int[]{52, 52}, true, false, false);
        }
    }

    @Override
    public void onInfo(Message mgs) {
        try {
            // Layout: two winner names, then a win amount.
            String usernamewin1 = mgs.reader().readUTF();
            String usernamewin2 = mgs.reader().readUTF();
            long moneyWin = mgs.reader().readLong();
            if (players[0].isPlaying() && BaseInfo.gI().mainInfo.isSit) {
                int[] typecard = PokerCard.add2ArrayCard(players[0].cardHand.getArrCardAll(),
                        cardTable.getArrCardAll());
                int loai_bai = PokerCard.getTypeOfCardsPoker(typecard);
                players[0].setLoaiBai(loai_bai);
            }
            // The second name gets two thirds and the first one third, by integer division; for
            // example, 1000 gives 666 and 333.
            players[getPlayer(usernamewin2)].setMoneyChip(moneyWin * 2 / 3);
            players[getPlayer(usernamewin1)].setMoneyChip(moneyWin / 3);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAddCardTbl(Message message) {
        super.onAddCardTbl(message);
        int bai[];
        try {
            // The message carries the whole board; only the positions past the current board size
            // are new.
            int n = message.reader().readInt();
            bai = new int[n];
            for (int i = 0; i < n; i++) {
                bai[i] = message.reader().readByte();
            }
            // Money moves to the pot only from the flop onward, that is, when the board has three
            // or more cards.
            if (n >= 3)
                flyMoney();
            BaseInfo.gI().startchiabaiAudio();
            // On the flop the board is replaced, and each card is flipped after its own 0.3 s
            // delay, so the three cards open one after another over 0.9 s.
            if (n == 3) {
                cardTable.setArrCard(bai, false, false, false);
                Action[] ac = new Action[3];
                for (int i = 0; i < cardTable.getSize(); i++) {
                    cardTable.getCardbyPos(i).getId();
                    cardTable.getCardbyPos(i).setUp(true);
                    final int k = i;
                    ac[i] = Actions.sequence(Actions.delay(0.3f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            cardTable.getCardbyPos(k).openCard();
                        }
                    }));
                }
                addAction(Actions.sequence(ac));
            } else {
                // For turn or river, e.g. a board of 3 with n = 4, only bai[3] is added and
                // opened.
                for (int i = cardTable.getSize(); i < n; i++) {
                    cardTable.addCard(bai[i]);
                    // setBestCard runs after addCard, so the new card counts when the best five
                    // are marked.
                    if (players[0].isPlaying() && BaseInfo.gI().mainInfo.isSit)
                        setBestCard();
                    cardTable.getCardbyPos(i).openCard();
                }
            }
            // The hand rating is recomputed with the grown board.
            if (players[0].isPlaying() && BaseInfo.gI().mainInfo.isSit) {
                int loai_bai = PokerCard.getTypeOfCardsPoker(PokerCard.add2ArrayCard(players[0]
                        .cardHand.getArrCardAll(), cardTable.getArrCardAll()));
                players[0].setLoaiBai(loai_bai);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onInfome(Message message) {
        super.onInfome(message);
        try {
            // Restores the local user's own hand. Layout: byte count with byte cards, byte count
            // with board cards, an allmo boolean, the turn name, the turn time int, a money long,
            // a balance long and one more int.
            resetAllCardPlayer();
            isStart = true;
            players[0].setPlaying(true);
            int[] mycard, tablecard;
            byte n = message.reader().readByte();
            mycard = new int[n];
            for (int i = 0; i < n; i++) {
                mycard[i] = message.reader().readByte();
            }
            players[0].cardHand.setArrCard(mycard);
            ///----------- lấy bài trên bàn
            n = message.reader().readByte();
            tablecard = new int[n];
            for (int i = 0; i < n; i++) {
                tablecard[i] = message.reader().readByte();
            }
            cardTable.setArrCard(tablecard, false, false, false);
            boolean allmo = message.reader().readBoolean();
            if (allmo)
                players[0].cardHand.setAllMo(true);
            //------------
            String nameTurn = message.reader().readUTF();
            int timeTurn = message.reader().readInt();
            long money = message.reader().readLong();
            long balanceOfUser = message.reader().readLong();
            // This int is read only to finish the message; its value is not used.
            message.reader().readInt();
            players[0].setMoneyChip(balanceOfUser);
            // The turn timer is set first, then the buttons are chosen the same way as in
            // setTurn(String, Message).
            setTurn(nameTurn, timeTurn);
            if (nameTurn.toLowerCase().equals(BaseInfo.gI().mainInfo.idPlayer.toLowerCase())) {
                baseSetturn(money);
            } else {
                if (players[0].isPlaying() && BaseInfo.gI().mainInfo.isSit)
                    showAllButton(true, true, true);
                else
                    showAllButton(true, false, false);
                setMoneyCuoc(money);
            }
        } catch (Exception e) {
        }
    }


    private void resetAllCardPlayer() {
        // Resets the card hand type to 0 on all nUsers seats.
        for (int i = 0; i < nUsers; i++) {
            ((PokerPlayer5) players[i]).setCardHandType(0);
        }
    }

    @Override
    protected void infoWinPlayer(InfoWinTo data) {
        super.infoWinPlayer(data);
        int getPlayer = getPlayer(data.name);
        players[getPlayer].cardHand.setAllMo(true);
        // Only the last five entries of arrCard are treated as the winning cards; for example, 7
        // entries give s = 2, so indexes 2 to 6 are used. With five or fewer entries the method
        // stops after setAllMo(true) on the hand.
        int s = data.arrCard.length - 5;
        if (s <= 0) return;
        // typeCard indexes typeCardText only in the range 0 to 8, and the label is shown only for
        // a seated player.
        if (data.typeCard >= 0 && data.typeCard <= 8) {
            players[getPlayer].lb_typeCard.setText(ResourceManager.shared().typeCardText[data.typeCard]);
            players[getPlayer].sp_typeCard.setPosition(-players[getPlayer].sp_typeCard.getWidth() / 2, -10);
            if (players[getPlayer].isSit())
                players[getPlayer].sp_typeCard.setVisible(true);
        }
        // The whole board gets setMo(true) first, and then each winning card gets setMo(false) and
        // is chosen.
        cardTable.setAllMo(true);
        cardTable.reAddAllCard();
        for (int i = s; i < data.arrCard.length; i++) {
            // CheckInArr guards getCardbyID, because a winning card lies either on the board or in
            // the hand.
            if (CheckInArr(data.arrCard[i], cardTable.getArrCardAll())) {
                cardTable.getCardbyID(data.arrCard[i]).setMo(false);
                cardTable.getCardbyID(data.arrCard[i]).setChoose(true);
            }
        }
        for (int i = s; i < data.arrCard.length; i++) {
            if (CheckInArr(data.arrCard[i], players[getPlayer].cardHand.getArrCardAll())) {
                players[getPlayer].cardHand.getCardbyID(data.arrCard[i]).setMo(false);
                players[getPlayer].cardHand.getCardbyID(data.arrCard[i]).setChoose(true);
            }
        }

    }

    private void setBestCard() {
        // Joins the local hand with the board; below five cards there is no best hand to mark.
        List<Integer> list_card = BrigdeToLogic.arrayToList(players[0].cardHand.getArrCardAll());
        list_card.addAll(BrigdeToLogic.arrayToList(cardTable.getArrCardAll()));
        if (list_card.size() < 5) {
            return;
        }
        int[] bestcard = PokerCard.getBestCard(BrigdeToLogic.listToArray(list_card));
        // All cards get setMo(true) first, then only the cards of the best five get setMo(false).
        for (int i = 0; i < cardTable.getArrCardAll().length; i++) {
            cardTable.getCardbyPos(i).setMo(true);
        }
        for (int i = 0; i < players[0].cardHand.getArrCardAll().length; i++) {
            players[0].cardHand.getCardbyPos(i).setMo(true);
        }
        for (int i = 0; i < bestcard.length; i++) {
            if (CheckInArr(bestcard[i], cardTable.getArrCardAll())) {
                cardTable.getCardbyID(bestcard[i]).setMo(false);
            }
        }
        for (int i = 0; i < bestcard.length; i++) {
            if (CheckInArr(bestcard[i], players[0].cardHand.getArrCardAll())) {
                players[0].cardHand.getCardbyID(bestcard[i]).setMo(false);
            }
        }
    }

    @Override
    public void resetData() {
        // Clears the board highlights and cards, then the hand types, after the base reset.
        super.resetData();
        for (int i = 0; i < cardTable.getSize(); i++)
            cardTable.getCardbyPos(i).setChoose(false);
        cardTable.setAllMo(false);
        cardTable.removeAllCard();
        resetAllCardPlayer();
    }

    @Override
    protected void testCommand() {
        super.testCommand();
        // Fills every seat with sample data; count alternates between 0 and 1 on each call.
        players[0].cardHand.setArrCard(new int[]{3, 19});
        count++;
        count %= 2;
        ((PokerPlayer5) players[0]).setCardHandType(count);

        for (int i = 1; i < players.length; i++) {
            PlayerInfo pi = new PlayerInfo();
            pi.full_name = "name " + i;
            pi.money = 10000;
            pi.gender = (byte) (i);
            pi.folowMoney = 10000;
            pi.pos = i;
            players[i].CreateInfoPlayer(pi);
            players[i].setReady(true);
            players[i].cardHand.setArrCard(new int[]{52, 52});
            ((PokerPlayer5) players[i]).setCardHandType(count);
            // Money is the follow amount plus (2 - i) * 10; for example, seat 3 gets its follow
            // amount minus 10.
            players[i].setMoney(players[i].getFolowMoney() + (2 - i) * 10);
        }
        for (int i = 0; i < players.length; i++) {
            players[i].setMoney(players[i].getFolowMoney() + (2 - i) * 10);
            players[i].setMoneyChip(100);
            // The turn receive time is stamped with the current clock per seat, and then
            // timeReceiveTurn is overwritten with timerTurnTable.
            timeReceiveTurn = System.currentTimeMillis();
            players[i].setReceiveTurnTime(timeReceiveTurn);
            timeReceiveTurn = BaseInfo.gI().timerTurnTable;
        }

    }
}

package com.game.kaola;

import static com.game.kaola.GameHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.kaola.group.MatchHistoryBauCua;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.stagegame.casino.BaCayStage5;
import com.game.kaola.stagegame.casino.BacaratStage;
import com.game.kaola.stagegame.casino.DoDenCardStage;
import com.game.kaola.stagegame.casino.TLMNStage2;
import com.game.kaola.stagegame.casino.TaiXiuCardStage;
import com.game.kaola.stagegame.casino.BauCuaStage;
import com.game.kaola.stagegame.casino.CatteStage;
import com.game.kaola.stagegame.casino.TLMNStage;
import com.game.kaola.stagegame.casino.XocDiaStage;

import java.util.List;
import java.util.Map;

import java.io.DataInputStream;

import org.junit.Test;

/** A round of each table game that MainScreen builds, through the running game and the stand-in server. */
public class TableGamesTest {

    /** 102, the table's odds and bet limits (in table bets), as the server sends it on joining a betting table. */
    private static final String LIMITS = "send 102 i:0 i:100 i:100 i:100 i:100 i:100 i:100 i:100 i:100";

    @Test
    public void tlmnRound() throws Exception {
        // Game 1 at four seats builds TLMNStage; at two seats it builds TLMNStage2, as in
        // tlmnTwoSeatsDeal.
        joinTable(1, 4, BOB, 1);
        TLMNStage stage = gl(() -> (TLMNStage) screen().curentCasino);
        server.live("send 15 b:1 l:11 i:13 B:0,1,2,3,4,5,6,7,8,9,10,11,12 b:2 U:1001 U:bob");
        server.live("send 22 U:1001");
        waitUntil("my turn", () -> stage.btn_danhbai.isVisible() && stage.players[0].cardHand.getSize() == 13);
        // Id 12 is this suit's two.
        tap(gl(() -> stage.players[0].cardHand.getCardbyID(12)));
        tap(stage.btn_danhbai);
        // The discard is a short 1, the card count, then each card id.
        DataInputStream discard = sent(4);
        assertEquals(1, discard.readShort());
        assertEquals(1, discard.readInt());
        assertEquals(12, discard.readByte());

        server.live("send 4 i:0 U:1001 i:1 B:12 U:bob");
        waitUntil("my card on the table", () -> stage.players[0].cardHand.getSize() == 12 && stage.tableArrCard.length == 1);
        // Bob's 25 is the two of the next suit, which beats my 12, so my turn offers PASS.
        server.live("send 4 i:0 U:bob i:1 B:25 U:1001");
        waitUntil("PASS on my turn", () -> stage.btn_boluot.isVisible());
        tap(stage.btn_boluot);
        assertEquals(1, sent(48).readShort());

        server.live("send 33 b:2 U:bob l:2000 U: U:1001 l:-2000 U:");
        waitUntil("the result", () -> !stage.isPlaying && BaseInfo.gI().infoWin.size() == 2);
        // Results keep the order of the 33, bob first, so index 1 is mine.
        assertEquals(-2000, BaseInfo.gI().infoWin.get(1).money);
        leave();
    }

    @Test
    public void catteRound() throws Exception {
        joinTable(9, 4, BOB, 1);
        CatteStage stage = gl(() -> (CatteStage) screen().curentCasino);
        server.live("send 15 b:1 l:12 i:6 B:0,1,2,3,4,5 b:2 U:1001 U:bob");
        server.live("send 22 U:bob");
        server.live("send 4 i:0 U:bob b:1 i:1 B:11 U:1001 b:1");
        // Bob leads 11, this suit's ace, which none of my ids 0 to 5 can beat.
        waitUntil("my six cards and bob's lead", () -> stage.players[0].cardHand.getSize() == 6 && stage.currentBiggestCard == 11
                && settled(stage.players[0].cardHand));
        tap(gl(() -> stage.players[0].cardHand.getCardbyID(0))); // can't beat bob's card: only FOLD
        waitUntil("FOLD, with the card picked", () -> stage.btnThiep.isVisible() && !stage.btnDanh.isVisible()
                && stage.players[0].cardHand.getCardbyID(0).isChoose);
        tap(stage.btnThiep);
        DataInputStream fold = sent(4);
        // A fold is the byte -1, then the folded card's id.
        assertEquals(-1, fold.readByte());
        assertEquals(0, fold.readByte());

        server.live("send 4 i:0 U:1001 b:-1 i:1 B:0 U:1001 b:2"); // a new trick: I lead
        waitUntil("my five cards, laid out", () -> stage.players[0].cardHand.getSize() == 5 && settled(stage.players[0].cardHand)
                && settled(stage.players[0].cardCatte)); // the folded card's landing lays the hand out again
        // Leading, any card may go, so DISCARD shows; 5 is still in the hand after folding 0.
        tap(gl(() -> stage.players[0].cardHand.getCardbyID(5)));
        waitUntil("DISCARD, with the card picked", () -> stage.btnDanh.isVisible() && stage.players[0].cardHand.getCardbyID(5).isChoose);
        tap(stage.btnDanh);
        DataInputStream discard = sent(4);
        // A discard is the byte 1, then the card's id.
        assertEquals(1, discard.readByte());
        assertEquals(5, discard.readByte());

        endRound("b:2 U:bob l:2000 U: U:1001 l:-2000 U:", 2);
    }

    @Test
    public void baCayRound() throws Exception {
        joinTable(4, 5, BOB, 1);
        BaCayStage5 stage = gl(() -> (BaCayStage5) screen().curentCasino);
        server.live("send 15 b:1 l:13 b:15 U:bob b:2 U:1001 U:bob b:2 b:3 i:5");
        MyButton bet = field(stage, "btnBet");
        tap(bet);
        // The bet size is the client's choice and is only checked not to be negative.
        long amount = sent(59).readLong();
        assertTrue(amount >= 0);
        server.live("send -85 b:1 U:1001 l:300");
        // The chip shows the 300 from the server's echo, not the amount the client sent.
        waitUntil("my bet on the table", () -> stage.players[0].getMoneyChip() == 300);

        server.live("send -87 b:1 i:10 i:3 B:0,14,28");
        waitUntil("three cards face down", () -> stage.players[0].cardHand.getSize() == 3);
        // All three cards are tapped face up before the client's -86 is expected.
        for (int i = 0; i < 3; i++) {
            int pos = i;
            tap(gl(() -> stage.players[0].cardHand.getCardbyPos(pos)));
        }
        sent(-86);
        server.live("send 32 U:1001 i:3 B:0,14,28 i:5");
        endRound("b:2 U:1001 l:300 U: U:bob l:-300 U:", 2);
    }

    @Test
    public void xocDiaRound() throws Exception {
        joinTable(7, 9, BOB, 1);
        XocDiaStage stage = gl(() -> (XocDiaStage) screen().curentCasino);
        server.live(LIMITS);
        server.live("send 15 b:3 l:14 b:0 U: i:3000");
        server.live("send -60 b:1 i:15000");
        Object bowl = field(stage, "batDia");
        // The bowl's countdown runs only once the -60 has opened betting.
        waitUntil("betting open", () -> GameHarness.<Float>field(bowl, "time") > 0);
        MyButton[] doors = field(stage, "buttonBet");
        tap(doors[0]);
        DataInputStream bet = sent(-58);
        assertEquals(0, bet.readByte());
        long amount = bet.readLong();
        // The echo reuses whatever amount the client sent, so moneyMyBet must match it exactly.
        server.live("send -58 U:1001 b:0 l:" + amount + " l:" + (500000 - amount) + " l:" + amount);
        waitUntil("my bet on Even", () -> ((long[]) field(stage, "moneyMyBet"))[0] == amount);
        tap(field(stage, "buttonDatLai"));
        sent(62);

        // Coins 0, 0, 1, 1 with 0 as red: two red is even, so rs[0] is set and rs[2] (four red) is
        // not.
        server.live("send -57 b:4 b:0 b:0 b:1 b:1 b:1 U:1001 l:" + 2 * amount);
        waitUntil("two red, two white", () -> BaseInfo.gI().kqXocDia.rs[0] && !BaseInfo.gI().kqXocDia.rs[2]);
        // amount + 1 keeps the win apart from the stake, so the wait cannot pass on the bet alone.
        server.live("send 33 b:1 U:1001 l:" + (amount + 1) + " U:");
        waitUntil("my win", () -> BaseInfo.gI().kqXocDia.win == amount + 1);
        leave();
    }

    @Test
    public void bauCuaRound() throws Exception {
        joinTable(5, 9, BOB, 1);
        BauCuaStage stage = gl(() -> (BauCuaStage) screen().curentCasino);
        server.live(LIMITS);
        server.live("send 15 b:3 l:15 b:0");
        server.live("send -60 b:1 i:15000");
        // stateGame 2 means betting is open.
        waitUntil("betting open", () -> GameHarness.<Integer>field(stage, "stateGame") == 2);
        tap(field(stage, "cuaBau"));
        DataInputStream bet = sent(-58);
        assertEquals(BauCuaStage.CUA.BAU.getValue(), bet.readByte());
        long amount = bet.readLong();
        server.live("send -58 U:1001 b:1 l:" + amount + " l:" + (500000 - amount) + " l:" + amount);
        // moneyMyBet is keyed by door; the echo put the bet on door 1, Bau.
        waitUntil("my bet on Bau", () -> GameHarness.<Map<Integer, Long>>field(stage, "moneyMyBet").get(1) == amount);
        server.live("send -100 b:1 i:10000 b:1 b:2 l:200 b:1 U:1001 b:1 b:2 l:200"); // the table as it stands, on coming back
        // The -100 replay sets 200 on door 2 while door 1 keeps the earlier bet.
        waitUntil("my bet on Cua", () -> GameHarness.<Map<Integer, Long>>field(stage, "moneyMyBet").get(2) == 200);

        server.live("send -60 b:2 i:5000");
        // Three dice end the round and add one history entry.
        server.live("send -57 b:3 b:1 b:1 b:2 b:1 U:1001 l:" + 3 * amount);
        MatchHistoryBauCua history = stage.matchHistoryBauCua;
        waitUntil("the dice in the history", () -> GameHarness.<List<int[]>>field(history, "listMatchHistory").size() == 1);
        server.live("send 33 b:1 U:1001 l:" + (2 * amount + 1) + " U:");
        waitUntil("my win", () -> BaseInfo.gI().kqXocDia.win == 2 * amount + 1);
        leave();
    }

    @Test
    public void tlmnTwoSeatsDeal() throws Exception {
        joinTable(1, 2, BOB, 1);
        TLMNStage2 stage = gl(() -> (TLMNStage2) screen().curentCasino);
        server.live("send 15 b:1 l:17 i:13 B:13,14,15,16,17,18,19,20,21,22,23,24,25 b:2 U:1001 U:bob");
        waitUntil("my hand and bob's backs", () -> stage.players[0].cardHand.getSize() == 13
                && stage.players[stage.getPlayer("bob")].cardHand.getSize() == 13);
        leave();
    }

    /** Bets once on a door of a card-betting table (Bacarat, TaiXiuCard, DoDenCard) and sees the server's 58 on it. */
    private static long betOnDoor(CasinoStage stage, int door) throws Exception {
        server.live(LIMITS);
        server.live("send 15 b:3 l:16 b:15");
        waitUntil("betting open", () -> GameHarness.<Integer>field(stage, "stateGame") == 2);
        tap(GameHarness.<Map<Integer, MyButton>>field(stage, "btnCuaBet").get(door));
        DataInputStream bet = sent(-58);
        assertEquals(door, bet.readByte());
        long amount = bet.readLong();
        // The echo carries the client's own amount, which the caller needs to check the win.
        server.live("send -58 U:1001 b:" + door + " l:" + amount + " l:" + (500000 - amount) + " l:" + amount);
        waitUntil("my bet on the door", () -> GameHarness.<Map<Integer, Long>>field(stage, "moneyMyBet").get(door) == amount);
        return amount;
    }

    private static void finish(CasinoStage stage, String history, long win) throws Exception {
        Object matchHistory = field(stage, history);
        Group animations = field(stage, "groupAction");
        // The 33 is sent only when the deal animations are over and the history holds the round,
        // so the result lands on a finished board.
        waitUntil("the result in the history, dealt and shown", () -> !animations.hasActions()
                && GameHarness.<List<Integer>>field(matchHistory, "result").size() == 1);
        server.live("send 33 b:1 U:1001 l:" + win + " U:");
        waitUntil("the result", () -> !stage.isPlaying && BaseInfo.gI().infoWin.size() == 1
                && BaseInfo.gI().infoWin.get(0).money == win);
        leave();
    }

    @Test
    public void bacaratRound() throws Exception {
        joinTable(6, 9, BOB, 1);
        BacaratStage stage = gl(() -> (BacaratStage) screen().curentCasino);
        long amount = betOnDoor(stage, BacaratStage.CUA.PLAYER.getValue());
        server.live("send -87 b:1 i:10 b:0 b:1 b:13 b:14 b:3 b:5");
        server.live("send 5 b:1 b:2 b:6");
        server.live("send -57 b:1 b:1 b:0 b:0");
        finish(stage, "matchHistoryBacarat", amount);
    }

    @Test
    public void taiXiuCardRound() throws Exception {
        joinTable(30, 9, BOB, 1);
        TaiXiuCardStage stage = gl(() -> (TaiXiuCardStage) screen().curentCasino);
        long amount = betOnDoor(stage, 15);
        server.live("send -87 b:1 i:10 b:9");
        server.live("send -57 b:2 b:15 b:9 b:15 b:0 b:0");
        finish(stage, "matchHistoryTaiXiuCard", amount);
    }

    @Test
    public void taiXiuCardResumesBettingOnRejoin() throws Exception {
        joinTable(30, 9, BOB, 1);
        TaiXiuCardStage stage = gl(() -> (TaiXiuCardStage) screen().curentCasino);
        server.live(LIMITS.replace("i:100", "i:1000")); // room for the X2 chip
        server.live("send -104 b:0 i:15 U:1001"); // a round already betting: state 0, 15 s left
        waitUntil("betting open", () -> GameHarness.<Integer>field(stage, "stateGame") == 2);
        tap(GameHarness.<MyButton[]>field(stage, "typeButtonBet")[1]); // the X2 chip
        tap(GameHarness.<Map<Integer, MyButton>>field(stage, "btnCuaBet").get(14));
        DataInputStream bet = sent(-58);
        assertEquals(14, bet.readByte());
        assertEquals(2 * 100, bet.readLong()); // the chip's value at a table of 100
        leave();
    }

    @Test
    public void doDenCardRound() throws Exception {
        joinTable(31, 9, BOB, 1);
        DoDenCardStage stage = gl(() -> (DoDenCardStage) screen().curentCasino);
        long amount = betOnDoor(stage, DoDenCardStage.CUA.RED.getValue());
        server.live("send -87 b:1 i:10 b:26");
        server.live("send -57 b:3 b:1 b:4 b:10 b:0");
        finish(stage, "matchHistoryDoDenCard", amount);
    }

    @Test
    public void xocDiaLightsTheDoorsOfTheRedCount() throws Exception {
        joinTable(7, 9, BOB, 1);
        XocDiaStage stage = gl(() -> (XocDiaStage) screen().curentCasino);
        Actor[] light = field(stage, "light");
        // four coins, 0 = red: the doors are 0 even, 1 odd, 2 four red, 3 four white, 4 one red, 5 three red
        String[] coins = {"b:0 b:0 b:0 b:0", "b:1 b:1 b:1 b:1", "b:0 b:1 b:1 b:1", "b:0 b:0 b:0 b:1", "b:0 b:0 b:1 b:1"};
        // Character i is light[i]. Four red lights 0 (even) and 2, "101000"; one red lights 1
        // (odd) and 4, "010010"; two red lights only 0, "100000".
        String[] lit = {"101000", "100100", "010010", "010001", "100000"};
        for (int i = 0; i < coins.length; i++) {
            String expected = lit[i];
            server.live("send 15 b:3 l:" + (20 + i) + " b:0 U: i:1000"); // each result ends a round
            server.live("send -57 b:4 " + coins[i] + " b:0");
            waitUntil("the doors " + expected, () -> {
                StringBuilder shown = new StringBuilder();
                for (Actor l : light) shown.append(l.isVisible() ? '1' : '0');
                return shown.toString().equals(expected);
            });
            // Each round waits for the lights to go out, so the next pattern cannot be read off
            // the previous one.
            waitUntil("the lights off again", () -> !light[0].isVisible() && !light[1].isVisible());
        }
        leave();
    }

    @Test
    public void baCayBetCap() throws Exception {
        joinTable(4, 5, "U:bob b:1 l:300000 b:1 l:1500 U:Bob U:", 1);
        BaCayStage5 stage = gl(() -> (BaCayStage5) screen().curentCasino);
        // getMaxTo is private, so it is read by reflection.
        java.lang.reflect.Method maxTo = BaCayStage5.class.getDeclaredMethod("getMaxTo");
        maxTo.setAccessible(true);
        // banker bob: his money 1500 x 2 / 3, under 50 table bets and my own money
        server.live("send 15 b:1 l:18 b:15 U:bob b:2 U:1001 U:bob b:2 b:3 i:50");
        // 1500 x 2 / 3 = 1000, below 50 table bets of 100 = 5000.
        waitUntil("the banker's cap", () -> (long) maxTo.invoke(stage) == 1000);
        // no banker and no count from the server: 20 table bets
        server.live("send 33 b:0");
        server.live("send 15 b:1 l:19 b:15 U: b:2 U:1001 U:bob b:0 b:0 i:0");
        // 20 table bets of 100 = 2000.
        waitUntil("twenty table bets", () -> (long) maxTo.invoke(stage) == 2000);
        leave();
    }
}

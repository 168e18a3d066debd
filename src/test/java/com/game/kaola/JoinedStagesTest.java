package com.game.kaola;

import static com.game.kaola.GameHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.kaola.player.ChanPlayer4;
import com.game.kaola.stagegame.base.CasinoToStage;
import com.game.kaola.stagegame.casino.ChanStage4;
import com.game.kaola.stagegame.casino.LiengStage5;
import com.game.kaola.stagegame.casino.MauBinhStage;
import com.game.kaola.stagegame.casino.PhomStage;
import com.game.kaola.stagegame.casino.PokerStage5;
import com.game.kaola.stagegame.casino.XamStage;
import com.game.kaola.stagegame.casino.XitoStage;
import com.game.kaola.utils.MyButton;

import java.io.DataInputStream;

import org.junit.Test;

/** A round of each table game that MainScreen now builds (Phom, Sam, Poker, Lieng, Xito, MauBinh, Chan). */
public class JoinedStagesTest {


    @Test
    public void phomDrawAndDiscard() throws Exception {
        // Game id 0 opens PhomStage. Below, 102 opens Sam, 8 Poker, 101 Lieng, 2 Xito, 3 MauBinh
        // and 100 Chan.
        joinTable(0, 4, BOB, 1);
        PhomStage stage = gl(() -> (PhomStage) screen().curentCasino);
        // The i: count matches the B: list, nine cards here. 1001 is this client, since send 22
        // U:1001 is awaited as my turn.
        server.live("send 15 b:1 l:30 i:9 B:0,1,2,13,14,15,30,40,50 b:2 U:1001 U:bob");
        server.live("send 22 U:1001");
        tap(stage.btn_bocbai);
        assertEquals(1, sent(5).readShort());
        // A -1 first byte is a refusal, and its text shows as a toast.
        server.live("send 5 b:-1 U:\"No card left\"");
        waitUntil("the refusal", () -> "No card left".equals(toast()));
        server.live("send 5 b:7 U:1001");
        // Nine cards dealt plus the one drawn makes ten.
        waitUntil("the drawn card in my hand", () -> stage.players[0].cardHand.getCardbyID(7) != null
                && stage.players[0].cardHand.getSize() == 10);
        // The card is picked before the button, so command 4 carries 1 and then the card id 50.
        tap(gl(() -> stage.players[0].cardHand.getCardbyID(50)));
        tap(stage.btn_danhbai);
        DataInputStream discard = sent(4);
        assertEquals(1, discard.readShort());
        assertEquals(50, discard.readByte());
        server.live("send 4 b:50 U:1001 U:bob");
        waitUntil("my discard on the table", () -> stage.players[0].cardHand.getSize() == 9);
        endRound("b:2 U:bob l:1000 U: U:1001 l:-1000 U:", 2);
    }

    @Test
    public void phomSendACardToAMeld() throws Exception {
        joinTable(0, 4, BOB, 1);
        PhomStage stage = gl(() -> (PhomStage) screen().curentCasino);
        server.live("send 15 b:1 l:37 i:9 B:8,1,2,13,14,15,30,40,50 b:2 U:1001 U:bob");
        server.live("send -127 b:1 U:bob b:1 b:3 B:5,6,7"); // bob lays 6, 7, 8
        int bob = gl(() -> stage.getPlayer("bob"));
        waitUntil("bob's meld", () -> stage.players[bob].cardPhom[0].getSize() == 3);
        server.live("send 22 U:1001");
        server.live("send -127 b:1 U:1001 b:1 b:3 B:13,14,15"); // my own meld down: my 9 can go to bob's
        // The hand must have settled after my meld's re-layout before any of its cards is tapped.
        waitUntil("GỬI BÀI, the hand laid out again", () -> stage.btn_guibai.isVisible() && settled(stage.players[0].cardHand));
        // Tapping only while the 9 is unpicked leaves it picked either way.
        if (!gl(() -> stage.players[0].cardHand.getCardbyID(8).isChoose)) {
            tap(gl(() -> stage.players[0].cardHand.getCardbyID(8))); // the pre-pick can go with the re-layout: pick the 9
        }
        tap(stage.btn_guibai);
        DataInputStream send = sent(31);
        assertEquals(1, send.readByte());
        assertEquals(8, send.readByte());
        server.live("send 31 b:1 b:0 U:bob b:8"); // meld 0 of bob's, the card 9
        waitUntil("my card on bob's meld", () -> stage.players[bob].cardPhom[0].getSize() == 4
                && stage.players[0].cardHand.getCardbyID(8) == null);
        endRound("b:2 U:bob l:1000 U: U:1001 l:-1000 U:", 2);
    }

    @Test
    public void samDeclareAndDiscard() throws Exception {
        joinTable(102, 4, BOB, 1);
        XamStage stage = gl(() -> (XamStage) screen().curentCasino);
        server.live("send 15 b:1 l:31 i:10 B:0,1,2,3,4,5,6,7,8,9 b:2 U:1001 U:bob");
        server.live("send -84 b:0 b:10");
        waitUntil("my seat in place", () -> stage.players[0].cardHand.getSize() == 10 && !stage.players[0].hasActions()); // the declare badge goes to where the seat is
        tap(stage.getRoot(), "BÁO SÂM");
        assertEquals(1, sent(-84).readByte());
        server.live("send -84 b:1 U:1001");
        server.live("send 22 U:1001");
        MyButton discard = gl(() -> button(stage.getRoot(), "ĐÁNH BÀI"));
        waitUntil("my turn", () -> discard.isVisible());
        tap(gl(() -> stage.players[0].cardHand.getCardbyID(9)));
        tap(discard);
        DataInputStream fired = sent(4);
        assertEquals(1, fired.readShort());
        assertEquals(1, fired.readInt());
        assertEquals(9, fired.readByte());
        server.live("send 4 i:0 U:1001 i:1 B:9 U:bob");
        waitUntil("my card on the table", () -> stage.players[0].cardHand.getSize() == 9);
        endRound("b:2 U:1001 l:2000 U: U:bob l:-2000 U:", 2);
    }

    /** Poker, Lieng and Xito share their betting: check, raise, fold. */
    private static void bettingRound(int gameId, String deal) throws Exception {
        joinTable(gameId, 5, BOB, 1);
        CasinoToStage stage = gl(() -> (CasinoToStage) screen().curentCasino);
        Actor presets = field(stage, "cb_check"); // the pre-select boxes hide while it is my turn
        server.live(deal);
        server.live("send 22 U:1001 l:0");
        waitUntil("my turn", () -> !presets.isVisible());
        tap(field(stage, "btn_check"));
        assertEquals(1, sent(60).readShort());
        server.live("send 60 l:0 U:1001 U:bob l:0");
        waitUntil("bob's turn", () -> presets.isVisible());
        server.live("send 22 U:1001 l:0");
        waitUntil("my turn", () -> !presets.isVisible());
        tap(field(stage, "btn_callany"));
        tap(field(stage, "btn_callany"));
        DataInputStream raise = sent(59);
        assertEquals(-99, raise.readInt());
        assertTrue(raise.readLong() > 0);
        server.live("send 59 l:400 l:200 l:200 U:1001 U:bob l:400");
        waitUntil("bob's turn", () -> presets.isVisible());
        server.live("send 22 U:1001 l:400");
        waitUntil("my turn", () -> !presets.isVisible());
        tap(field(stage, "btn_fold"));
        assertEquals(1, sent(48).readShort());
        server.live("send 48 U:1001 U:bob l:400");
        endRound("b:2 U:bob b:1 l:600 U:1001 b:2 l:-200", 2);
    }

    @Test
    public void pokerBetting() throws Exception {
        bettingRound(8, "send 15 b:1 l:32 i:2 B:0,13 b:2 U:1001 U:bob");
        // After endRound the client is back in the room, and the screen still holds the Poker
        // stage.
        assertTrue(gl(() -> screen().currenStage == screen().room && screen().pokerStage5 instanceof PokerStage5));
    }

    @Test
    public void liengBetting() throws Exception {
        bettingRound(101, "send 15 b:1 l:33 i:3 B:0,13,26 b:2 U:1001 U:bob");
        assertTrue(gl(() -> screen().liengStage5 instanceof LiengStage5));
    }

    @Test
    public void xitoBetting() throws Exception {
        bettingRound(2, "send 15 b:1 l:34 i:2 B:0,13 b:2 U:1001 U:bob");
        assertTrue(gl(() -> screen().xitoStage instanceof XitoStage));
    }

    @Test
    public void mauBinhArrange() throws Exception {
        joinTable(3, 4, BOB, 1);
        MauBinhStage stage = gl(() -> (MauBinhStage) screen().curentCasino);
        server.live("send 15 b:1 l:35 i:13 B:0,1,2,3,4,5,6,7,8,9,10,11,12 b:2 U:1001 U:bob b:60");
        // The thirteen cards are split into chi of 3, 5 and 5 without any tap.
        waitUntil("three chi of 5, 5 and 3", () -> stage.players[0].cardMauBinh[0].getSize() == 3
                && stage.players[0].cardMauBinh[1].getSize() == 5 && stage.players[0].cardMauBinh[2].getSize() == 5);
        tap(stage.getRoot(), "XẾP XONG");
        DataInputStream arranged = sent(-91);
        // The int read first equals the thirteen cards dealt.
        assertEquals(13, arranged.readInt());
        server.live("send -91 U:1001");
        endRound("b:2 U:1001 l:3000 U: U:bob l:-3000 U:", 2);
    }

    @Test
    public void chanDrawAndPass() throws Exception {
        joinTable(100, 4, BOB, 1);
        ChanStage4 stage = gl(() -> (ChanStage4) screen().curentCasino);
        // The trailing b:23 is the draw pile: 23 before the draw, and 22 after the card of send 5.
        server.live("send 15 b:1 l:36 i:19 B:0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18 b:2 U:1001 U:bob b:20 U:1001 b:23");
        waitUntil("my nineteen cards", () -> ((ChanPlayer4) stage.players[0]).cardHandChan.getSize() == 19);
        server.live("send 22 U:1001");
        tap(stage.button_boc_nho);
        // Drawing sends command 5 with the short 1, the same as in Phom.
        assertEquals(1, sent(5).readShort());
        server.live("send 5 b:30 U:1001");
        waitUntil("one card fewer to draw", () -> stage.totalCardNoc == 22);
        tap(stage.button_duoi);
        assertEquals(1, sent(48).readShort());
        endRound("b:2 U:bob l:500 U: U:1001 l:-500 U:", 2);
    }
}

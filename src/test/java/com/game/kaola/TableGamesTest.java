package com.game.kaola;

import static com.game.kaola.GameHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.kaola.statics.BaseInfo;
import com.game.kaola.stagegame.casino.TLMNStage;

import java.io.DataInputStream;

import org.junit.Test;

/** A round of each table game that MainScreen builds, through the running game and the stand-in server. */
public class TableGamesTest {

    private static final String BOB = "U:bob b:1 l:300000 b:1 l:0 U:Bob U:";

    @Test
    public void tlmnRound() throws Exception {
        joinTable(1, 4, BOB, 1);
        TLMNStage stage = gl(() -> (TLMNStage) screen().curentCasino);
        server.live("send 15 b:1 l:11 i:13 B:0,1,2,3,4,5,6,7,8,9,10,11,12 b:2 U:1001 U:bob");
        server.live("send 22 U:1001");
        waitUntil("my turn", () -> stage.btn_danhbai.isVisible() && stage.players[0].cardHand.getSize() == 13);
        tap(gl(() -> stage.players[0].cardHand.getCardbyID(12)));
        tap(stage.btn_danhbai);
        DataInputStream discard = sent(4);
        assertEquals(1, discard.readShort());
        assertEquals(1, discard.readInt());
        assertEquals(12, discard.readByte());

        server.live("send 4 i:0 U:1001 i:1 B:12 U:bob");
        waitUntil("my card on the table", () -> stage.players[0].cardHand.getSize() == 12 && stage.tableArrCard.length == 1);
        server.live("send 4 i:0 U:bob i:1 B:25 U:1001");
        waitUntil("PASS on my turn", () -> stage.btn_boluot.isVisible());
        tap(stage.btn_boluot);
        assertEquals(1, sent(48).readShort());

        server.live("send 33 b:2 U:bob l:2000 U: U:1001 l:-2000 U:");
        waitUntil("the result", () -> !stage.isPlaying && BaseInfo.gI().infoWin.size() == 2);
        assertEquals(-2000, BaseInfo.gI().infoWin.get(1).money);
        leave();
    }
}

package com.game.kaola;

import static com.game.kaola.GameHarness.*;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyTextField;

import java.io.DataInputStream;

import org.junit.Test;

/** The jobs at any table: chat, an avatar's info and reactions, inviting and being invited, jackpot history, results. */
public class TableJobsTest {

    /**
     * Sits me at a four-seat game-1 table with bob and returns its stage.
     */
    private static CasinoStage join() throws Exception {
        joinTable(1, 4, BOB, 1);
        return gl(() -> screen().curentCasino);
    }

    @Test
    public void chatTypedAndWithAPhrase() throws Exception {
        lobby();
        server.live("send 10 b:2 b:1 b:1 U:\"Good game\" b:-1 b:1 U:Hello"); // the game's phrases and the shared ones
        CasinoStage stage = join();
        Group dialog = field(screen().dialogCauThoai, "groupDialog");
        tap(stage.btnChat);
        waitUntil("the chat dialog", () -> screen().dialogCauThoai.isShowing);
        tap(dialog, "btn_chatnhanh"); // the phrases
        // The phrase's row takes the tap on its first child, not on the label.
        tap(gl(() -> label(dialog, "Good game").getParent().getChildren().first()));
        sentAndShown(stage, "Good game");

        tap(stage.btnChat);
        waitUntil("the chat dialog", () -> screen().dialogCauThoai.isShowing);
        // Reopening the dialog must not add the phrases a second time.
        assertEquals("each phrase once", 2, (int) gl(() -> ((Group) GameHarness.<ScrollPane>field(dialog, "scrollCauthoai").getActor()).getChildren().size));
        MyTextField text = field(dialog, "txtChat");
        gl(() -> text.setText("hello table"));
        tap(field(dialog, "btnSend"));
        sentAndShown(stage, "hello table");
        leave();
    }

    /** The client sent the message as 24; the server's echo from bob shows in his bubble. */
    private static void sentAndShown(CasinoStage stage, String message) throws Exception {
        DataInputStream chat = sent(24);
        // Chat is a short 1, then the text.
        assertEquals(1, chat.readShort());
        assertEquals(message, chat.readUTF());
        server.live("send 24 U:bob U:\"" + message + "\" z:false");
        Actor bubble = field(stage.players[stage.getPlayer("bob")], "chat");
        waitUntil("bob's bubble", () -> GameHarness.<Label>field(bubble, "lblContent").getText().toString().equals(message));
    }

    @Test
    public void avatarInfoAndReaction() throws Exception {
        CasinoStage stage = join();
        tap(stage.players[stage.getPlayer("bob")].khung_avatar);
        tap(stage.groupReact, "Info");
        // Info asks for the tapped player's profile by name.
        assertEquals("bob", sent(104).readUTF());
        server.live("send 104 U:bob l:300000 U:Bob b:1 i:10 i:5 l:900000 i:0 U:yesterday");
        waitUntil("bob's profile", () -> screen().dialogThongTin.isShowing);
        gl(() -> screen().dialogThongTin.onHide());

        tap(stage.players[stage.getPlayer("bob")].khung_avatar);
        tap(GameHarness.<MyButton[]>field(stage.groupReact, "buttonsReact")[0]);
        DataInputStream react = sent(63);
        // The leading byte is not checked; the target's name follows it.
        react.readByte();
        assertEquals("bob", react.readUTF());
        leave();
    }

    @Test
    public void inviteAFriendAndAnswerAnInvite() throws Exception {
        CasinoStage stage = join();
        tap(stage.players[2].btn_invite);
        assertEquals(1, sent(114).readShort());
        // An empty list of friends shows EveryoneArePlaying rather than the invite dialog.
        server.live("send 114 s:0");
        waitUntil("nobody to invite", () -> screen().dialogConfirm.isShowing && "EveryoneArePlaying".equals(confirmText()));
        confirmOk();
        tap(stage.players[2].btn_invite);
        sent(114);
        server.live("send 114 s:1 U:carl l:5000 b:0 U:");
        waitUntil("the friends", () -> screen().dialogMoiBan.isShowing);
        tap(GameHarness.<Group>field(screen().dialogMoiBan, "groupDialog"), "Invite");
        assertEquals("carl", sent(34).readUTF());
        gl(() -> screen().dialogMoiBan.onHide());
        leave();

        // Arrives after leaving the table; accepting joins table 9 from the s:9.
        server.live("send 34 b:1 U:carl b:1 s:1 s:9 l:100 l:1000 l:200000");
        waitUntil("carl's invite", () -> screen().dialogConfirm.isShowing && confirmText().startsWith("InviteFriendMsg"));
        confirmOk();
        DataInputStream join = sent(3);
        assertEquals(9, join.readShort());
        assertEquals("", join.readUTF());
        assertEquals(200000, join.readLong()); // my money, up to the table's most
    }

    @Test
    public void jackpotHistoryAndResults() throws Exception {
        CasinoStage stage = join();
        server.live("send 6 l:50000"); // the table's jackpot shows its button
        tap(stage.btnJackPot);
        // The jackpot button asks with the byte 1.
        assertEquals(1, sent(-5).readByte());
        server.live("send -5 b:1 b:1 U:ann l:100 l:50000 U:\"2026-12-10 10:00\"");
        waitUntil("the jackpot history", () -> screen().dialogJackpotHistory.isShowing);
        gl(() -> screen().dialogJackpotHistory.onHide());

        server.live("send 15 b:1 l:40 i:13 B:0,1,2,3,4,5,6,7,8,9,10,11,12 b:2 U:1001 U:bob");
        server.live("send 33 b:2 U:1001 l:700 U: U:bob l:-700 U:");
        waitUntil("the round's end", () -> BaseInfo.gI().infoWin.size() == 2 && !stage.isPlaying);
        // The results button is tried only after the 33 has ended the round.
        tap(stage.btnResult);
        waitUntil("the results", () -> screen().dialogKetQua.isShowing);
        gl(() -> screen().dialogKetQua.onHide());
        leave();
    }
}

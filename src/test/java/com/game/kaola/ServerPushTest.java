package com.game.kaola;

import static com.game.kaola.GameHarness.*;
import static org.junit.Assert.assertEquals;

import com.game.kaola.dialog.groups.GroupChatGlobal;
import com.game.kaola.utils.MyGameButton;

import org.junit.Test;

/** What the server pushes to the lobby: banners, jackpots, the big-win feed, its own messages and a forced update. */
public class ServerPushTest {

    /**
     * Banners come in pushed order: a game's banner carries that game's id in its last byte, here
     * 11 and then 1.
     */
    @Test
    public void bannersJackpotsAndBigWins() throws Exception {
        lobby();
        server.live("send -83 b:2 U:TaiXiu U:\"Bet big\" U:TaiXiu U:\"Bet big\" U: U:today U:tomorrow U: b:11"
                + " U:Teang U:\"Play now\" U:Teang U:\"Play now\" U: U:today U:tomorrow U: b:1");
        waitUntil("two banners", () -> screen().menu.eventScroll.items.size == 2);
        // Taps the second banner, so the 8 sent must carry its trailing 1.
        tap(gl(() -> screen().menu.eventScroll.items.get(1)));
        assertEquals(1, sent(8).readByte()); // a game's banner chooses that game
        gl(() -> screen().dialogWaitting.onHide());

        // Two jackpots, game 1 at 5000 and game 8 at 9000; only game 1's button is checked.
        server.live("send 108 b:2 b:1 l:5000 b:8 l:9000");
        MyGameButton teangLen = gl(() -> {
            for (MyGameButton b : screen().menu.chooseGame.btnGames) if (b.getId() == 1) return b;
            return null;
        });
        waitUntil("the jackpot on Teang Len", () -> GameHarness.<Long>field(teangLen, "currentJackpot") == 5000);

        // The feed is answered only after the client's own 113 request has been read.
        sent(113); // the menu asks for the big-win feed every few seconds
        server.live("send 113 i:2 U:ann b:1 l:90000 b:1 U:bob b:8 l:50000 b:2");
        GroupChatGlobal feed = field(screen().dialogChatGlobal, "groupDialog");
        waitUntil("ann's win in the feed", () -> label(feed, "ann ") != null);
    }

    @Test
    public void serverMessagesAndAForcedUpdate() throws Exception {
        lobby();
        server.live("send 101 U:\"Maintenance at 22:00\" b:1");
        waitUntil("the notice", () -> "Maintenance at 22:00".equals(toast()));
        // A 49 with b:-1 shows its text as a toast; the -63 below shows its text in the confirm
        // dialog instead.
        server.live("send 49 b:-1 U:\"Wrong password\"");
        waitUntil("the refusal", () -> "Wrong password".equals(toast()));
        server.live("send -63 b:1 U:\"Card accepted\"");
        waitUntil("the card", () -> screen().dialogConfirm.isShowing && "Card accepted".equals(confirmText()));
        confirmOk();

        server.live("send 27 U:\"A new version\" U:http://127.0.0.1/update U:");
        waitUntil("back to login, asked to update", () -> screen().currenStage == screen().login
                && screen().dialogConfirm.isShowing && confirmText().startsWith("MustUpdateVersion"));
        gl(() -> screen().dialogConfirm.onHide());
        // Once the update prompt is hidden, the client must no longer be connected.
        assertEquals(false, gl(() -> com.game.kaola.network.NetworkUtil.GI().isConnected()));
    }
}

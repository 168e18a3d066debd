package com.game.kaola;

import static com.game.kaola.GameHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.game.kaola.components.TableItem;
import com.game.kaola.statics.InfoGame;
import com.game.kaola.statics.Res;
import com.game.kaola.utils.MyDropdown;

import java.io.DataInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Choosing a game, its room list and tables, and the login-stage jobs: exit, language, Facebook login. */
public class LobbyTest {

    /** 64, the deposit catalogue: a top-up card provider and the store (999), one item each. */
    static final String CATALOGUE = "send 64 b:2"
            + " i:1 U:Card U: U: U: U: U: U: U:card U: b:1 i:11 d:1.0 l:4000 l:3000 i:10 b:1 b:0 b:0 U:"
            + " i:999 U:Store U: U: U: U: U: U: U:store U: b:1 i:21 d:0.99 l:4000 l:4000 i:0 b:0 b:1 b:0 U:coin_pack_1";

    /**
     * The tapped game's id must be the first byte of command 8.
     */
    private static void chooseGame(int gameId) throws Exception {
        assertTrue(tapGame(gameId));
        assertEquals(gameId, sent(8).readByte());
    }

    /** The first actor of the type under root (with that index, for dropdown items). */
    private static <T> T find(Actor root, Class<T> type, int index) throws Exception {
        // Dropdown items must also match on their index field. Any other type takes the first
        // instance found.
        if (type.isInstance(root) && (type != MyDropdown.Item.class || GameHarness.<Integer>field(root, "index") == index)) {
            return type.cast(root);
        }
        // Children are searched depth-first in order, so the earliest match in that walk wins.
        if (root instanceof Group) {
            for (Actor child : ((Group) root).getChildren()) {
                T found = find(child, type, index);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * One table of the command 2 reply: id as a short, then users, bet, money needed and seats.
     * The other fields stay fixed.
     */
    private static String table(int id, int users, long bet, long need, int seats) {
        return " s:" + id + " b:0 b:" + users + " b:0 l:" + bet + " l:" + need + " l:100000 b:" + seats;
    }

    @Test
    public void roomListKeepsOccupiedTablesAndTwoEmptyOnesOfEachKind() throws Exception {
        lobby();
        // Two rooms, then seven tables: four-seat 1 (3 users), 2, 3 and 4 empty, and two-seat 5
        // empty, 6 (2 users) and 7 empty.
        server.script("on 8\nsend 8 b:1 b:2 U:Beginner b:1 l:100 l:1000 s:20 b:1 U:Advanced b:2 l:1000 l:10000 s:5 b:2\n"
                + "on 2\nsend 2 s:7" + table(1, 3, 100, 1000, 4) + table(2, 0, 100, 1000, 4) + table(3, 0, 100, 1000, 4)
                + table(4, 0, 100, 1000, 4) + table(5, 0, 100, 1000, 2) + table(6, 2, 100, 1000, 2) + table(7, 0, 100, 1000, 2));
        chooseGame(1);
        assertEquals(Res.ROOMTAPSU, sent(2).readByte());
        waitUntil("the room's tables", () -> screen().currenStage == screen().room
                && ((Table) field(screen().room, "table")).getChildren().size == 6);
        List<Integer> ids = gl(() -> {
            List<Integer> list = new ArrayList<>();
            for (TableItem t : launcher.game.listTable) list.add((int) t.id);
            return list;
        });
        assertEquals(List.of(1, 2, 3, 5, 6, 7), ids); // the third empty four-seat table is left out
        assertEquals(2, launcher.game.phongBD.size());

        tap(screen().room.btnRefreshTable);
        // The refresh is only checked to send 44.
        sent(44);
        tap(screen().room.btnPlayNow);
        assertEquals(0, sent(-112).readByte());
    }

    @Test
    public void joiningNeedsMoneyAndTheServersYes() throws Exception {
        lobby();
        // Table 1 needs 900,000 and table 2 only 1,000. The 3 reply refuses the join with a 0 byte
        // and its text.
        server.script("on 8\nsend 8 b:1 b:0\non 2\nsend 2 s:2" + table(1, 1, 100, 900000, 4) + table(2, 1, 100, 1000, 4)
                + "\non 3\nsend 3 b:0 U:\"The table is full\"");
        server.live(CATALOGUE);
        chooseGame(1);
        waitUntil("the room's tables", () -> screen().currenStage == screen().room
                && ((Table) field(screen().room, "table")).getChildren().size == 2);
        tap(gl(() -> ((Table) field(screen().room, "table")).getChildren().get(0))); // 900,000 needed, 500,000 held
        waitUntil("the money asked for", () -> screen().dialogConfirm.isShowing && confirmText().startsWith("NeedMoneyToJoinTable"));
        confirmOk();
        waitUntil("the deposit", () -> screen().dialogDeposit.isShowing);
        gl(() -> screen().dialogDeposit.onHide());

        tap(gl(() -> ((Table) field(screen().room, "table")).getChildren().get(1)));
        DataInputStream join = sent(3);
        // The join carries table 2's id as a short, then an empty string and -1.
        assertEquals(2, join.readShort());
        assertEquals("", join.readUTF());
        assertEquals(-1, join.readLong());
        waitUntil("the refusal", () -> screen().dialogConfirm.isShowing && "The table is full".equals(confirmText()));
        confirmOk();

        // A negative table count in the 2 reply is the room's refusal, with its text shown in the
        // confirm dialog.
        server.live("send 2 s:-1 U:\"The room is closed\"");
        waitUntil("the closed room", () -> screen().dialogConfirm.isShowing && "The room is closed".equals(confirmText()));
        confirmOk();
    }

    @Test
    public void escapeIsTheBackKey() throws Exception {
        lobby();
        tap(field(screen().menu.commonGroup, "btnSetting"));
        waitUntil("the settings", () -> screen().dialogSetting.isShowing);
        // ESCAPE first closes the open dialog. In the room it goes back to the menu.
        key(Input.Keys.ESCAPE);
        waitUntil("the settings closed", () -> !screen().dialogSetting.isShowing);
        server.script("on 8\nsend 8 b:1 b:0\non 2\nsend 2 s:1" + table(1, 0, 100, 1000, 4));
        chooseGame(1);
        waitUntil("the room", () -> screen().currenStage == screen().room);
        key(Input.Keys.ESCAPE);
        waitUntil("the menu", () -> screen().currenStage == screen().menu);
    }

    @Test
    public void nextArrowTurnsOnePage() throws Exception {
        lobby();
        ScrollPane scroll = field(screen().menu.chooseGame, "scroll");
        gl(() -> scroll.setScrollX(0));
        // The scroll animates, so its visual position must reach 0 before the arrow is tapped.
        waitUntil("the first page", () -> scroll.getVisualScrollX() == 0);
        tap(GameHarness.<Actor>field(screen().menu.chooseGame, "btnNext").getParent());
        // This waits both for the animation to end and for the page to have moved right.
        waitUntil("the page turned", () -> scroll.getVisualScrollX() == scroll.getScrollX() && scroll.getScrollX() > 0);
        assertEquals(scroll.getWidth() / 2, scroll.getScrollX(), 0.5f); // two icons and their gaps
        assertTrue(gl(() -> scroll.getMaxX() > scroll.getScrollX())); // a third page is left for the next tap
    }

    @Test
    public void exitLanguageAndFacebookLogin() throws Exception {
        lobby();
        key(Input.Keys.ESCAPE);
        waitUntil("the exit question", () -> "ConfirmExitGame".equals(confirmText()));
        confirmOk();
        waitUntil("the login stage", () -> screen().currenStage == screen().login);

        // the language reloads the game; this server's start-up now lets Facebook sign in by device id
        String login = new String(Files.readAllBytes(Paths.get("stubs/server/login.txt")), "UTF-8");
        // Only the U:0 becomes U:1. It lands in InfoGame.linkForum, which the wait below checks to
        // tell that the new start-up was read.
        server.script(login.replace("send 72 U:Coin z:false z:false U: U:0 ", "send 72 U:Coin z:false z:false U: U:1 "));
        MyDropdown languages = gl(() -> find(screen().login.getRoot(), MyDropdown.class, 0));
        tap(field(languages, "groupDefault"));
        tap(gl(() -> find(languages, MyDropdown.Item.class, 2))); // en, km, vi
        confirmOk();
        sent(72);
        DataInputStream again = sent(-1); // the reloaded game logs in again the way it last did: Play now
        assertEquals("-1", again.readUTF());
        waitUntil("the menu, in Vietnamese", () -> launcher.game.getScreen() == screen()
                && screen().currenStage == screen().menu && "1".equals(InfoGame.linkForum));
        assertEquals("vi", launcher.game.myPref.getLang());

        key(Input.Keys.BACK);
        confirmOk();
        waitUntil("the login stage", () -> screen().currenStage == screen().login);
        tap(field(screen().login, "btnFB"));
        DataInputStream facebook = sent(-1);
        // The Facebook login carries the device id and the version string. The int and two strings
        // between are not checked.
        assertEquals(launcher.getImei(), facebook.readUTF());
        assertEquals("2.2.10", facebook.readUTF());
        facebook.readInt();
        facebook.readUTF();
        facebook.readUTF();
        assertEquals(2, facebook.readByte()); // Vietnamese
        waitUntil("the menu", () -> screen().currenStage == screen().menu);
        // The unchanged start-up goes back so that later tests get the original script.
        server.script(login);
    }
}

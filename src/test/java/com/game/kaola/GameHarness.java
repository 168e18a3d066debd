package com.game.kaola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.groups.GroupConfirm;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.CMDClient;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyGameButton;
import com.game.kaola.utils.MyLabel;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.kaola.desktop.DesktopLauncher;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.statics.Res;

import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

/** The desktop game started once per test JVM, joined to the stand-in server on 127.0.0.1:3000. */
public final class GameHarness {

    public static StandInServer server;
    public static DesktopLauncher launcher;

    public static synchronized void start() throws Exception {
        // One game per JVM: later calls return at once, so every test shares the window, server
        // and session.
        if (launcher != null) return;
        // preferences (language, login type) go to a fresh home, so every run starts as a first launch
        System.setProperty("user.home", Files.createTempDirectory("kaola-home").toString());
        // Port 3000 must be free; login.txt answers the start-up and login frames.
        server = new StandInServer(3000);
        server.script(new String(Files.readAllBytes(Paths.get("stubs/server/login.txt")), "UTF-8"));
        // Set before the game starts, so its first connection goes to the local server.
        Res.IP = Res.IP2 = Res.IP_HOST = "127.0.0.1";
        launcher = new DesktopLauncher();
        Thread game = new Thread(launcher::start, "game");
        // A daemon, so the test run can end while the window still runs.
        game.setDaemon(true);
        game.start();
        // start returns only once the client has connected and sent its first frame.
        firstFrame = sent(72);
    }

    /** The first frame the client sent: 72, from the loading screen. */
    public static DataInputStream firstFrame;

    private GameHarness() {
    }

    public static MainScreen screen() {
        return launcher.game.mainScreen;
    }

    /** Runs on the game's GL thread and returns the result. */
    public static <T> T gl(Callable<T> c) throws Exception {
        CompletableFuture<T> f = new CompletableFuture<>();
        // Scene2d is not thread-safe, so every read or change of actors goes through the GL
        // thread; a Throwable, assertion errors included, comes back through the future.
        Gdx.app.postRunnable(() -> {
            try {
                f.complete(c.call());
            } catch (Throwable e) {
                f.completeExceptionally(e);
            }
        });
        // The caller waits at most 20 s; a timeout throws.
        return f.get(20, TimeUnit.SECONDS);
    }

    public static void gl(Runnable r) throws Exception {
        gl(() -> {
            r.run();
            return null;
        });
    }

    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        // Polls every 50 ms for up to 30 s; a check that throws ends the wait with that error.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // Gdx.app is null until the application is made, so early polls just wait.
            if (Gdx.app != null && Boolean.TRUE.equals(gl(condition))) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The next frame the client sends with this command. */
    public static DataInputStream sent(int cmd) throws Exception {
        DataInputStream in = server.await(cmd, 20000);
        assertNotNull("the client sent no " + cmd, in);
        return in;
    }

    /** Taps an actor the way a user does: a touch at its centre, once it has come in and stands still, and the hit test of each stage in input order finds it there. */
    public static void tap(Actor actor) throws Exception {
        // Two polls 50 ms apart with the same corners mean the actor has stopped moving or
        // growing; the -1 start keeps the first poll from counting.
        Vector2 lastCorner = new Vector2(-1, -1), lastFar = new Vector2(-1, -1);
        try {
            waitUntil(actor + " shown, still and first under a touch at its centre", () -> {
                Vector2 corner = actor.localToStageCoordinates(new Vector2());
                Vector2 far = actor.localToStageCoordinates(new Vector2(actor.getWidth(), actor.getHeight()));
                boolean still = corner.epsilonEquals(lastCorner, 0.01f) && far.epsilonEquals(lastFar, 0.01f); // not moving nor growing in
                lastCorner.set(corner);
                lastFar.set(far);
                return still && underTouch(actor);
            });
        } catch (AssertionError e) {
            // The message keeps what the touch found, to tell a covered actor from a moving one.
            throw new AssertionError(e.getMessage() + "; the touch finds " + found, e);
        }
        gl(() -> {
            Vector2 p = centreOnScreen(actor);
            // The touch goes through the game's input processor, so the window needs no focus.
            Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
            Gdx.input.getInputProcessor().touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
        });
    }

    private static String found; // what the last touch looked at found, for a failed tap's message

    /** Whether a touch at the actor's centre reaches it: each stage in input order is asked what is there (on the GL thread). */
    public static boolean underTouch(Actor actor) {
        if (actor.getStage() == null) return false;
        Vector2 p = centreOnScreen(actor);
        // Assumes the processor is an InputMultiplexer; stages are asked in its order, and the
        // first that hits anything takes the touch.
        for (InputProcessor processor : ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors()) {
            if (!(processor instanceof Stage)) continue;
            Stage stage = (Stage) processor;
            // Each stage has its own viewport, so the screen point is mapped per stage.
            Vector2 q = stage.screenToStageCoordinates(p.cpy());
            Actor hit = stage.hit(q.x, q.y, true);
            found = hit == null ? null : hit + " in " + hit.getParent();
            // The hit may be a child of the actor, such as a button's label.
            if (stage == actor.getStage()) return hit != null && (hit == actor || hit.isDescendantOf(actor));
            if (hit != null) return false; // a dialog or keyboard in front takes the touch
        }
        return false;
    }

    private static Vector2 centreOnScreen(Actor actor) {
        return actor.getStage().stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
    }

    /** A key pressed and let go, as the desktop's keyboard sends it. */
    public static void key(int keycode) throws Exception {
        gl(() -> {
            Gdx.input.getInputProcessor().keyDown(keycode);
            Gdx.input.getInputProcessor().keyUp(keycode);
        });
    }

    /** Logged in through Play now (once per run, checking the start-up and login frames) and on the menu. */
    public static void lobby() throws Exception {
        start();
        // The menu's screen with a current stage means loading is over.
        waitUntil("the login stage", () -> launcher.game.getScreen() == screen() && screen().currenStage != null);
        // Play now only from the login stage; later tests find the session already past it.
        if (gl(() -> screen().currenStage == screen().login)) {
            playNow();
        }
        gl(() -> { // a dialog left open by a test that stopped early
            // toArray gives a copy to loop over, so changes to the stage during onHide cannot
            // disturb it.
            for (Actor a : screen().stageDialog.getActors().toArray()) if (a instanceof BaseDialog) ((BaseDialog) a).onHide();
        });
        if (gl(() -> screen().currenStage == screen().curentCasino)) {
            leave(); // a test that stopped at a table
        }
        if (gl(() -> screen().currenStage == screen().room)) {
            key(Input.Keys.BACK);
        }
        // A filled games list means the menu is ready for tapGame.
        waitUntil("the menu", () -> screen().currenStage == screen().menu && !screen().menu.chooseGame.btnGames.isEmpty());
    }

    /** Play now on the login stage: the client sends -1 with its device id; the script's 0 brings the menu. */
    public static void playNow() throws Exception {
        waitUntil("the first launch's language dialog", () -> !BaseInfo.gI().isFirstOpenApp);
        if (gl(() -> screen().dialogSelectLang.isShowing)) tap(field(screen().dialogSelectLang, "groupDialog"), "Ok");
        tap(field(screen().login, "btnPlayNow"));
        DataInputStream login = sent(-1);
        // The -1 frame: "-1", the version "2.2.10", the provider id, then the device id from
        // getImei, in this order.
        assertEquals("-1", login.readUTF());
        assertEquals("2.2.10", login.readUTF());
        assertEquals(CMDClient.PROVIDER_ID, login.readInt());
        assertEquals(launcher.getImei(), login.readUTF());
    }

    /** The game's confirm dialog: its message, and its OK. */
    public static String confirmText() throws Exception {
        // Call on the GL thread, as in a waitUntil condition.
        return GameHarness.<GroupConfirm>field(screen().dialogConfirm, "groupDialog").lbl.getText();
    }

    public static void confirmOk() throws Exception {
        waitUntil("the confirm dialog", () -> screen().dialogConfirm.isShowing);
        tap(gl(() -> button(GameHarness.<Group>field(screen().dialogConfirm, "groupDialog"), "Ok")));
    }

    /** Taps the game's button on the menu, paging to it with the arrows as a user does; false if the menu has none. */
    public static boolean tapGame(int gameId) throws Exception {
        MyGameButton button = gl(() -> {
            for (MyGameButton b : screen().menu.chooseGame.btnGames) {
                // id is private, so it is read by reflection.
                if (GameHarness.<Integer>field(b, "id") == gameId) return b;
            }
            return null;
        });
        if (button == null) return false;
        ScrollPane scroll = field(screen().menu.chooseGame, "scroll");
        // At most three page turns; the arrow is chosen by the side of the view the button lies
        // on.
        for (int pages = 0; ; pages++) { // the button's centre, from the left of the page in view
            float x = gl(() -> scroll.stageToLocalCoordinates(button.localToStageCoordinates(new Vector2(button.getWidth() / 2, 0))).x);
            if (x >= 0 && x <= scroll.getWidth()) break;
            assertTrue("game " + gameId + " on a page the arrows reach", pages < 3);
            tap(GameHarness.<Actor>field(screen().menu.chooseGame, x > 0 ? "btnNext" : "btnPre").getParent());
            // Waits out the scroll animation before measuring again.
            waitUntil("the page turned", () -> scroll.getVisualScrollX() == scroll.getScrollX());
        }
        tap(button);
        return true;
    }

    /** From the menu to a table of the game, with me at seat 0 and the players given (U:nick b:seat ...) after me. */
    public static void joinTable(int gameId, int seats, String others, int count) throws Exception {
        lobby();
        // Answers to 8, 2 and 3 are scripted before the taps that send them; the table holds count
        // + 1 players, me first, and others must list count players.
        server.script("on 8\nsend 8 b:" + gameId + " b:0\n"
                // a Chan table's maxMoney is its kind (0 beginner, 1 advanced), the others' the most money to bring
                + "on 2\nsend 2 s:1 s:7 b:0 b:1 b:0 l:100 l:1000 l:" + (gameId == 100 ? 0 : 100000) + " b:" + seats + "\n"
                + "on 3\nsend 3 b:1 b:1 b:" + seats + " s:7 l:100 b:0 U:1001 b:" + (count + 1) + " i:15 z:false l:100 l:100000"
                + " U:1001 b:0 l:500000 b:0 l:100000 U:Player U: " + others); // I bring 100000 to the table
        if (!tapGame(gameId)) server.live("send 8 b:" + gameId + " b:0"); // a game with no lobby button: the server moves the client
        assertEquals(1, sent(2).readByte());
        waitUntil("the room's tables", () -> screen().currenStage == screen().room
                && ((Table) field(screen().room, "table")).hasChildren());
        tap(gl(() -> ((Table) field(screen().room, "table")).getChildren().first()));
        // 7 is the table id the scripted 2 and 3 use (s:7).
        assertEquals(7, sent(3).readShort());
        waitUntil("the table", () -> screen().currenStage == screen().curentCasino && screen().curentCasino.players[0].isSit());
    }

    /** Bob at seat 1, bringing 100000 to the table. */
    public static final String BOB = "U:bob b:1 l:300000 b:1 l:100000 U:Bob U:";

    /** The server ends the round with 33 (the result given), the client shows it, and the test leaves the table. */
    public static void endRound(String result, int players) throws Exception {
        server.live("send 33 " + result);
        // infoWin sized to the players means the whole result was taken in.
        waitUntil("the result", () -> !screen().curentCasino.isPlaying && BaseInfo.gI().infoWin.size() == players);
        leave();
    }

    /** Leaves the table with its back button; the server's 16 takes the client back to the room. */
    public static void leave() throws Exception {
        // Scripted before the tap so the reply is ready when 16 arrives.
        server.script("on 16\nsend 16 U:1001");
        tap(screen().curentCasino.btnExit);
        assertEquals(0, sent(16).readShort());
        waitUntil("the room", () -> screen().currenStage == screen().room);
    }

    /** No card of the hand is still moving. */
    public static boolean settled(Group hand) {
        // Both the hand and each card are checked, as either can hold a move.
        if (hand.hasActions()) return false;
        for (Actor card : hand.getChildren()) if (card.hasActions()) return false;
        return true;
    }

    /** The button under root whose label reads name or whose image is the atlas region name (call on the GL thread). */
    public static MyButton button(Actor root, String name) {
        if (root instanceof MyButton) {
            MyButton b = (MyButton) root;
            // A label match first; otherwise the image's atlas region name, so icon buttons are
            // found by their region.
            if (b.myLabel != null && name.equals(b.myLabel.getText())) return b;
            if (b.image != null && b.image.getDrawable() instanceof TextureRegionDrawable
                    && ((TextureRegionDrawable) b.image.getDrawable()).getRegion() instanceof TextureAtlas.AtlasRegion
                    && name.equals(((TextureAtlas.AtlasRegion) ((TextureRegionDrawable) b.image.getDrawable()).getRegion()).name)) return b;
        }
        if (root instanceof Group) {
            for (Actor child : ((Group) root).getChildren()) {
                // Depth first; the first match in child order wins.
                MyButton found = button(child, name);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The label under root that reads text (call on the GL thread). */
    public static Label label(Actor root, String text) {
        if (root instanceof Label && text.contentEquals(((Label) root).getText())) return (Label) root;
        if (root instanceof Group) {
            for (Actor child : ((Group) root).getChildren()) {
                Label found = label(child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the button named so under root. */
    public static void tap(Actor root, String name) throws Exception {
        MyButton b = gl(() -> button(root, name));
        assertNotNull("a button " + name, b);
        tap(b);
    }

    /** The text of the game's own toast (on the GL thread, as in a waitUntil condition). */
    public static String toast() throws Exception {
        return GameHarness.<MyLabel>field(screen().toast, "lb_thongbao").getText();
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        // Walks up the superclasses, so inherited fields such as groupDialog are found;
        // NoSuchFieldException only after Object.
        for (Class<?> c = owner.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                // The cast is unchecked: a wrong T fails where the caller uses the value.
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                if (c.getSuperclass() == null) throw e;
            }
        }
    }
}

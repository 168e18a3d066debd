package com.game.kaola;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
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
        if (launcher != null) return;
        // preferences (language, login type) go to a fresh home, so every run starts as a first launch
        System.setProperty("user.home", Files.createTempDirectory("kaola-home").toString());
        server = new StandInServer(3000);
        server.script(new String(Files.readAllBytes(Paths.get("stubs/server/login.txt")), "UTF-8"));
        Res.IP = Res.IP2 = Res.IP_HOST = "127.0.0.1";
        launcher = new DesktopLauncher();
        Thread game = new Thread(launcher::start, "game");
        game.setDaemon(true);
        game.start();
    }

    private GameHarness() {
    }

    public static MainScreen screen() {
        return launcher.game.mainScreen;
    }

    /** Runs on the game's GL thread and returns the result. */
    public static <T> T gl(Callable<T> c) throws Exception {
        CompletableFuture<T> f = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                f.complete(c.call());
            } catch (Throwable e) {
                f.completeExceptionally(e);
            }
        });
        return f.get(20, TimeUnit.SECONDS);
    }

    public static void gl(Runnable r) throws Exception {
        gl(() -> {
            r.run();
            return null;
        });
    }

    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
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

    /** Taps an actor the way a user does: touch down and up at its centre through the game's input. */
    public static void tap(Actor actor) throws Exception {
        gl(() -> {
            assertTrue(actor + " is on screen", actor.getStage() != null && actor.isVisible());
            Vector2 p = actor.getStage().stageToScreenCoordinates(
                    actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
            Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, 0);
            Gdx.input.getInputProcessor().touchUp((int) p.x, (int) p.y, 0, 0);
        });
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }
}

package com.game.kaola;

import static com.game.kaola.GameHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.minigame.minipoker.MiniPokerArrayCard;
import com.game.kaola.utils.MyButton;

import java.io.DataInputStream;
import java.util.List;

import org.junit.Test;

/** Each minigame opened from the MiniGame button, played once against the stand-in server. */
public class MinigamesTest {

    /** Opens the minigame panel (on the menu, where lobby() leaves the game) and taps the game's entry; returns the dialog's content. */
    private static Group open(String entry, BaseDialog dialog) throws Exception {
        // buttonMiniGame is tapped only while isShow is false, so the panel ends up open either
        // way.
        if (!gl(() -> GameHarness.<Boolean>field(screen().miniGame, "isShow"))) {
            tap(field(screen().miniGame, "buttonMiniGame"));
        }
        // Each entry group's first child takes the tap.
        tap(gl(() -> GameHarness.<Group>field(screen().miniGame, entry).getChildren().first()));
        waitUntil("the dialog", () -> dialog.isShowing);
        return field(dialog, "groupDialog");
    }

    private static void close(BaseDialog dialog, Group content) throws Exception {
        tap(content, "tx_btnCLOSE");
        waitUntil("the dialog closed", () -> !dialog.isShowing);
    }

    @Test
    public void taiXiu() throws Exception {
        lobby();
        Group content = open("gr_taiXiu", screen().dialogTaiXiu);
        // The second of the i:3 i:4 pair ends up in playerXiu, and the trailing i:77 in the round
        // id.
        server.live("send 26 l:0 l:0 l:1000 l:2000 i:3 i:4 b:0 b:0 b:0 i:30 i:0 b:3 B:1,0,1 i:77");
        waitUntil("the round's state", () -> screen().dialogTaiXiu.getTXInfo().id == 77
                && screen().dialogTaiXiu.getTXInfo().playerXiu == 4);

        tap(field(content, "imgTai"));
        // The first preset amount. Its value is read back from the bet rather than assumed.
        tap(gl(() -> GameHarness.<MyButton[]>field(field(content, "pickMoney"), "buttonMoneys")[0]));
        DataInputStream bet = sent(23);
        // 1 marks Tai here, and taiXiuBetBounds expects 0 for Xiu.
        assertEquals(1, bet.readByte());
        long amount = bet.readLong();
        // The echo gives my stake and what remains of 500,000.
        server.live("send 23 b:1 b:1 l:" + amount + " l:" + (500000 - amount));
        waitUntil("my bet on Tai", () -> screen().dialogTaiXiu.getTXInfo().myMoneyTai == amount);
        server.live("send 23 b:-1 U:\"Betting is closed\"");
        waitUntil("the refusal", () -> "Betting is closed".equals(toast()));

        server.live("send 18 b:1 b:6 b:5 b:4 l:1000 l:2000 i:3 i:4");
        // The win pays back twice the stake.
        server.live("send 42 b:1 U:\"You won\" l:" + amount + " l:" + 2 * amount);
        waitUntil("my win", () -> screen().dialogTaiXiu.getTXInfo().moneyWin == 2 * amount && "You won".equals(toast()));
        Group info = field(screen().dialogInfoMG, "groupDialog");
        // Awaited before the info panel opens, so that its list has a first row for sideBySide.
        waitUntil("the round in my history", () -> !GameHarness.<List<?>>field(info, "infoTX").isEmpty());
        tap(content, "tx_btnINFO");
        waitUntil("my history", () -> screen().dialogInfoMG.isShowing);
        sideBySide(field(info, "playHistory"));
        gl(() -> screen().dialogInfoMG.onHide());

        tap(content, "tx_btnRANK");
        sent(37);
        server.live("send 37 b:2 U:ann l:9000 U:bob l:8000");
        waitUntil("the top players", () -> screen().dialogInfoMG.isShowing);
        gl(() -> screen().dialogInfoMG.onHide());

        tap(field(content, "txtChat"));
        // The characters are typed straight into the current input processor after the tap on
        // txtChat.
        gl(() -> { for (char c : "hi".toCharArray()) Gdx.input.getInputProcessor().keyTyped(c); });
        tap(content, "Send");
        assertEquals("hi", sent(76).readUTF());
        close(screen().dialogTaiXiu, content);
    }

    /** Each text of the list's first row begins after the one before it ends, all inside the row. */
    private static void sideBySide(Group list) throws Exception {
        // The list's last child is a ScrollPane around a Table, and the Table's first child is the
        // row.
        Group row = gl(() -> (Group) ((Table) ((ScrollPane) list.getChildren().peek()).getActor()).getChildren().first());
        float right = 0;
        for (Actor actor : row.getChildren()) {
            if (!(actor instanceof Label)) continue;
            Label label = (Label) actor;
            float width = gl(label::getPrefWidth);
            // A centred label's text starts half the spare width in: a 100-wide label with 60 of
            // text begins at x + 20.
            float left = label.getLabelAlign() == Align.left ? label.getX() : label.getX() + (label.getWidth() - width) / 2;
            assertTrue(label.getText() + " begins at " + left + ", the text before it ends at " + right, left >= right);
            right = left + width;
        }
        assertTrue("the row is " + row.getWidth() + " wide, its last text ends at " + right, right <= row.getWidth());
    }

    @Test
    public void taiXiuBetBounds() throws Exception {
        lobby();
        Group content = open("gr_taiXiu", screen().dialogTaiXiu);
        Group pick = field(content, "pickMoney");
        tap(field(content, "imgXiu"));
        tap(pick, "OTHERNUMBER");
        // 50 is below the minimum, and the 3,000,000 keyed next is above the maximum.
        for (String key : new String[]{"5", "0", "OK"}) tap(pick, key);
        waitUntil("too little", () -> toast().startsWith("Can not bet less than"));
        tap(field(content, "imgXiu"));
        for (String key : new String[]{"3", "000", "000", "OK"}) tap(pick, key);
        waitUntil("too much", () -> toast().startsWith("Can not bet more than"));
        tap(field(content, "imgXiu"));
        // Del removes the 0, and 000 then turns 25 into 25,000.
        for (String key : new String[]{"2", "5", "0", "Del", "000", "OK"}) tap(pick, key);
        DataInputStream bet = sent(23);
        assertEquals(0, bet.readByte());
        assertEquals(25000, bet.readLong());
        close(screen().dialogTaiXiu, content);
    }

    @Test
    public void miniPoker() throws Exception {
        lobby();
        Group content = open("gr_miniPoker", screen().dialogMinipoker);
        sent(47);
        server.live("send 47 b:3 l:100000 l:200000 l:300000");
        waitUntil("the pots", () -> GameHarness.<long[]>field(content, "moneyPot")[2] == 300000);

        tap(content, "SPIN");
        // The index the client sent is echoed back in the spin reply.
        byte betIndex = sent(43).readByte();
        server.live("send 43 b:-1 U:\"Not enough money\"");
        waitUntil("the refusal", () -> "Not enough money".equals(toast()));
        MiniPokerArrayCard cards = field(content, "arrCard");
        server.live("send 43 b:1 b:" + betIndex + " l:5 b:5 B:0,13,26,1,14 b:3 l:500 l:500500 U:\"#5\"");
        // The spin must start from this reply and end before the rank button is tapped.
        waitUntil("the spin", () -> cards.isSpine);
        waitUntil("the spin's end", () -> !cards.isSpine);

        tap(content, "tx_btnRANK");
        sent(56);
        server.live("send 56 b:1 U:ann l:1000 l:90000 U:\"2026-12-10 10:00\" b:5 B:8,9,10,11,12");
        waitUntil("the top players", () -> screen().dialogInfoMinipoker.isShowing);
        gl(() -> screen().dialogInfoMinipoker.onHide());
        close(screen().dialogMinipoker, content);
    }

    /** A 3 x 3 slot: info, a refused spin, a winning spin whose line lights up, and the top list. */
    private static void slot(String entry, BaseDialog dialog, int id, int infoCmd, int topCmd, String rank) throws Exception {
        Group content = open(entry, dialog);
        // Slot 12 sends no id byte in its replies, and its top request carries none.
        String idField = id == 12 ? "" : " b:" + id;
        // The first byte of each request on infoCmd is the slot id.
        if (id != 12) {
            while (sent(infoCmd).readByte() != id) ; // the pot polls of other slots pass by
        }
        // Four pots, and the wait below checks the last one, 4000.
        server.live("send " + infoCmd + idField + " b:4 l:1000 l:2000 l:3000 l:4000");
        waitUntil("the pots", () -> GameHarness.<long[]>field(content, "moneyPot")[3] == 4000);

        tap(content, "SPIN");
        DataInputStream spin = sent(-3);
        assertEquals(id, spin.readByte());
        server.live("send -2 b:-2 U:\"Spin refused\"");
        waitUntil("the refusal", () -> "Spin refused".equals(toast()));
        server.live("send -2 b:1 b:0 l:9 b:3 b:3 B:1,2,3 b:3 B:1,2,3 b:3 B:1,2,3 b:1 B:0 b:1 l:500 l:500500 U:\"#9\"");
        Actor[] lines = field(content, "img_line");
        waitUntil("the winning line", () -> lines[0].isVisible());

        tap(content, rank);
        DataInputStream top = sent(topCmd);
        // The top request starts with the slot id, except for slot 12.
        if (id != 12) assertEquals(id, top.readByte());
        server.live("send " + topCmd + idField + " b:1 U:ann l:1000 l:90000 U:\"2026-12-10 10:00\"");
        waitUntil("the top players", () -> screen().dialogInfoEgg.isShowing);
        gl(() -> screen().dialogInfoEgg.onHide());
        close(dialog, content);
    }

    @Test
    public void easterEggs() throws Exception {
        lobby();
        slot("gr_trungPhucSinh", screen().dialogSlot, 12, -68, -65, "tx_btnRANK");
    }

    @Test
    public void fruits777() throws Exception {
        lobby();
        slot("gr_fruits", screen().dialogFruits, 13, -4, -5, "tx_btnRANK");
    }

    @Test
    public void hotVegas() throws Exception {
        lobby();
        slot("gr_hotVegas", screen().dialogHotVegas, 17, -4, -5, "btnRANK_red");
    }

    @Test
    public void angkorTemple() throws Exception {
        lobby();
        slot("gr_angkorTemple", screen().dialogAngkorTemple, 15, -4, -5, "btnRANK_red");
    }

    @Test
    public void forbiddenDragon() throws Exception {
        lobby();
        slot("gr_forbiddenDragon", screen().dialogForbiddenDragon, 16, -4, -5, "btnRANK_red");
    }
}

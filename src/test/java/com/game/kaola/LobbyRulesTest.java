package com.game.kaola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.kaola.components.StoreConfig;
import com.game.kaola.stagegame.LoginStage;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.Res;

import org.junit.Test;

/** The rules behind login, the version sent at start-up, the review mode and the money shown everywhere. */
public class LobbyRulesTest {

    @Test
    public void displayNameRules() {
        // On length, 5 and 16 characters fail, while the 6-character names below get past that
        // check to the later ones.
        assertEquals(1, LoginStage.checkName("player1"));
        assertEquals(-3, LoginStage.checkName("abc12"));              // too short
        assertEquals(-3, LoginStage.checkName("abcdefghijklmnop"));   // too long
        assertEquals(-1, LoginStage.checkName("Player_1"));           // only letters and digits
        assertEquals(-4, LoginStage.checkName("aaaaaa"));             // all the same
        // Only the run from 1 is refused. 0123567 starts at 0 and skips 4, so it passes.
        assertEquals(-4, LoginStage.checkName("123456"));             // ascending digits from 1
        assertEquals(1, LoginStage.checkName("0123567"));
    }

    @Test
    public void versionNumber() {
        // The parts are joined as digits, and a missing third part counts as 0: 2.3 gives 230,
        // 2.2.10 gives 2210.
        assertEquals(2210, Res.versionToInt("2.2.10"));
        assertEquals(230, Res.versionToInt("2.3"));
        assertEquals(100, Res.versionToInt("1.0"));
    }

    @Test
    public void reviewModeGating() {
        StoreConfig store = new StoreConfig();
        // In these cases status 1 gives no review. 0 reviews only while store.version is below
        // Res.version_code. -1 reviews. -2 does not review but turns offDoiTHuong on.
        store.status = 1;
        assertFalse(store.inReview());
        assertFalse(store.offDoiTHuong());
        store.status = 0;
        store.version = Res.version_code - 1; // an older store build than this client
        assertTrue(store.inReview());
        store.version = Res.version_code;
        assertFalse(store.inReview());
        store.status = -1;
        assertTrue(store.inReview());
        store.status = -2;
        assertFalse(store.inReview());
        assertTrue(store.offDoiTHuong());
    }

    @Test
    public void moneyFormats() {
        assertEquals("999", BaseInfo.formatMoney(999));
        assertEquals("1.5K", BaseInfo.formatMoney(1500));
        assertEquals("25K", BaseInfo.formatMoneyNoUnit(25000));
        assertEquals("1M", BaseInfo.formatMoney(1000000));
        assertEquals("1.005M", BaseInfo.formatMoney(1005000));
        // Millions keep three decimals even when they end in zeros, while 1500 shows as 1.5K and
        // 1,000,000 as 1M.
        assertEquals("2.100M", BaseInfo.formatMoney(2100000));
        assertEquals("1,500", BaseInfo.formatMoneyDetail(1500));
        assertEquals("1,000,000,000", BaseInfo.formatMoneyDetailNoUnit(1000000000L));
    }
}

package com.game.kaola;

import static com.game.kaola.GameHarness.*;
import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.kaola.manager.ResourceManager;

import org.junit.Test;

public class AssetsTest {

    @Test
    public void everyAssetAndFixedRegionLoads() throws Exception {
        start();
        // Waits for the game to be made before GL work is posted.
        waitUntil("the game", () -> launcher.game.myPref != null);
        gl(() -> {
            // the three managers as MainGame.create fills them; finishLoading throws on a missing or broken file
            AssetManager manager = new AssetManager(), sound = new AssetManager(), lang = new AssetManager();
            ResourceManager r = ResourceManager.shared();
            r.load(manager);
            r.loadSound(sound);
            r.loadLang(lang);
            manager.finishLoading();
            sound.finishLoading();
            lang.finishLoading();
            // The getters run only after every load finished, as they read loaded assets out of
            // the managers.
            r.getResource(manager);
            r.getSound(sound);
            r.getLang(lang);
            assertNotNull(r.BundleLang.get("connectingToServer"));
            // Every element is checked: a null one means a region the getters could not find.
            for (TextureRegion[] list : new TextureRegion[][]{r.card, r.cardBlur, r.chiRegions, r.thangRegions,
                    r.actionRegions, r.typecardRegions, r.waiting, r.thangTrangRegions,
                    {r.xepXongRegion, r.sap3ChiRegion, r.bkgrow1, r.bkgrow2, r.bkg_noti, r.bkglogin}}) {
                for (TextureRegion region : list) {
                    assertNotNull(region);
                }
            }
        });
    }
}

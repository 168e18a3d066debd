/*
 * A scene2d Stage drawn through the owning screen's viewport and keeping that screen in a public
 * field. Calling openStage runs initStoreConfig, which is empty here and acts as an override
 * point.
 */
package com.game.kaola.stagegame.base;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.game.kaola.screen.MainScreen;

public class GameStage extends Stage {

    public MainScreen screen;

    public GameStage(MainScreen screen) {
        super(screen.viewport);
        this.screen = screen;
    }

    public void openStage() {
        initStoreConfig();
    }

    public void initStoreConfig() {
        
    }
}

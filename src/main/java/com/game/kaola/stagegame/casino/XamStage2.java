/*
 * Two-seat version of XamStage that keeps all table, button and declaration handling and only
 * seats two XamPlayer2 actors.
 */
package com.game.kaola.stagegame.casino;

import com.game.kaola.player.XamPlayer2;
import com.game.kaola.screen.MainScreen;

public class XamStage2 extends XamStage {

    public XamStage2(MainScreen screen) {
        super(screen);
    }

    /**
     * super.initPlayer is not called here, so only this seating runs.
     */
    @Override
    public void initPlayer() {
        nUsers = 2;
        initPos();
        initGhe();
        players = new XamPlayer2[nUsers];
        for (int i = 0; i < nUsers; i++) {
            players[i] = new XamPlayer2(i, this);
            addActor(players[i]);
        }
    }

}

/*
 * A nine-seat version of BaCayStage5. initPlayer sets the seat count to 9 and publishes it to
 * BaseInfo, builds positions and chairs, then creates one BaCayPlayer9 per seat and adds each to
 * the stage.
 */
package com.game.kaola.stagegame.casino;

import com.game.kaola.player.BaCayPlayer9;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.statics.BaseInfo;

public class BaCayStage9 extends BaCayStage5 {
    public BaCayStage9(MainScreen screen) {
        super(screen);
    }

    @Override
    public void initPlayer() {
        nUsers = 9;
        BaseInfo.gI().numberPlayer = nUsers;
        initPos();
        initGhe();
        players = new BaCayPlayer9[nUsers];
        for (int i = 0; i < nUsers; i++) {
            players[i] = new BaCayPlayer9(i, this);
            addActor(players[i]);
        }
    }
}

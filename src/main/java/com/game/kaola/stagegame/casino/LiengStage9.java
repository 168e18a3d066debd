/*
 * A nine-seat version of LiengStage5 that keeps all of its game logic. initPlayer sets the seat
 * count to 9, sizes the pot array to match, builds positions and chairs, and adds one LiengPlayer9
 * per seat.
 */
package com.game.kaola.stagegame.casino;

import com.game.kaola.group.MoneyInPot;
import com.game.kaola.player.LiengPlayer9;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.statics.BaseInfo;

public class LiengStage9 extends LiengStage5 {
    public LiengStage9(MainScreen screen) {
        super(screen);
    }

    @Override
    public void initPlayer() {
        nUsers = 9;
        BaseInfo.gI().numberPlayer = nUsers;
        moneyInPot = new MoneyInPot[nUsers];
        initPos();
        initGhe();
        players = new LiengPlayer9[nUsers];
        for (int i = 0; i < nUsers; i++) {
            players[i] = new LiengPlayer9(i, this);
            addActor(players[i]);
        }
    }

}

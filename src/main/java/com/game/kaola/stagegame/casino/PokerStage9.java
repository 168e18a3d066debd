/*
 * Runs the same poker table with nine seats, reusing all the message handling and replacing only
 * seat setup.
 */
package com.game.kaola.stagegame.casino;

import com.game.kaola.group.MoneyInPot;
import com.game.kaola.player.PokerPlayer9;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.statics.BaseInfo;

public class PokerStage9 extends PokerStage5{

    public PokerStage9(MainScreen sc) {
        super(sc);
    }

    @Override
    public void initPlayer(){
        this.nUsers = 9;
        BaseInfo.gI().numberPlayer = nUsers;
        moneyInPot = new MoneyInPot[nUsers];
        //////////// init pos
        initPos();
        ///init ghe ready ngoi 
        initGhe();
        players = new PokerPlayer9[nUsers];
        for(int i=0;i<nUsers;i++){
            players[i]=new PokerPlayer9(i, this);
            addActor(players[i]);
        }
    }

}

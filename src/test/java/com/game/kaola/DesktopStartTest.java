package com.game.kaola;

import static com.game.kaola.GameHarness.*;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Input;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.CMDClient;

import java.io.DataInputStream;

import org.junit.Test;

public class DesktopStartTest {

    @Test
    public void startsThroughLoginToTheMenu() throws Exception {
        start();
        DataInputStream info = firstFrame; // the loading screen's 72
        assertEquals(CMDClient.PROVIDER_ID, info.readInt());
        // 2210 matches the version "2.2.10" the login frame carries.
        assertEquals(2210, info.readInt());
        lobby(); // the login stage, Play now's -1, then the menu
        // log in afresh, so that the profile is the one login.txt sends whatever other tests changed
        key(Input.Keys.BACK);
        confirmOk();
        waitUntil("the login stage", () -> screen().currenStage == screen().login);
        playNow();
        waitUntil("the menu with the profile", () -> screen().currenStage == screen().menu
                && "Player".equals(BaseInfo.gI().mainInfo.namePlayer));
        // 500000 is login.txt's money, unlike the 600000 the profile test gets.
        assertEquals(500000, BaseInfo.gI().mainInfo.money);
    }
}

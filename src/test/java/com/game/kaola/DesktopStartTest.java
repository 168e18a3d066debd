package com.game.kaola;

import static com.game.kaola.GameHarness.*;
import static org.junit.Assert.assertEquals;

import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.CMDClient;

import java.io.DataInputStream;

import org.junit.Test;

public class DesktopStartTest {

    @Test
    public void startsThroughLoginToTheMenu() throws Exception {
        start();
        DataInputStream info = sent(72);
        assertEquals(CMDClient.PROVIDER_ID, info.readInt());
        assertEquals(2210, info.readInt());
        waitUntil("the login stage", () -> launcher.game.getScreen() == screen() && screen().currenStage == screen().login);

        tap(field(screen().login, "btnPlayNow"));
        DataInputStream login = sent(-1);
        assertEquals("-1", login.readUTF());
        assertEquals("2.2.10", login.readUTF());
        login.readInt();
        assertEquals(launcher.getImei(), login.readUTF());

        waitUntil("the menu with the profile", () -> screen().currenStage == screen().menu
                && "Player".equals(BaseInfo.gI().mainInfo.namePlayer));
        assertEquals(500000, BaseInfo.gI().mainInfo.money);
    }
}

/*
 * Shared client state in public static fields, with linear lookups over listGame and mucCuoc. The
 * lists start empty, so each lookup returns null until entries are added, and callers must check
 * for null. Nothing here is synchronized, so access from more than one thread needs outside
 * coordination.
 */
package com.game.kaola.statics;

import com.game.kaola.components.ChargingConfig;
import com.game.kaola.components.GameInfo;
import com.game.kaola.components.HostInfo;
import com.game.kaola.components.MucCuocInfo;
import com.game.kaola.components.Product;
import com.game.kaola.components.SMSInfo;
import com.game.kaola.components.TyGia;

import java.util.ArrayList;

public class InfoGame {

    public static int heSo = 1;

    public static ArrayList<Product> listProduct = new ArrayList<>();
    public static String linkForum = "";
    public static String TXT_PhoneNumber  = "";

    public static boolean inChargingEvent;
    public static boolean isActive9029, isGetPass9029;
    public static SMSInfo getPassSMS = new SMSInfo();
    public static int typeActive = 1;
    public static SMSInfo activeSMS = new SMSInfo();
    public static ChargingConfig chargingConfig = new ChargingConfig();
    public static boolean androidSMS = false, iosSMS = false;
    public static ArrayList<SMSInfo> smsInfo = new ArrayList<>();
    public static ArrayList<SMSInfo> sms9029Info = new ArrayList<>();
    public static ArrayList<GameInfo> listGame = new ArrayList<GameInfo>();
    public static ArrayList<MucCuocInfo> mucCuoc = new ArrayList<MucCuocInfo>();
    public static ArrayList<TyGia> tygias = new ArrayList<>();
    public static boolean isAnBanFull = false;
    public static HostInfo hostInfo = new HostInfo();
    public static boolean isTranferMoney = true;

    
    /**
     * Matches on GameInfo.index, not on position in listGame, and returns the first match. If
     * indexes repeat, later entries are never returned.
     */
    public static GameInfo getGameInfo(int index){
        for (int i = 0; i < listGame.size(); i++) {
            if(listGame.get(i).index== index)
                return listGame.get(i);
        }
        return null;
    }

    /**
     * Same scan as getGameInfo but keyed on id. Returns null when no entry matches.
     */
    public static GameInfo getGameInfoById(int Id) {
        for (int i = 0; i < listGame.size(); i++) {
            if (listGame.get(i).id == Id)
                return listGame.get(i);
        }
        return null;
    }

    /**
     * Uses exact equality on money, so an amount lying between two entries matches nothing and
     * returns null.
     */
    public static MucCuocInfo getMucCuocInfo(long money){
        for (int i = 0; i < mucCuoc.size(); i++) {
            if(mucCuoc.get(i).money== money)
                return mucCuoc.get(i);
        }
        return null;
    }

    /**
     * Probes indexes 1 to listGame.size() and counts the hits whose status is 0 or more. With
     * three games indexed 1, 2 and 5, only 1 and 2 are probed, so the game at 5 is never counted.
     */
    public static int getNumGame() {
        int count = 0;
        for (int i = 0; i < listGame.size(); i++) {
            GameInfo game = InfoGame.getGameInfo(i + 1);
            if (game != null && game.status >= 0)
                count++;
        }
        return count;
    }
}

/*
 * Stores the game's settings and login state in a libGDX Preferences store, plus a local text file
 * that holds a saved name and password. Each setter writes one key and flushes it at once, and
 * each getter supplies its own default for a missing key. In-app purchase data and their
 * signatures are kept as two space-separated strings whose entries pair up by position. The
 * constructor moves the text file from external to local storage when only the external copy
 * exists.
 */
package com.game.kaola;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;

public class MyPreferences {
    final String NAME = "zallelin.com.hk";
    final String FILENAME = "data/bum888.txt";

    /**
     * Separator for the two purchase lists; an entry that contains a space would be split into
     * several entries when read back.
     */
    String SpaceString = " ";
    private final Preferences pref;
    FileHandle handle;

    public MyPreferences() {
        pref = Gdx.app.getPreferences(NAME);
        handle = Gdx.files.local(FILENAME);
        // Migration runs only when no local file exists and external storage is available; any
        // failure is swallowed, so construction still succeeds.
        if (!handle.exists() && Gdx.files.isExternalStorageAvailable()) {
            try {
                FileHandle old = Gdx.files.external(FILENAME);
                if (old.exists()) {
                    old.moveTo(handle);
                }
            } catch (Exception e) {
            }
        }
    }

    //Ghi dang nhap tu FB
    public void putLoginFB(boolean login) {
        pref.putBoolean("loginfb", login);
        // Preferences are written to storage only on flush, so every setter flushes right after
        // its put.
        pref.flush();
    }

    //Check login
    public boolean isLoginFB() {
        return pref.getBoolean("loginfb", false);
    }

    //Luu loai dang nhap
    public void putLoginType(int type) {
        pref.putInteger("logintype", type);
        pref.flush();
    }

    //Lay loai dang nhap
    public int getLoginType() {
        return pref.getInteger("logintype", 0);
    }

    //Ghi id nguoi choi
    public void putId(String id) {
        pref.putString("userid", id);
        pref.flush();
    }

    //Lay id nguoi choi
    public String getId() {
        return pref.getString("userid");
    }

    //Nhac nen
    public boolean getNhacnen() {
        return pref.getBoolean("nhacnen", true);
    }

    public void putNhacnen(boolean t) {
        pref.putBoolean("nhacnen", t);
        pref.flush();
    }

    //Am thanh
    public boolean getAmthanh() {
        return pref.getBoolean("amthanh", true);
    }

    public void putAmthanh(boolean t) {
        pref.putBoolean("amthanh", t);
        pref.flush();
    }

    //Nhan loi moi
    public boolean getNhanloimoi() {
        return pref.getBoolean("nhanloimoi", true);
    }

    public void putNhanloimoi(boolean t) {
        pref.putBoolean("nhanloimoi", t);
        pref.flush();
    }

    public void putTuDongSS(boolean t) {
        pref.putBoolean("tudongss", t);
        pref.flush();
    }

    public boolean getTuDongSS() {
        return pref.getBoolean("tudongss", true);
    }

    public void putNumAppear(int t) {
        pref.putInteger("appear", t);
        pref.flush();
    }

    public int getNumAppear() {
        // No default is passed, so a missing key reads as 0.
        return pref.getInteger("appear");
    }

    public void putLang(String t) {
        pref.putString("lang", t);
        pref.flush();
    }

    public String getLang() {
        return pref.getString("lang", "");
    }

    public void putFcmTopic(String t) {
        pref.putString("fcm_topic", t);
        pref.flush();
    }

    public String getFcmTopic() {
        return pref.getString("fcm_topic", "");
    }

    public int getDealSelected() {
        // Defaults to 1, not 0, when nothing has been saved.
        return pref.getInteger("deal_selected", 1);
    }

    public void putDealSelected(int t) {
        pref.putInteger("deal_selected", t);
        pref.flush();
    }

    public String getDealWingAccount() {
        return pref.getString("deal_wing_account", "");
    }

    public void putDealWingAccount(String t) {
        pref.putString("deal_wing_account", t);
        pref.flush();
    }

    public String getDealEmoneyAccount() {
        return pref.getString("deal_emoney_account", "");
    }

    public void putDealEmoneyAccount(String t) {
        pref.putString("deal_emoney_account", t);
        pref.flush();
    }

    public String getDealPhone() {
        return pref.getString("deal_phone", "");
    }

    public void putDealPhone(String t) {
        pref.putString("deal_phone", t);
        pref.flush();
    }

    public void addIAPPurchaseData(String data) {
        // Example: a stored "a b" plus "c" gives "a b c"; from an empty store, " c" is trimmed to
        // "c".
        String allData = getIAPPurchaseData().trim() + SpaceString + data;
        putIAPPurchaseData(allData.trim());
    }

    public void removeIAPPurchaseData(String data) {
        // Both arrays are read by position, so the signature list must have at least as many
        // entries as the data list.
        String[] allSplitData = getListIAPPurchaseData();        // lấy tất cả mảng dữ liệu mua
        String[] allSignature = getListIAPSignature();        // lấy tất cả mảng chữ kí

        String newDataString = "";
        String newSignatureString = "";

        for (int i = 0; i < allSplitData.length; i++) {
            String string = allSplitData[i];
            // Every entry equal to the trimmed data is dropped together with the signature at the
            // same index. Example: data "a b c" with signatures "x y z", removing "b", leaves "a
            // c" and "x z".
            if (!string.equals(data.trim())) {
                newDataString += SpaceString + allSplitData[i];
                newSignatureString += SpaceString + allSignature[i];
            }
        }

        putIAPPurchaseData(newDataString.trim());
        putIAPSignature(newSignatureString.trim());
    }

    private void putIAPPurchaseData(String t) {
        pref.putString("iap_purchase_data", t);
        pref.flush();
    }

    public String[] getListIAPPurchaseData() {
        if (!getIAPPurchaseData().isEmpty()) {
            // The empty check matters because splitting "" would return a one-element array
            // holding an empty string.
            return getIAPPurchaseData().trim().split(SpaceString);
        } else {
            return new String[0];
        }
    }

    private String getIAPPurchaseData() {
        return pref.getString("iap_purchase_data", "");
    }

    public void addIAPSignature(String signature) {
        // This is separate from addIAPPurchaseData, so callers must add the data and its signature
        // together to keep the two lists aligned by index.
        String allSignature = getIAPSignature().trim() + SpaceString + signature;
        putIAPSignature(allSignature.trim());
    }

    private void putIAPSignature(String t) {
        pref.putString("iap_signature", t);
        pref.flush();
    }

    public String[] getListIAPSignature() {
        if (!getIAPSignature().isEmpty()) {
            return getIAPSignature().trim().split(SpaceString);
        } else {
            return new String[0];
        }
    }

    private String getIAPSignature() {
        return pref.getString("iap_signature", "");
    }

    public void saveUserInfo(String name, String pass) {
        try {
            // The false argument overwrites the file, storing the name and the password joined by
            // a single space.
            handle.writeString(name + " " + pass, false);
        } catch (Exception e) {
        }
    }

    public String[] getUserInfo() {
        String[] res = null;
        try {
            if (handle.exists()) {
                // Returns null when the file is missing or cannot be read; a name containing a
                // space yields more than two parts.
                res = handle.readString().split(" ");
            }
        } catch (Exception e) {
        }
        return res;
    }
}

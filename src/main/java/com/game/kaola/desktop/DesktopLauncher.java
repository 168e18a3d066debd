package com.game.kaola.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.game.kaola.MainGame;
import com.game.kaola.UI;
import com.game.kaola.components.MessInfo;
import com.game.kaola.statics.Res;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;
import java.util.UUID;

// Desktop start: a Lwjgl3 window running MainGame; the launcher is the game's UI (platform calls).
public class DesktopLauncher implements UI {

    public MainGame game;

    // args[0]: the game server's host
    public static void main(String[] args) {
        // With no argument the hosts in Res keep their built-in values; one argument sets all
        // three to the same host.
        if (args.length > 0) {
            Res.IP = Res.IP2 = Res.IP_HOST = args[0];
        }
        new DesktopLauncher().start();
        System.exit(0); // the window closed: the game's network thread does not keep the program
    }

    public void start() {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Kaola");
        config.setWindowedMode(MainGame._WIDGTH, MainGame._HEIGHT);
        // The launcher hands itself to MainGame as its UI before the application starts, so game
        // code can call back into it.
        game = new MainGame(this);
        // The Lwjgl3Application constructor runs the loop and returns only when the window closes,
        // which is why main exits right after start.
        new Lwjgl3Application(game, config);
    }

    // The services that have no desktop host: said in one line
    private void none(String what) {
        System.out.println("Desktop: no " + what + " here");
    }

    public boolean checkPhonePermission() {
        return true;
    }

    public void requestPhonePermission() {
    }

    public String getUserCountry() {
        return Locale.getDefault().getCountry();
    }

    public String getNetworkOperatorName() {
        return "";
    }

    public String getNetworkOperatorCountry() {
        return Locale.getDefault().getCountry();
    }

    public void initGCM() {
        none("push notifications");
    }

    public void showToast(String content) {
        // Toasts go to the game's own toast in mainScreen, not a system one; the tests read its
        // label back. Game and its mainScreen must exist first.
        game.mainScreen.toast.showToast(content);
    }

    public void loginFaceBook() {
        showToast("Facebook sign-in is not available on desktop");
    }

    public void openFacebookMessage(String title) {
        showToast("Facebook Messenger is not available on desktop");
    }

    public void copyLink(String name) {
        Gdx.app.getClipboard().setContents(name);
    }

    public void shareLink(String name) {
        none("share sheet for " + name);
    }

    public void sendTagsOneSignal(JSONObject tag) {
        none("OneSignal tags " + tag);
    }

    public void sendTagOneSignal(String key, String value) {
        none("OneSignal tag " + key);
    }

    public void onSendSMS(String address, String body) {
        showToast("SMS is not available on desktop");
    }

    public void getTagsOneSignal() {
        none("OneSignal tags");
    }

    public void contentInbox(MessInfo messInfo) {
        // The message shows as a toast, title on one line and body on the next.
        showToast(messInfo.title + "\n" + messInfo.noiDung);
    }

    public void onCallPhone(String phoneNumber) {
        showToast("Phone calls are not available on desktop");
    }

    public void onShowInAppPurchase() {
        showToast("In-app purchase is not available on desktop");
    }

    public void openDeviceAdmin() {
        none("device admin");
    }

    public boolean isVirualDevice() {
        return false;
    }

    public String getImei() {
        // Name-based (version 3) UUID of user name plus home folder: the same account always gives
        // the same id. The test harness moves user.home to a temp folder first, so each run gets a
        // new id.
        return UUID.nameUUIDFromBytes((System.getProperty("user.name") + System.getProperty("user.home")).getBytes()).toString();
    }

    public boolean onCheckNetwork() {
        try {
            // Any interface that is up counts, loopback included; an exception from the lookup
            // counts as no network.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ni.isUp()) return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public void exitGame() {
        Gdx.app.exit();
    }

    public void popupAlert(String content) {
        showToast(content);
    }

    public void sendEvent(String content) {
        none("analytics: " + content);
    }

    public void trackScreen(String content) {
        none("analytics: " + content);
    }

    public void InitPurchaseManager() {
        none("store");
    }

    /**
     * The tests wait for a toast ending in "<id> not paid", so the product id must stay in this
     * text.
     */
    public void onPayment(String packageName) {
        showToast("In-app purchase is not available on desktop: " + packageName + " not paid");
    }

    public void sendEventPurchase(BigDecimal price) {
        none("analytics: purchase " + price);
    }

    public void FCMSubTopic(String content) {
        none("push topics");
    }

    public void onShowDatePicker(String s) {
        none("date picker");
    }

    /**
     * With no picker, the picked date is always empty.
     */
    public String onHideDatePicker() {
        return "";
    }

    public void purchaseItem(String productId) {
        // Every purchase ends in onPayment's toast; nothing is charged.
        onPayment(productId);
    }
}

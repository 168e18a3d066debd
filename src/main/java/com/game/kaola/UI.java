/*
 * Declares the platform services the game calls through one interface: phone permission and IMEI,
 * carrier and country lookup, push notifications and tags, login, sharing and messaging, SMS and
 * calls, network checks, in-app purchases and payment events, analytics events and screen
 * tracking, alerts, a date picker, and exiting the game.
 */
package com.game.kaola;

import com.game.kaola.components.MessInfo;

import java.math.BigDecimal;

import org.json.JSONObject;

public interface UI {
    boolean checkPhonePermission();
    void requestPhonePermission();
    String getUserCountry();
    String getNetworkOperatorName();
    String getNetworkOperatorCountry();
    void initGCM();
    void showToast(String content);
    void loginFaceBook();
    void openFacebookMessage(String title);
    void copyLink(String name);
    void shareLink(String name);
    void sendTagsOneSignal(JSONObject tag);
    void sendTagOneSignal(String key, String value);
    void onSendSMS(String address, String body);
    void getTagsOneSignal();
    void contentInbox(MessInfo messInfo);
    void onCallPhone(String phoneNumber);
    void onShowInAppPurchase();
    void openDeviceAdmin();
    boolean isVirualDevice();
    public String getImei();
    boolean onCheckNetwork();
    void exitGame();
    void popupAlert(String content);
    void sendEvent(String content);
    void trackScreen(String content);
    void InitPurchaseManager();
    void onPayment(String packageName);
    void sendEventPurchase(BigDecimal price);
    void FCMSubTopic(String content);
    /**
     * Paired with onHideDatePicker, which returns a String while this method returns nothing.
     */
    void onShowDatePicker(String s);
    String onHideDatePicker();
    void purchaseItem(String productId);
}

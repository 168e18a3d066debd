package zallelin.com.hk;

import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.game.kaola.AdminReceiver;
import com.game.kaola.GoogleBillingHandle;
import com.game.kaola.MainGame;
import com.game.kaola.TextFieldAdapter;
import com.game.kaola.UI;
import com.game.kaola.components.MessInfo;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.Locale;

// Android start: the activity that runs MainGame and is the game's UI (platform calls) on Android.
public class AndroidLauncher extends AndroidApplication implements UI {

    /**
     * Null until first needed; see InitPurchaseManager.
     */
    private GoogleBillingHandle billing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The game is built with this activity as its UI.
        initialize(new MainGame(this), new AndroidApplicationConfiguration());
        // A static field: each new activity replaces the adapter, so it follows the latest one.
        MainGame.textFieldAdapter = new TextFieldAdapter(this);
    }

    // Facebook, OneSignal, push and analytics are services not rebuilt here: a log line stands in for each
    private void none(String what) {
        Log.i("Kaola", "no " + what + " service: " + getPackageName());
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    }

    private void alert(String title, String content) {
        // UI calls may come from the game's GL thread, but Android dialogs and toasts must be made
        // on its UI thread; the same holds for showToast.
        runOnUiThread(() -> new AlertDialog.Builder(this).setTitle(title).setMessage(content)
                .setPositiveButton(android.R.string.ok, null).show());
    }

    private void start(Intent intent) {
        // Every outside screen here (share, SMS, dialer, device admin) starts through this, with
        // FLAG_ACTIVITY_NEW_TASK.
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public boolean checkPhonePermission() {
        return true;
    }

    public void requestPhonePermission() {
    }

    public String getUserCountry() {
        // SIM country first; with no SIM (null or empty) the locale's. The SIM's code comes
        // lowercase, the locale's uppercase, so callers may see either case.
        String sim = telephony().getSimCountryIso();
        return sim == null || sim.isEmpty() ? Locale.getDefault().getCountry() : sim;
    }

    public String getNetworkOperatorName() {
        return telephony().getNetworkOperatorName();
    }

    public String getNetworkOperatorCountry() {
        // As getUserCountry, but from the network the phone is on.
        String network = telephony().getNetworkCountryIso();
        return network == null || network.isEmpty() ? Locale.getDefault().getCountry() : network;
    }

    public void initGCM() {
        none("push");
    }

    public void showToast(String content) {
        runOnUiThread(() -> Toast.makeText(this, content, Toast.LENGTH_SHORT).show());
    }

    public void loginFaceBook() {
        none("Facebook sign-in");
    }

    public void openFacebookMessage(String title) {
        none("Facebook Messenger");
    }

    public void copyLink(String name) {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", name));
    }

    public void shareLink(String name) {
        // A chooser over plain-text send targets; a null title leaves the system's own.
        start(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, name), null));
    }

    public void sendTagsOneSignal(JSONObject tag) {
        none("OneSignal");
    }

    public void sendTagOneSignal(String key, String value) {
        none("OneSignal");
    }

    public void onSendSMS(String address, String body) {
        // Opens the SMS app with address and body filled in; the user still sends it.
        start(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + address)).putExtra("sms_body", body));
    }

    public void getTagsOneSignal() {
        none("OneSignal");
    }

    public void contentInbox(MessInfo messInfo) {
        alert(messInfo.title, messInfo.noiDung);
    }

    public void onCallPhone(String phoneNumber) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
        start(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    public void onShowInAppPurchase() {
        // Only prepares billing; nothing is shown or bought here.
        InitPurchaseManager();
    }

    public void openDeviceAdmin() {
        // The system shows its own prompt asking the user to make AdminReceiver a device admin.
        start(new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                .putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, new ComponentName(this, AdminReceiver.class)));
    }

    public boolean isVirualDevice() {
        return false;
    }

    public String getImei() {
        // ANDROID_ID needs no phone permission, which fits checkPhonePermission always answering
        // true.
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public boolean onCheckNetwork() {
        // getActiveNetwork needs API 23; null means no default network.
        return ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetwork() != null;
    }

    public void exitGame() {
        // finish closes this activity only.
        finish();
    }

    public void popupAlert(String content) {
        alert(null, content);
    }

    public void sendEvent(String content) {
        none("analytics");
    }

    public void trackScreen(String content) {
        none("analytics");
    }

    public void InitPurchaseManager() {
        // Made once, on first need, and kept for the activity's life.
        if (billing == null) billing = new GoogleBillingHandle(this);
    }

    public void onPayment(String packageName) {
        // On Android a payment is a store purchase of the same id.
        purchaseItem(packageName);
    }

    public void sendEventPurchase(BigDecimal price) {
        none("analytics");
    }

    public void FCMSubTopic(String content) {
        none("push");
    }

    public void onShowDatePicker(String s) {
        none("date picker");
    }

    public String onHideDatePicker() {
        return "";
    }

    public void purchaseItem(String productId) {
        // Billing is made first, so a purchase before onShowInAppPurchase still works.
        InitPurchaseManager();
        billing.purchase(productId);
    }
}

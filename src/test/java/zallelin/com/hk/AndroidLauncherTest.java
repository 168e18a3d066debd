package zallelin.com.hk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.game.kaola.AdminReceiver;
import com.game.kaola.MainGame;
import com.game.kaola.TextFieldAdapter;
import com.game.kaola.extend.ITextFieldAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    private AndroidLauncher launcher;

    @Before
    public void start() {
        // setup() runs create, start and resume, so each test starts with the game launched.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    @Test
    public void launcherRunsTheGameOnAndroid() {
        assertEquals(Application.ApplicationType.Android, Gdx.app.getType());
        assertTrue(MainGame.textFieldAdapter instanceof TextFieldAdapter);
    }

    @Test
    public void textFieldShowsAnEditTextWithTheElementsText() {
        ITextFieldAdapter.TextFieldElement element = new ITextFieldAdapter.TextFieldElement(10, 20, 200, 40, 16);
        element.text = "Player";
        element.inputType = ITextFieldAdapter.TextFieldElement.InputType.TEXT;
        MainGame.textFieldAdapter.show(element);
        // Idles the main looper for 100 ms so that posted and briefly delayed tasks run before the
        // view tree is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        EditText edit = find(launcher.getWindow().getDecorView(), EditText.class);
        assertEquals("Player", edit.getText().toString());
    }

    @Test
    public void purchaseGoesThroughBillingAndEndsUnpaid() {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            launcher.purchaseItem("coin_pack_1");
        } finally {
            System.setOut(out);
        }
        // The captured log is the failure message, so a miss shows what was printed.
        assertTrue(log.toString(), log.toString().contains("unpaid coin_pack_1"));
    }

    @Test
    public void deviceAdminIntentNamesAdminReceiver() {
        launcher.openDeviceAdmin();
        // Robolectric records the intent instead of starting anything; null here means none was
        // started.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, intent.getAction());
        assertEquals(new ComponentName(launcher, AdminReceiver.class),
                intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, ComponentName.class));
    }

    @Test
    public void popupAlertShowsTheText() {
        launcher.popupAlert("Withdraw received");
        // Runs any work popupAlert posted to the main thread before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Withdraw received", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * Searches depth-first, with children in order, and returns the first match, or null if there
     * is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

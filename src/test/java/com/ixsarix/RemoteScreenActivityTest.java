/*
 * Robolectric tests that open RemoteScreenActivity the way its host does, with a launch Intent
 * holding "title" and an optional "jsonData" whose "modeldata" is a JSON array, or a string
 * holding one, of keys with a frequency and comma-separated mainframe timings. Each test builds a
 * fresh screen through open(), which first registers the emitter field as the consumer IR service,
 * so key presses land in that IrEmitter's frequency and pattern fields. The tests check which keys
 * show, the frame sent with its vibration and log line, the alert shown without an emitter, the
 * banner driven by default shared preferences, and closing by back or home.
 */
package com.ixsarix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.IConsumerIrService;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowServiceManager;

import com.google.android.gms.ads.AdView;
import ir.IrEmitter;

@RunWith(RobolectricTestRunner.class)
public class RemoteScreenActivityTest {
    /**
     * One key entry, with the frequency as a string and three timings separated by a comma and a
     * space.
     */
    private static final String POWER = "{\"buttonfragment\": \"Power\", \"frequency\": \"38000\", \"mainframe\": \"9000, 4500, 560\"}";

    /**
     * open() registers whatever this field holds at call time, so a test that swaps it must do so
     * before opening the screen.
     */
    private IrEmitter emitter = new IrEmitter(true);

    private RemoteScreenActivity open(String jsonData) {
        Context context = RuntimeEnvironment.getApplication();
        // Registered before the activity is built, so its lookup of the IR service during creation
        // finds this emitter.
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, emitter);
        Intent intent = new Intent(context, RemoteScreenActivity.class).putExtra("title", "Acme");
        // With null the extra is left out entirely, giving a screen with no model at all.
        if (jsonData != null) {
            intent.putExtra("jsonData", jsonData);
        }
        return Robolectric.buildActivity(RemoteScreenActivity.class, intent).setup().get();
    }

    @Test
    public void opensTheModelsKeys() {
        // Key "1" is expected to map to oneButton, and keys absent from the model, such as mute
        // and ok, must stay hidden.
        RemoteScreenActivity activity = open("{\"modeldata\": [" + POWER + ", {\"buttonfragment\": \"1\", \"frequency\": \"38000\", \"mainframe\": \"1, 2\"}]}");
        assertEquals("TV   Remote  Acme", activity.titleText.getText().toString());
        assertEquals(View.VISIBLE, activity.powerButton.getVisibility());
        assertEquals(View.VISIBLE, activity.oneButton.getVisibility());
        assertFalse(activity.muteButton.getVisibility() == View.VISIBLE);
        assertFalse(activity.okButton.getVisibility() == View.VISIBLE);

        // Quotes in POWER are escaped so the whole array survives as one JSON string value, which
        // the screen must still parse as keys.
        RemoteScreenActivity fromText = open("{\"modeldata\": \"[" + POWER.replace("\"", "\\\"") + "]\"}");
        assertEquals(View.VISIBLE, fromText.powerButton.getVisibility());

        RemoteScreenActivity empty = open(null);
        assertFalse(empty.powerButton.getVisibility() == View.VISIBLE);
        // performClick returns false when no listener ran, so an unmodelled key has none, while
        // back keeps its listener even without a model.
        assertFalse(empty.powerButton.performClick());
        assertTrue(empty.backButton.performClick());
    }

    @Test
    public void brokenModelDataEndsOnCreate() {
        // The first model is truncated JSON and the second lacks "mainframe"; both are expected to
        // fail while the activity is being created.
        assertThrows(RuntimeException.class, () -> open("{\"modeldata\": [" + POWER));
        assertThrows(RuntimeException.class, () -> open("{\"modeldata\": [{\"buttonfragment\": \"Mute\", \"frequency\": \"38000\"}]}"));
    }

    @Test
    public void pressSendsTheKeysFrame() {
        RemoteScreenActivity activity = open("{\"modeldata\": [" + POWER + "]}");
        activity.powerButton.performClick();
        assertEquals(38000, emitter.frequency);
        // "9000, 4500, 560" is expected to arrive as three ints in the same order.
        assertArrayEquals(new int[] {9000, 4500, 560}, emitter.pattern);
        assertEquals(50, shadowOf(activity.vibrator).getMilliseconds());
        assertEquals("Power - Frequency : 38000\n Mainframe : 9000, 4500, 560",
                ShadowLog.getLogsForTag("RemoteScreenActivity").get(0).msg);
    }

    @Test
    public void malformedCodesSendNothing() {
        // Mute's timings have no space after the comma and Menu's frequency is not a number;
        // pressing either must leave the pattern null.
        RemoteScreenActivity activity = open("{\"modeldata\": ["
                + "{\"buttonfragment\": \"Mute\", \"frequency\": \"38000\", \"mainframe\": \"9000,4500\"},"
                + "{\"buttonfragment\": \"Menu\", \"frequency\": \"38kHz\", \"mainframe\": \"9000, 4500\"}]}");
        activity.muteButton.performClick();
        activity.menuButton.performClick();
        assertNull(emitter.pattern);
    }

    @Test
    public void withoutEmitterAPressOpensTheAlert() {
        // Replaced before open() so the registered service reports no IR emitter.
        emitter = new IrEmitter(false);
        RemoteScreenActivity activity = open("{\"modeldata\": [" + POWER + "]}");
        activity.powerButton.performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        alert.findViewById(R.id.okAlert).performClick();
        assertFalse(alert.isShowing());
        assertNull(emitter.pattern);
    }

    @Test
    public void bannerFollowsTheStoredAdStatus() {
        // commit() writes synchronously, so the values are in place when onCreate reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("ad_status", "is_true").putString("banner_ad", "unit-7").commit();
        RemoteScreenActivity activity = open(null);
        LinearLayout container = activity.findViewById(R.id.adViewHomeBannerContainer);
        assertEquals(View.VISIBLE, container.getVisibility());
        AdView banner = (AdView) container.getChildAt(0);
        assertEquals("unit-7", banner.getAdUnitId());
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The banner width is expected in dp, truncated; for example, 1080 pixels at density 2.625
        // give 411.
        assertEquals((int) (metrics.widthPixels / metrics.density), banner.getAdSize().getWidth());

        // banner_ad is still set from above; only ad_status changes, and with "false" the
        // container must be gone and empty.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("ad_status", "false").commit();
        LinearLayout hidden = open(null).findViewById(R.id.adViewHomeBannerContainer);
        assertEquals(View.GONE, hidden.getVisibility());
        assertEquals(0, hidden.getChildCount());
    }

    @Test
    public void backAndHomeCloseTheScreen() {
        RemoteScreenActivity activity = open(null);
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());

        RemoteScreenActivity home = open(null);
        shadowOf(home).clickMenuItem(android.R.id.home);
        assertTrue(home.isFinishing());
    }
}

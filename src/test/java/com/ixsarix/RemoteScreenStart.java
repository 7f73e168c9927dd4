/*
 * Drives the remote screen from system properties instead of fixed test data, then prints what
 * happened rather than asserting it. Properties set the emitter's presence, seed default shared
 * preferences, give the title and name the model file; they must be present before the test
 * starts, since each is read once. After setup it prints the toolbar title, the visible keys from
 * KEYS and the banner state, then clicks each name from "press" in order, looking in the screen
 * first and the latest dialog second, and prints one outcome line per press.
 */
package com.ixsarix;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.IConsumerIrService;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowServiceManager;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import com.google.android.gms.ads.BaseAdView;
import ir.IrEmitter;

/**
 * Starts the remote screen as its host would: the launch Intent with "title" and "jsonData" (read
 * from -Dmodel), then clicks the views named in -Dpress and prints what the screen and the IR
 * emitter did. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteScreenStart {
    /**
     * Layout id names, printed in this order; each must resolve to a view, since the visibility
     * loop calls getVisibility on the lookup result directly.
     */
    private static final String[] KEYS = {"back", "power", "mute", "menu", "volumeUp", "volumeDown",
            "channelUp", "channelDown", "navigationUp", "navigationLeft", "ok", "navigationRight",
            "navigationDown", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "zero"};

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Only the exact value "false" removes the emitter; leaving the property unset gives one.
        IrEmitter emitter = new IrEmitter(!"false".equals(System.getProperty("emitter")));
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, emitter);
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Only properties that are set are written, so unset keys keep whatever the preferences
        // already hold.
        for (String key : new String[] {"ad_status", "banner_ad"}) {
            if (System.getProperty(key) != null) {
                prefs.putString(key, System.getProperty(key));
            }
        }
        prefs.commit();
        Intent intent = new Intent(context, RemoteScreenActivity.class).putExtra("title", System.getProperty("title"));
        if (System.getProperty("model") != null) {
            // The file's bytes are decoded with the platform default charset.
            intent.putExtra("jsonData", new String(Files.readAllBytes(Paths.get(System.getProperty("model")))));
        }
        RemoteScreenActivity activity = Robolectric.buildActivity(RemoteScreenActivity.class, intent).setup().get();
        // Set after setup, so log lines written during creation are not echoed; those from presses
        // are.
        ShadowLog.stream = System.out;

        System.out.println("Toolbar: " + activity.titleText.getText());
        StringBuilder visible = new StringBuilder("Keys shown:");
        for (String key : KEYS) {
            if (activity.findViewById(id(activity, key)).getVisibility() == View.VISIBLE) {
                visible.append(' ').append(key);
            }
        }
        System.out.println(visible);
        ViewGroup banner = activity.findViewById(R.id.adViewHomeBannerContainer);
        System.out.println(banner.getVisibility() != View.VISIBLE ? "Banner: hidden"
                : "Banner: shown, unit " + ((BaseAdView) banner.getChildAt(0)).getAdUnitId());

        String press = System.getProperty("press", "");
        // An empty value gives no presses; split does not trim, so spaces become part of the
        // names.
        for (String name : press.isEmpty() ? new String[0] : press.split(",")) {
            // Cleared before each click so a non-null pattern afterwards means this press sent a
            // frame.
            emitter.pattern = null;
            Dialog alert = ShadowDialog.getLatestDialog();
            View view = activity.findViewById(id(activity, name));
            // The dialog is searched only when the screen lacks the view, e.g. okAlert pressed
            // after power on a run without an emitter.
            boolean inAlert = view == null && alert != null;
            if (inAlert) {
                view = alert.findViewById(id(activity, name));
            }
            if (view == null) {
                System.out.println("Press " + name + ": no such view");
                continue;
            }
            view.performClick();
            // Read again because the click itself may have opened the alert.
            alert = ShadowDialog.getLatestDialog();
            // Outcomes are tested in this order, so a sent frame wins over an open alert, and a
            // closed alert over a finishing screen.
            System.out.println("Press " + name + ": " + (emitter.pattern != null
                    ? "sent " + emitter.frequency + " Hz, pattern " + Arrays.toString(emitter.pattern)
                    : alert != null && alert.isShowing() ? "the no-IR-emitter alert is showing"
                    : inAlert ? "the alert is closed"
                    : activity.isFinishing() ? "the screen is closed" : "nothing sent"));
        }
    }

    /**
     * getIdentifier returns 0 for an unknown name, which no view carries, so the press loop
     * reports it as missing.
     */
    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}

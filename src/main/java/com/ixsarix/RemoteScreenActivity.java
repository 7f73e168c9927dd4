/*
 * Shows a TV remote whose keys send infrared codes described by JSON passed in the launching
 * intent. onCreate may add an adaptive banner ad based on two stored preferences, then looks up
 * the layout's buttons. It scans the model's key list once per key label, makes each matching
 * button visible, and gives it a listener that holds that entry's frequency and pattern strings. A
 * press goes to sendIrCode, which vibrates and then either converts the strings to numbers and
 * transmits them or, without an emitter, shows an alert. The back button and the toolbar home item
 * both close the screen.
 */
package com.ixsarix;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view, service and preference fields are assigned in onCreate and read later by the click
 * listeners and sendIrCode, so sendIrCode relies on onCreate having run first.
 */
public class RemoteScreenActivity extends AppCompatActivity {
    /**
     * Remote keys drawn as image buttons. Each one except backButton gets an IR listener only when
     * the model data has an entry with its label. backButton is always wired to close the screen
     * and never sends IR.
     */
    public ImageButton powerButton, menuButton, navigationDownButton, navigationLeftButton, navigationRightButton, navigationUpButton, backButton, muteButton, volumeUpButton, volumeDownButton, channelDownButton, channelUpButton;
    /**
     * Digit keys and the OK key, bound the same way as the image buttons. okButton answers to the
     * label "Select", not "OK".
     */
    public AppCompatButton oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton, zeroButton, okButton;
    /**
     * Taken from the application context. sendIrCode asks it on every press whether an emitter
     * exists before it builds and sends a pattern.
     */
    public ConsumerIrManager irManager;
    public TextView titleText;
    public static final  int DEFAULT_CODE=0;
    /**
     * Gives the short pulse that sendIrCode fires on every key press, before it makes any IR
     * check.
     */
    public Vibrator vibrator;

    /**
     * Default shared preferences, read only once in onCreate to get the two ad settings below.
     */
    public SharedPreferences prefs;
    /**
     * Ad switch and ad unit id as stored strings. Both fall back to "unknown" when their key is
     * absent, and that value for adStatus leaves the banner off.
     */
    public String adStatus, bannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_screen_activity);
        // The IR service comes from the application context and the vibrator from the activity.
        // Both are kept in fields so that sendIrCode can use them on each press.
        irManager = (ConsumerIrManager) getApplicationContext().getSystemService(Context.CONSUMER_IR_SERVICE);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        adStatus = prefs.getString("ad_status", "unknown");
        bannerAd = prefs.getString("banner_ad", "unknown");

        // A substring test, not equality: "true" shows the banner, "false" and the "unknown"
        // default hide it, and any other stored text containing "true" also shows it.
        boolean showBanner = adStatus.contains("true");
        // The container is used in both branches: it either receives the new ad view or is
        // collapsed.
        LinearLayout container = findViewById(R.id.adViewHomeBannerContainer);
        if (showBanner) {
            // The ad view is built in code and added only in this branch, so with the switch off
            // no ad view is created at all.
            BaseAdView adView = new AdView(this);
            // The unit id is used exactly as stored. The status check never looks at it, so if
            // only the id is missing, "unknown" reaches setAdUnitId.
            adView.setAdUnitId(bannerAd);
            container.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            // The size must be set before loadAd() is called. It is derived from the current screen
            // width, so the banner matches the display it is created on.
            adView.setAdSize(getAdSize());
            adView.loadAd(adRequest);
        } else {
            // GONE rather than INVISIBLE, so the empty container takes up no space in the layout.
            container.setVisibility(View.GONE);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        titleText = findViewById(R.id.toolbar_title);
        backButton = findViewById(R.id.back);
        powerButton = findViewById(R.id.power);
        muteButton = findViewById(R.id.mute);
        menuButton = findViewById(R.id.menu);
        volumeDownButton = findViewById(R.id.volumeDown);
        volumeUpButton = findViewById(R.id.volumeUp);
        channelDownButton = findViewById(R.id.channelDown);
        channelUpButton = findViewById(R.id.channelUp);
        navigationUpButton = findViewById(R.id.navigationUp);
        navigationDownButton = findViewById(R.id.navigationDown);
        navigationRightButton = findViewById(R.id.navigationRight);
        navigationLeftButton = findViewById(R.id.navigationLeft);
        okButton = findViewById(R.id.ok);
        zeroButton = findViewById(R.id.zero);
        oneButton = findViewById(R.id.one);
        twoButton = findViewById(R.id.two);
        threeButton = findViewById(R.id.three);
        fourButton = findViewById(R.id.four);
        fiveButton = findViewById(R.id.five);
        sixButton = findViewById(R.id.six);
        sevenButton = findViewById(R.id.seven);
        eightButton = findViewById(R.id.eight);
        nineButton = findViewById(R.id.nine);
        // If the "title" extra is missing this is null, and string concatenation then shows the
        // text "null" after the prefix in the toolbar.
        String brandName = getIntent().getStringExtra("title");
        titleText.setText("TV   Remote  " + brandName);
        // The only key bound unconditionally. Closing the activity here does not depend on the
        // JSON at all.
        backButton.setOnClickListener(v -> finish());
        // Without a "jsonData" extra no IR key gets a listener or a visibility change from this
        // code, so only the back key does anything.
        if (getIntent().hasExtra("jsonData")) {
            String jsonData = getIntent().getStringExtra("jsonData");
            try {
                // The expected shape is an object whose "modeldata" value is read with getString
                // and then parsed a second time as an array of objects. Each object carries
                // "buttonfragment", "frequency" and "mainframe" strings.
                JSONObject mainObject = new JSONObject(jsonData);
                JSONArray modelDataArray = new JSONArray(mainObject.getString("modeldata"));

                // Each pass binds one remote key to its IR code, if the model has one
                for (int j = 0; j < modelDataArray.length(); j++) {
                    JSONObject modelDataObject = modelDataArray.getJSONObject(j);
                    // getString throws if any entry lacks "buttonfragment". That happens in every
                    // pass, even for an entry meant for no key, and the exception stops all
                    // further binding.
                    String buttonFragment = modelDataObject.getString("buttonfragment");
                    // Labels are compared exactly and case-sensitively, so "power" would not
                    // match. If two entries share a label, the later setOnClickListener replaces
                    // the earlier one, and the last entry in the array wins.
                    if (buttonFragment.equals("Power")) {
                        // frequency and mainframe are read only for the matching entry, so entries
                        // that match no label may leave them out. They stay strings until the key
                        // is pressed.
                        String frequency = modelDataObject.getString("frequency");
                        String mainframe = modelDataObject.getString("mainframe");
                        powerButton.setVisibility((View.VISIBLE));
                        // The lambda captures this entry's strings. Parsing happens in sendIrCode
                        // at press time, so a malformed pattern is found only when this key is
                        // pressed, not while the screen is built.
                        powerButton.setOnClickListener(v -> {
                            // Logs the label and both raw strings before any parsing, so the
                            // values sent can be compared with the model data.
                            Log.d("RemoteScreenActivity", buttonFragment + " - Frequency : " + frequency + "\n Mainframe : " + mainframe);
                            sendIrCode(frequency, mainframe);
                        });
                    }
                }
                // The same full scan as the Power pass, now for "Mute". Every pass walks the whole
                // array, so the array is read once for each key label.
                for (int j = 0; j < modelDataArray.length(); j++) {
                    JSONObject modelDataObject = modelDataArray.getJSONObject(j);
                    String buttonFragment = modelDataObject.getString("buttonfragment");
                    if (buttonFragment.equals("Mute")) {
                        String frequency = modelDataObject.getString("frequency");
                        String mainframe = modelDataObject.getString("mainframe");
                        muteButton.setVisibility((View.VISIBLE));
                        muteButton.setOnClickListener(v -> {
                            Log.d("RemoteScreenActivity", buttonFragment + " - Frequency : " + frequency + "\n Mainframe : " + mainframe);
                            sendIrCode(frequency, mainframe);
                        });
                    }
                }
                for (int j = 0; j < modelDataArray.length(); j++) {
                    JSONObject modelDataObject = modelDataArray.getJSONObject(j);
                    String buttonFragment = modelDataObject.getString("buttonfragment");
                    // "Menu" binds menuButton. The passes are independent, and their order only
                    // matters for which JSON error is hit first.
                    if (buttonFragment.equals("Menu")) {
                        String frequency = modelDataObject.getString("frequency");
                        String mainframe = modelDataObject.getString("mainframe");
                        menuButton.setVisibility((View.VISIBLE));
                        menuButton.setOnClickListener(v -> {
                            Log.d("RemoteScreenActivity", buttonFragment + " - Frequency : " + frequency + "\n Mainframe : " + mainframe);
                            sendIrCode(frequency, mainframe);
                        });
                    }
                }
                for (int j = 0; j < modelDataArray.length(); j++) {
                    JSONObject modelDataObject = modelDataArray.getJSONObject(j);
                    String buttonFragment = modelDataObject.getString("buttonfragment");
                    // Volume and channel labels use underscores, such as "Volume_Up". A spelling
                    // with a space or in other casing leaves the key unbound.
                    if (buttonFragment.equals("Volume_Up")) {
                        String frequency = modelDataObject.getString("frequency");
                        String mainframe = modelDataObject.getString("mainframe");
                        volumeUpButton.setVisibility((View.VISIBLE));
                        volumeUpButton.setOnClickListener(v -> {
                            Log.d("RemoteScreenActivity", buttonFragment + " - Frequency : " + frequency + "\n Mainframe : " + mainframe);
                            sendIrCode(frequency, mainframe);
                        });
                    }
                }
                for (int j = 0; j < modelDataArray.length(); j++) {
                    JSONObject modelDataObject = modelDataArray.getJSONObject(j);
                    String buttonFragment = modelDataObject.getString("buttonfragment");
                    if (buttonFragment.equals("Volume_Down")) {
                        String frequency = modelDataObject.getString("frequency");
                        String mainframe = modelDataObject.getString("mainframe");
                        volumeDownButton.setVisibility((View.VISIBLE));
                        volumeDownButton.setOnClickListener(v -> {
                            Log.d("RemoteScreenActivity", buttonFragment + " - Frequency : " + frequency + "\n Mainframe : " + mainframe);
                            sendIrCode(frequency, mainframe);
                        });
                    }
                }
                for (int j = 0; j < modelDataArray.length(); j++) {
                    JSONObject modelDataObject = modelDataArray.getJSONObject(j);
                    String buttonFragment = modelDataObject.getString("buttonfragment");
                    if (buttonFragment.equals("Channel_Up")) {
                        String frequency = modelDataObject.getString("frequency");
                        String mainframe = modelDataObject.getString("mainframe");
                        channelUpButton.setVisibility((View.VISIBLE));
                        channelUpButton.setOnClickListener(v -> {
                            Log.d("RemoteScreenActivity", buttonFragment + " - Frequency : " + frequency + "\n Mainframe : " + mainframe);
                            sendIrCode(frequency, mainframe);
                        });
                    }
                }
                for (int j = 0; j < modelDataArray.length(); j++) {
                    JSONObject modelDataObject = modelDataArray.getJSONObject(j);
                    String buttonFragment = modelDataObject.getString("buttonfragment");
                    // A model with no "Channel_Down" entry leaves channelDownButton untouched: no
                    // listener and no visibility change from this code.
                    if (buttonFragment.equals("Channel_Down")) {
                        String frequency = modelDataObject.getString("frequency");
                        String mainframe = modelDataObject.getString("mainframe");
                        channelDownButton.setVisibility((View.VISIBLE));
                        channelDownButton.setOnClickListener(v -> {
                            Log.d("RemoteScreenActivity", buttonFragment + " - Frequency : " + frequency + "\n Mainframe : " + mainframe);
                            sendIrCode(frequency, mainframe);
                        });
                    }
                }
                for (int j = 0; j < modelDataArray.length(); j++) {
                    JSONObject modelDataObject = modelDataArray.getJSONObject(j);
                    String buttonFragment = modelDataObject.getString("buttonfragment");
                    // The four direction keys are matched by "Navigate_Up", "Navigate_Left",
                    // "Navigate_Right" and "Navigate_Down".
                    if (buttonFragment.equals("Navigate_Up")) {
                        String frequency = modelDataObject.getString("frequency");
                        String mainframe = modelDataObject.getString("mainframe");
                        navigationUpButton.setVisibility((View.VISIBLE));
                        navigationUpButton.setOnClickListener(v -> {
                            Log.d("RemoteScreenActivity", buttonFragment + " - Frequency : " + frequency + "\n Mainframe : " + mainframe);
                            sendIrCode(frequency, mainframe);
                        });
                    }
                }
                for (int j = 0; j < modelDataArray.length(); j++) {
                    JSONObject modelDataObject = modelDataArray.getJSONObject(j);
                    String buttonFragment = modelDataObject.getString("buttonfragment");
                    if (buttonFragment.equals("Navigate_Left")) {
                        String frequency = modelDataObject.getString("frequency");
                        String mainframe = modelDataObject.getString("mainframe");
                        navigationLeftButton.setVisibility((View.VISIBLE));
                        navigationLeftButton.setOnClickListener(v -> {
                            Log.d("RemoteScreenActivity", buttonFragment + " - Frequency : " + frequency + "\n Mainframe : " + mainframe);
                            sendIrCode(frequency, mainframe);
                        });
                    }
                }
                for (int j = 0; j < modelDataArray.length(); j++) {
                    JSONObject modelDataObject = modelDataArray.getJSONObject(j);
                    String buttonFragment = modelDataObject.getString("buttonfragment");
                    // The centre key's label is "Select", but the field it binds is okButton.
                    if (buttonFragment.equals("Select")) {
                        String frequency = modelDataObject.getString("frequency");
                        String mainframe = modelDataObject.getString("mainframe");
                        okButton.setVisibility((View.VISIBLE));
                        okButton.setOnClickListener(v -> {
                            Log.d("RemoteScreenActivity", buttonFragment + " - Frequency : " + frequency + "\n Mainframe : " + mainframe);
                            sendIrCode(frequency, mainframe);
                        });
                    }
                }
                for (int j = 0; j < modelDataArray.length(); j++) {
                    JSONObject modelDataObject = modelDataArray.getJSONObject(j);
                    String buttonFragment = modelDataObject.getString("buttonfragment");
                    // Bound after "Select", but because each pass only touches its own button,
                    // moving passes around would change no binding.
                    if (buttonFragment.equals("Navigate_Right")) {
                        String frequency = modelDataObject.getString("frequency");
                        String mainframe = modelDataObject.getString("mainframe");
                        navigationRightButton.setVisibility((View.VISIBLE));
                        navigationRightButton.setOnClickListener(v -> {
                            Log.d("RemoteScreenActivity", buttonFragment + " - Frequency : " + frequency + "\n Mainframe : " + mainframe);
                            sendIrCode(frequency, mainframe);
                        });
                    }
                }
                for (int j = 0; j < modelDataArray.length(); j++) {
                    JSONObject modelDataObject = modelDataArray.getJSONObject(j);
                    String buttonFragment = modelDataObject.getString("buttonfragment");
                    if (buttonFragment.equals("Navigate_Down")) {
                        String frequency = modelDataObject.getString("frequency");
                        String mainframe = modelDataObject.getString("mainframe");
                        navigationDownButton.setVisibility((View.VISIBLE));
                        navigationDownButton.setOnClickListener(v -> {
                            Log.d("RemoteScreenActivity", buttonFragment + " - Frequency : " + frequency + "\n Mainframe : " + mainframe);
                            sendIrCode(frequency, mainframe);
                        });
                    }
                }
                for (int j = 0; j < modelDataArray.length(); j++) {
                    JSONObject modelDataObject = modelDataArray.getJSONObject(j);
                    String buttonFragment = modelDataObject.getString("buttonfragment");
                    // Digit keys are matched by the one-character strings "1" to "9" and then "0".
                    // Each pass binds exactly the button named for that digit.
                    if (buttonFragment.equals("1")) {
                        String frequency = modelDataObject.getString("frequency");
                        String mainframe = modelDataObject.getString("mainframe");
                        oneButton.setVisibility((View.VISIBLE));
                        oneButton.setOnClickListener(v -> {
                            Log.d("RemoteScreenActivity", buttonFragment + " - Frequency : " + frequency + "\n Mainframe : " + mainframe);
                            sendIrCode(frequency, mainframe);
                        });
                    }
                }
                for (int j = 0; j < modelDataArray.length(); j++) {
                    JSONObject modelDataObject = modelDataArray.getJSONObject(j);
                    String buttonFragment = modelDataObject.getString("buttonfragment");
                    if (buttonFragment.equals("2")) {
                        String frequency = modelDataObject.getString("frequency");
                        String mainframe = modelDataObject.getString("mainframe");
                        twoButton.setVisibility((View.VISIBLE));
                        twoButton.setOnClickListener(v -> {
                            Log.d("RemoteScreenActivity", buttonFragment + " - Frequency : " + frequency + "\n Mainframe : " + mainframe);
                            sendIrCode(frequency, mainframe);
                        });
                    }
                }
                for (int j = 0; j < modelDataArray.length(); j++) {
                    JSONObject modelDataObject = modelDataArray.getJSONObject(j);
                    String buttonFragment = modelDataObject.getString("buttonfragment");
                    if (buttonFragment.equals("3")) {
                        String frequency = modelDataObject.getString("frequency");
                        String mainframe = modelDataObject.getString("mainframe");
                        threeButton.setVisibility((View.VISIBLE));
                        threeButton.setOnClickListener(v -> {
                            Log.d("RemoteScreenActivity", buttonFragment + " - Frequency : " + frequency + "\n Mainframe : " + mainframe);
                            sendIrCode(frequency, mainframe);
                        });
                    }
                }
                for (int j = 0; j < modelDataArray.length(); j++) {
                    JSONObject modelDataObject = modelDataArray.getJSONObject(j);
                    String buttonFragment = modelDataObject.getString("buttonfragment");
                    if (buttonFragment.equals("4")) {
                        String frequency = modelDataObject.getString("frequency");
                        String mainframe = modelDataObject.getString("mainframe");
                        fourButton.setVisibility((View.VISIBLE));
                        fourButton.setOnClickListener(v -> {
                            Log.d("RemoteScreenActivity", buttonFragment + " - Frequency : " + frequency + "\n Mainframe : " + mainframe);
                            sendIrCode(frequency, mainframe);
                        });
                    }
                }
                for (int j = 0; j < modelDataArray.length(); j++) {
                    JSONObject modelDataObject = modelDataArray.getJSONObject(j);
                    String buttonFragment = modelDataObject.getString("buttonfragment");
                    if (buttonFragment.equals("5")) {
                        String frequency = modelDataObject.getString("frequency");
                        String mainframe = modelDataObject.getString("mainframe");
                        fiveButton.setVisibility((View.VISIBLE));
                        fiveButton.setOnClickListener(v -> {
                            Log.d("RemoteScreenActivity", buttonFragment + " - Frequency : " + frequency + "\n Mainframe : " + mainframe);
                            sendIrCode(frequency, mainframe);
                        });
                    }
                }
                for (int j = 0; j < modelDataArray.length(); j++) {
                    JSONObject modelDataObject = modelDataArray.getJSONObject(j);
                    String buttonFragment = modelDataObject.getString("buttonfragment");
                    if (buttonFragment.equals("6")) {
                        String frequency = modelDataObject.getString("frequency");
                        String mainframe = modelDataObject.getString("mainframe");
                        sixButton.setVisibility((View.VISIBLE));
                        sixButton.setOnClickListener(v -> {
                            Log.d("RemoteScreenActivity", buttonFragment + " - Frequency : " + frequency + "\n Mainframe : " + mainframe);
                            sendIrCode(frequency, mainframe);
                        });
                    }
                }
                for (int j = 0; j < modelDataArray.length(); j++) {
                    JSONObject modelDataObject = modelDataArray.getJSONObject(j);
                    String buttonFragment = modelDataObject.getString("buttonfragment");
                    if (buttonFragment.equals("7")) {
                        String frequency = modelDataObject.getString("frequency");
                        String mainframe = modelDataObject.getString("mainframe");
                        sevenButton.setVisibility((View.VISIBLE));
                        sevenButton.setOnClickListener(v -> {
                            Log.d("RemoteScreenActivity", buttonFragment + " - Frequency : " + frequency + "\n Mainframe : " + mainframe);
                            sendIrCode(frequency, mainframe);
                        });
                    }
                }
                for (int j = 0; j < modelDataArray.length(); j++) {
                    JSONObject modelDataObject = modelDataArray.getJSONObject(j);
                    String buttonFragment = modelDataObject.getString("buttonfragment");
                    if (buttonFragment.equals("8")) {
                        String frequency = modelDataObject.getString("frequency");
                        String mainframe = modelDataObject.getString("mainframe");
                        eightButton.setVisibility((View.VISIBLE));
                        eightButton.setOnClickListener(v -> {
                            Log.d("RemoteScreenActivity", buttonFragment + " - Frequency : " + frequency + "\n Mainframe : " + mainframe);
                            sendIrCode(frequency, mainframe);
                        });
                    }
                }
                for (int j = 0; j < modelDataArray.length(); j++) {
                    JSONObject modelDataObject = modelDataArray.getJSONObject(j);
                    String buttonFragment = modelDataObject.getString("buttonfragment");
                    if (buttonFragment.equals("9")) {
                        String frequency = modelDataObject.getString("frequency");
                        String mainframe = modelDataObject.getString("mainframe");
                        nineButton.setVisibility((View.VISIBLE));
                        nineButton.setOnClickListener(v -> {
                            Log.d("RemoteScreenActivity", buttonFragment + " - Frequency : " + frequency + "\n Mainframe : " + mainframe);
                            sendIrCode(frequency, mainframe);
                        });
                    }
                }
                for (int j = 0; j < modelDataArray.length(); j++) {
                    JSONObject modelDataObject = modelDataArray.getJSONObject(j);
                    String buttonFragment = modelDataObject.getString("buttonfragment");
                    // The last pass. After it, every key whose label appeared in the array is
                    // visible and wired to its own captured code.
                    if (buttonFragment.equals("0")) {
                        String frequency = modelDataObject.getString("frequency");
                        String mainframe = modelDataObject.getString("mainframe");
                        zeroButton.setVisibility((View.VISIBLE));
                        zeroButton.setOnClickListener(v -> {
                            Log.d("RemoteScreenActivity", buttonFragment + " - Frequency : " + frequency + "\n Mainframe : " + mainframe);
                            sendIrCode(frequency, mainframe);
                        });
                    }
                }
            } catch (JSONException e) {
                // Any JSON problem, such as text that is not valid JSON, a missing key, or an
                // array entry that is not an object, is rethrown unchecked and leaves onCreate.
                // The screen then does not finish being created.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Converts one key's stored strings and sends them. Every exception is caught inside, so a bad
     * code never reaches the click listener that called it.
     */
    public void sendIrCode(String frequency, String mainframe) {
        try {
            // The 50 ms pulse comes first, so a press is felt even when there is no emitter or
            // parsing then fails.
            vibrator.vibrate(50);
            if (irManager.hasIrEmitter()) {
                // The separator is exactly a comma followed by one space. "9000, 4500, 560" gives
                // three parts, but "9000,4500" stays one part and parseInt throws.
                String[] patternArray = mainframe.split(", ");
                // The pattern array has one slot per part. ConsumerIrManager reads it as
                // alternating on and off durations in microseconds, starting with on.
                int[] integers = new int[patternArray.length];
                for (int i = 0; i < patternArray.length; i++) {
                    // Any part that is not a plain integer, including one with extra spaces,
                    // throws NumberFormatException. The catch below handles it, and nothing is
                    // sent.
                    int patternInt = Integer.parseInt(patternArray[i]);
                    integers[i] = patternInt;
                }
                // The carrier frequency is parsed only now, in hertz, so "38000" becomes 38000. A
                // non-numeric value throws here after the whole pattern has already been built.
                irManager.transmit(Integer.parseInt(frequency), integers);
            } else {
                // No IR emitter on this device: show an alert instead
                AlertDialog.Builder builder = new AlertDialog.Builder(RemoteScreenActivity.this);
                // A new dialog is inflated for each press that finds no emitter. Nothing here
                // reuses or tracks an earlier one.
                View dialogView = getLayoutInflater().inflate(R.layout.remote_alert_dialog, null);
                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                TextView okAlertButton = dialogView.findViewById(R.id.okAlert);
                // The layout's okAlert view is the only close control set here. The builder adds
                // no buttons of its own, and the listener holds this particular dialog.
                okAlertButton.setOnClickListener(new DismissOnClickListener(dialog));
                dialog.show();
            }

        } catch (Exception e) {
            // Every failure while parsing or transmitting ends here, and its stack trace is logged;
            // it is not shown to the user. Only the vibration has already happened.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Works out the banner width in density-independent pixels from the display's pixel width. For
     * example, 1080 px at density 2.75 gives 392.7, which becomes 392.
     */
    public AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics fills outMetrics in place. Its widthPixels reflects the display's width in
        // the orientation it has at this moment.
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates toward zero, so the computed width never rounds up past the screen
        // width.
        int adWidth = (int) (widthPixels / density);

        // Asks for an anchored adaptive banner size for that width in the current orientation. The
        // size reflects the orientation at the time onCreate called this method.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(RemoteScreenActivity.this, adWidth);
    }
}

// Stand-in for the ad SDK's log helper (not served here): appends the value and logs the text.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class h92 {
    public static void d(StringBuilder text, String value, String tag) {
        Log.d(tag, text.append(value).toString());
    }
}

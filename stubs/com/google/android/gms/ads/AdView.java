// Stand-in for the ad SDK's banner view (ad services are not rebuilt here).
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}

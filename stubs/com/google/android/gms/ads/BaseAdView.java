// Stand-in for the ad SDK's banner view (ad services are not rebuilt here): an empty View that
// keeps the unit id and size it is given; loadAd() reaches no network and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public abstract class BaseAdView extends View {
    private String adUnitId;
    private AdSize adSize;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void loadAd(AdRequest request) {
    }
}

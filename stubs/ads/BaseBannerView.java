// Stand-in for the ad SDK's banner view (ad services are not rebuilt here): an empty View that
// keeps the unit id and size it is given; load() reaches no network and shows no ad.
package ads;

import android.content.Context;
import android.view.View;

public abstract class BaseBannerView extends View {
    private String adUnitId;
    private BannerSize adSize;

    protected BaseBannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public BannerSize getAdSize() {
        return adSize;
    }

    public void load(AdLoadRequest request) {
    }
}

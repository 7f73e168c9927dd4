// Stand-in for the ad SDK's banner view (ad services are not rebuilt here).
package ads;

import android.content.Context;

public class BannerView extends BaseBannerView {
    public BannerView(Context context) {
        super(context);
    }
}

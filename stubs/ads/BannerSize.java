// Stand-in for the ad SDK's banner size (ad services are not rebuilt here): keeps the width in dp.
package ads;

import android.content.Context;

public class BannerSize {
    private final int width;

    private BannerSize(int width) {
        this.width = width;
    }

    public static BannerSize forWidth(Context context, int width) {
        return new BannerSize(width);
    }

    public int getWidth() {
        return width;
    }
}

/*
 * Turns a tap on the native banner's close button into showing the SDK dislike dialog, whose own
 * callback decides whether the ad closes.
 */
package ad.headline.feed;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.vimedia.ad.nat.NativeBannerView;

public class NativeBannerCloseListener implements NativeBannerView.OOO0 {
    public final TTAdDislike dislike;

    @Override
    public void onClose() {
        dislike.showDislikeDialog();
    }

    public NativeBannerCloseListener(TTAdDislike dis) {
        dislike = dis;
    }
}

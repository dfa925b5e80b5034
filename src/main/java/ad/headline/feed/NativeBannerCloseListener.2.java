/*
 * Opens the ad SDK's dislike dialog, passed in at construction, whenever the banner view fires its
 * OOO0 close callback.
 */
package ad.headline.feed;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.vimedia.ad.nat.NativeBannerView;

public class NativeBannerCloseListener implements NativeBannerView.OOO0 {
    public final TTAdDislike dislikeDialog;

    public NativeBannerCloseListener(final TTAdDislike dislikeDialog) {
        this.dislikeDialog = dislikeDialog;
    }

    @Override
    public void OOO0() {
        this.dislikeDialog.showDislikeDialog();
    }

}

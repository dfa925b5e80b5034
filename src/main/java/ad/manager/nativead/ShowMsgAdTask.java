/*
 * Runnable that shows the "msg" layer and asks it to be laid out again. If the layer holds at
 * least one child while the manager's bannerState is 1, it also calls hideBanner.
 */
package ad.manager.nativead;

import android.view.View;
import android.widget.FrameLayout;

public class ShowMsgAdTask implements Runnable {
    public final NativeAdManager manager;

    public ShowMsgAdTask(NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        FrameLayout layout = this.manager.getLayerLayout("msg");
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
            layout.requestLayout();
            // The banner is hidden only when the layer has a child. An empty layer is made visible
            // but leaves the banner as it is.
            if (layout.getChildCount() > 0) {
                if (this.manager.bannerState == 1) {
                    this.manager.hideBanner();
                }
            }
        }
    }
}

/*
 * Close callback for a native ad view. When the view closes, it removes that ad's entry, keyed by
 * the ADParam id, from the manager's activeViews.
 */
package ad.manager.nativead;

import com.vimedia.ad.common.ADParam;

import ad.view.newyear.NativeAdView;

public class CloseAdListener implements NativeAdView.OnCloseListener {
    public final NativeAdManager manager;
    public final ADParam param;

    public CloseAdListener(NativeAdManager manager, ADParam param) {
        this.manager = manager;
        this.param = param;
    }

    @Override
    public void onClose() {
        this.manager.activeViews.remove(this.param.getId());
    }
}

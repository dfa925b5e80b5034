/*
 * Close callback that, when its ad view closes, removes the entry keyed by the ad's mADParam from
 * the manager's adViewMap.
 */
package ad.view.newyear;

import com.vimedia.ad.nat.NativeData;

public class NativeMsgCloseRemover implements NativeAdView.OnCloseListener {
    public final NativeAdManager owner;
    public final NativeData data;

    public NativeMsgCloseRemover(NativeAdManager adManager, NativeData adInfo) {
        this.owner = adManager;
        this.data = adInfo;
    }

    @Override
    public void onClose() {
        owner.adViewMap.remove(data.mADParam);
    }
}

/*
 * Close callback that, on close, removes the entry keyed by data.mADParam from owner.adViewMap,
 * the same effect as the close remover.
 */
package ad.view.newyear;

import com.vimedia.ad.nat.NativeData;

public class NativeMsgDismissRemover implements NativeAdView.OnCloseListener {
    public final NativeAdManager owner;
    public final NativeData data;

    public NativeMsgDismissRemover(NativeAdManager adManager, NativeData adInfo) {
        this.owner = adManager;
        this.data = adInfo;
    }

    @Override
    public void onClose() {
        owner.adViewMap.remove(data.mADParam);
    }
}

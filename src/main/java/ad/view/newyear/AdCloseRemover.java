/*
 * Close listener that, when a NativeAdView is destroyed, drops that ad's entry from the manager's
 * adViewMap, using the ad data's ADParam as the key.
 */
package ad.view.newyear;

import com.vimedia.ad.nat.NativeData;

public class AdCloseRemover implements NativeAdView.OnCloseListener {
    public final NativeAdManager manager;
    public final NativeData nativeData;

    public AdCloseRemover(NativeAdManager manager, NativeData adData) {
        this.manager = manager;
        this.nativeData = adData;
    }

    @Override
    public void onClose() {
        this.manager.adViewMap.remove(this.nativeData.mADParam);
    }
}

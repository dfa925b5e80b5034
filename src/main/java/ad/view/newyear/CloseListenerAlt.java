/*
 * Removes this ad's entry, keyed by its mADParam, from the manager's adViewMap when the native ad
 * view reports that it was closed.
 */
package ad.view.newyear;

import com.vimedia.ad.nat.NativeData;

public class CloseListenerAlt implements NativeAdView.OnCloseListener {

    public final NativeAdManager containerRef;
    public final NativeData nativeData;

    public CloseListenerAlt(NativeAdManager container, NativeData data) {
        this.containerRef=container;
        this.nativeData = data;
    }

    @Override
    public void onClose() {
        containerRef.adViewMap.remove(nativeData.mADParam);
    }
}

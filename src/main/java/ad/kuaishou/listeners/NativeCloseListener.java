/*
 * Passes its ADParam to the manager's closeNativeAd when the native message view calls onClose;
 * closeNativeAd removes and forgets the view and marks the ad closed.
 */
package ad.kuaishou.listeners;

import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeMsgView;

public class NativeCloseListener implements NativeMsgView.OOO0 {

    public final KsAdManager manager;
    public final ADParam adParam;

    public NativeCloseListener(KsAdManager manager, ADParam adParam) {
        this.manager = manager;
        this.adParam = adParam;
    }

    @Override
    public void onClose() {
        manager.closeNativeAd(adParam);
    }
}

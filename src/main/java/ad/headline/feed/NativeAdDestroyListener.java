/*
 * Destroys the held SDK native ad when the ADParam reports a close, skipping a null ad; it is
 * attached after a successful native load.
 */
package ad.headline.feed;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.vimedia.ad.common.ADParam;

public class NativeAdDestroyListener implements ADParam.oo0O0o0O{

    public final TTNativeAd nativeAd;

    public NativeAdDestroyListener(TTNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onClose() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}

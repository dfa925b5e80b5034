/*
 * Adapts a native ad to the app's BaseAdObject by handing it to AppContextHolder, which supplies
 * both the extras map and the author string; the wrapper holds no other state.
 */
package ad.express.impl;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.Map;

import app.ad.widget.card.BaseAdObject;
import app.common.AppContextHolder;

public class NativeAdWrapper extends BaseAdObject {
    public TTNativeAd nativeAd;

    public NativeAdWrapper(TTNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public Map<String, Object> getExtras() {
        return AppContextHolder.getExtras(nativeAd);
    }

    @Override
    public String getAuthor() {
        return AppContextHolder.getAuthor(nativeAd);
    }
}

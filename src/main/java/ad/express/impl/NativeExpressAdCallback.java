package ad.express.impl;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import app.ad.widget.card.AdReporter;
import app.common.Logger2;

/**
 * Hears one express request of an ExpressAdLoader: a failure is reported for the loader's slot,
 * a load is logged with its count.
 */
public class NativeExpressAdCallback implements TTAdNative.NativeExpressAdListener {

    public final ExpressAdLoader loader;

    public NativeExpressAdCallback(ExpressAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String message) {
        AdReporter.getInstance().reportError(loader.instance, code, message);
        Logger2.logDebug("AdLog-ExpressAdLoader", "load ad error rit: " + loader.instance.name + ", code = " + code + ", msg = " + message, null);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        loader.expressLoaded = ads != null && !ads.isEmpty();
        if (ads != null) {
            Logger2.logDebug("AdLog-ExpressAdLoader", "onNativeExpressAdLoad :  " + ads.size(), null);
        }
    }
}

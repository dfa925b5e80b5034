package ad.express.impl;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.ad.widget.card.AdLoader;
import app.ad.widget.card.TabConfig;
import app.common.AppContextHolder;

/**
 * Base of the Pangle loaders: the network handle is made once per loader from the application
 * context.
 */
public abstract class BaseAdLoader extends AdLoader {

    public TTAdNative adNative;

    public BaseAdLoader(TabConfig config) {
        super(config);
        adNative = TTAdSdk.getAdManager().createAdNative(AppContextHolder.context);
    }
}

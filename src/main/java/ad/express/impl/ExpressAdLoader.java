/*
 * Requests native express ads from the ad SDK, using the size and code id held in the inherited
 * instance config. loadAd sends instance.version separate requests. Each request is built by
 * createSlotBuilder and answered by its own NativeExpressAdCallback bound to this loader.
 */
package ad.express.impl;

import com.bytedance.sdk.openadsdk.AdSlot;

import app.ad.widget.card.TabConfig;
import app.common.AppContextHolder;
import app.common.ScreenUtils2;

public class ExpressAdLoader extends BaseAdLoader {

    public String adCodeId;
    public boolean expressLoaded;

    public ExpressAdLoader(TabConfig config) {
        super(config);
    }

    @Override
    public void loadAd() {
        // A version of zero or less sends no request, and each request asks for three ads.
        for (int i = 0; i < instance.version; i++) {
            AdSlot adSlot = createSlotBuilder()
                    .build();
            adNative.loadNativeExpressAd(adSlot, new NativeExpressAdCallback(this));
        }
    }

    public AdSlot.Builder createSlotBuilder() {
        int width = instance.index, height = instance.flags;
        // The fallback is used only when both values are zero; if just one is zero, both are
        // passed through unchanged.
        if (width == 0 && height == 0) {
            // No size configured: use the screen width and let the height adapt
            ScreenUtils2.initScreenSize(AppContextHolder.context);
            width = ScreenUtils2.pxToDp(ScreenUtils2.screenWidth);
            height = 0;
        }
        AdSlot.Builder builder = AppContextHolder.newSlotBuilder()
                // 广告id
                .setCodeId(instance.name)
                // 支持deeplink
                .setSupportDeepLink(true)
                // 广告数量
                .setAdCount(3)
                // 广告布局的大小
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(640, 320);
        // Returned unbuilt so callers can add settings before calling build.
        return builder;
    }

}

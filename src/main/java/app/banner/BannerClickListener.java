/*
 * Handles a tap on a banner view by opening the draw-video player with ad code ids from the
 * dynamic config and the banner's own scene and listeners. It then passes the click to the banner
 * and reports a "video_banner" event.
 */
package app.banner;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.proguard.banner.BannerView;

import app.dynamic.config.store.DynamicConfigHolder;
import app.util.json.JsonUtils;

public class BannerClickListener implements View.OnClickListener {
    public final BannerView banner;

    public BannerClickListener(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // Both code ids are read fresh on every click, so config changes take effect without
        // rebuilding the listener.
        String channel = DynamicConfigHolder.getInstance().config.feedDrawCodeId;
        String noading = DynamicConfigHolder.getInstance().config.feedDrawNativeCodeId;
        DPWidgetBannerParams bannerParams = banner.params;
        // The first argument is passed as null, and the scene plus both listeners come from the
        // banner's current params.
        DPDrawPlayActivity.startFromBanner(null, channel, noading, bannerParams.mScene, bannerParams.mListener, bannerParams.mAdListener);
        BannerView.handleClick(banner);
        // Re-read after BannerView.oO0OOOo0 so the click report uses whatever the field holds after that
        // call.
        bannerParams = banner.params;
        JsonUtils.reportEvent("video_banner", bannerParams.mComponentPosition, bannerParams.mScene, null, null);
    }
}

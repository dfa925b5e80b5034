package app.banner;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.proguard.banner.e_2;

import app.dynamic.config.store.DynamicConfigHolder;
import app.report.JsonUtils;

/**
 * Opens DPDrawPlayActivity with the banner's scene and listeners, then reports a video_banner
 * click.
 */
public class BannerClickListener implements View.OnClickListener {
    public final e_2 banner;

    public BannerClickListener(e_2 banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        String channel = DynamicConfigHolder.getInstance().config.refreshRequested;
        String noading = DynamicConfigHolder.getInstance().config.initialized;
        DPWidgetBannerParams bannerParams = banner.o0000oO;
        DPDrawPlayActivity.oo0OOoOO(null, channel, noading, bannerParams.mScene, bannerParams.mListener, bannerParams.mAdListener);
        e_2.oO0OOOo0(banner);
        // Re-read after e_2.oO0OOOo0 so the click report uses whatever the field holds after that
        // call.
        bannerParams = banner.o0000oO;
        JsonUtils.reportClick("video_banner", bannerParams.mComponentPosition, bannerParams.mScene, null, null);
    }
}

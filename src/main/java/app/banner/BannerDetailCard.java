/*
 * Feed native data for a banner item whose enterDetail opens the draw player with the config's
 * feed draw code ids and the banner params' scene and listeners, reports a video_banner event,
 * then reports an activation for the scene.
 */
package app.banner;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;

import app.dynamic.config.store.DynamicConfigHolder;
import app.news.model.FeedItem;
import app.news.nativedata.FeedNativeData;
import app.init2.ActivateReporter;
import app.util.json.JsonUtils;

public class BannerDetailCard extends FeedNativeData {
    public final DPWidgetBannerParams bannerParams;
    public final ActivateReporter statsTracker;
    public BannerDetailCard(FeedItem data, String vodParams, DPWidgetBannerParams bannerParams) {
        super(data, vodParams);
        this.bannerParams = bannerParams;
        // Tracker built from the vod params and the banner label; its activation report follows
        // each detail launch.
        statsTracker = new ActivateReporter(null, vodParams, "banner", null);
    }
    @Override
    public void enterDetail() {
        // Without an item there is nothing to play, so nothing is launched or reported.
        if (newsItem == null) {
            return;
        }
        DPDrawPlayActivity.startFromBanner(newsItem, DynamicConfigHolder.getInstance().config.feedDrawCodeId,
                DynamicConfigHolder.getInstance().config.feedDrawNativeCodeId,
                bannerParams.mScene, bannerParams.mListener, bannerParams.mAdListener);
        JsonUtils.reportEvent("video_banner",
                bannerParams.mComponentPosition, bannerParams.mScene, newsItem, null);
        statsTracker.reportActivate(bannerParams.mScene);
    }
}

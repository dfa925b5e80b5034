/*
 * Handles a banner card click: launches the draw player for the card's ad data with the feed draw
 * code ids from the dynamic config and the card's scene and listeners, reports a video_banner
 * event with the component position and scene, then passes the card to BannerView.handleClick.
 */
package app.banner;

import android.view.View;

import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.proguard.banner.BannerView;

import app.dynamic.config.store.DynamicConfigHolder;
import app.util.json.JsonUtils;

/**
 * Opens the draw player for the banner's item when the card is clicked.
 */
public class BannerCardClickListener implements View.OnClickListener {
    /**
     * Card whose ad data and params supply every argument used by the click.
     */
    public final BannerView cardHolder;
    public BannerCardClickListener(BannerView cardHolder) {
        this.cardHolder = cardHolder;
    }
    @Override
    public void onClick(View v) {
        DPDrawPlayActivity.startFromBanner(cardHolder.adData,
                DynamicConfigHolder.getInstance().config.feedDrawCodeId,
                DynamicConfigHolder.getInstance().config.feedDrawNativeCodeId,
                cardHolder.params.mScene, cardHolder.params.mListener, cardHolder.params.mAdListener);
        JsonUtils.reportEvent("video_banner",
                cardHolder.params.mComponentPosition,
                cardHolder.params.mScene, cardHolder.adData, null);
        BannerView.handleClick(cardHolder);
    }
}

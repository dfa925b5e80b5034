/*
 * Relays ad card events from the detail video fragment to two places. Click, complete, skip and
 * close first report to the AdReporter singleton under the fragment's adKey. Then, when the
 * fragment's news data carries an ad listener, they forward a map of ad_id, request_id and the
 * extra params to that listener. Skip maps to onDPAdPlayPause and close maps to
 * onDPAdPlayContinue. Show and progress callbacks do nothing.
 */
package app.news.detail.model;

import com.bytedance.sdk.dp.DPWidgetNewsParams;

import java.util.HashMap;
import java.util.Map;

import app.ad.widget.card.AdCard;
import app.ad.widget.card.AdReporter;
import ad.express.impl.TtFeedNativeAd;

public class AdPlayTracker implements AdCard.AdEventListener {

    /**
     * Read on every event rather than copied, so adKey, firstAdCodeId and newsData are taken as
     * they stand when the event arrives.
     */
    public final NewsDetailVideoFragment viewHolder;
    /**
     * May be null; when present it is merged last into each forwarded map.
     */
    public final Map extraParams;

    public AdPlayTracker(NewsDetailVideoFragment holder, Map params) {
        this.viewHolder = holder;
        this.extraParams = params;
    }

    @Override
    public void onAdShow(AdCard ad) {
    }

    @Override
    public void onAdProgressInt(int current, int total) {
    }

    @Override
    public void onAdProgressLong(long current, long total) {
    }

    @Override
    public void onAdClick(AdCard ad) {
        AdReporter.getInstance().reportClick(viewHolder.adKey);
        // The reporter call above runs even when this guard returns, so the internal report never
        // depends on a listener being set.
        if (viewHolder.newsData == null || viewHolder.newsData.params == null || viewHolder.newsData.params.mAdListener == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("ad_id", viewHolder.firstAdCodeId);
        // The cast requires ad to be a TtFeedNativeAd; any other AdCard throws ClassCastException
        // here, after the click was already reported.
        params.put("request_id", ((TtFeedNativeAd) ad).getAuthor());
        // putAll runs after the two fixed keys, so an extra entry named ad_id or request_id
        // replaces them.
        if (extraParams != null) params.putAll(extraParams);
        viewHolder.newsData.params.mAdListener.onDPAdPlayStart(params);
    }

    @Override
    public void onAdComplete(AdCard ad) {
        AdReporter.getInstance().reportComplete(viewHolder.adKey);
        if (viewHolder.newsData == null || viewHolder.newsData.params == null || viewHolder.newsData.params.mAdListener == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("ad_id", viewHolder.firstAdCodeId);
        params.put("request_id", ((TtFeedNativeAd) ad).getAuthor());
        if (extraParams != null) params.putAll(extraParams);
        viewHolder.newsData.params.mAdListener.onDPAdPlayComplete(params);
    }

    @Override
    public void onAdSkip(AdCard ad) {
        AdReporter.getInstance().reportSkip(viewHolder.adKey);
        if (viewHolder.newsData == null || viewHolder.newsData.params == null || viewHolder.newsData.params.mAdListener == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("ad_id", viewHolder.firstAdCodeId);
        params.put("request_id", ((TtFeedNativeAd) ad).getAuthor());
        if (extraParams != null) params.putAll(extraParams);
        viewHolder.newsData.params.mAdListener.onDPAdPlayPause(params);
    }

    @Override
    public void onAdClose(AdCard ad) {
        AdReporter.getInstance().reportClose(viewHolder.adKey);
        if (viewHolder.newsData == null || viewHolder.newsData.params == null || viewHolder.newsData.params.mAdListener == null) return;
        Map<String, Object> params = new HashMap<>();
        params.put("ad_id", viewHolder.firstAdCodeId);
        params.put("request_id", ((TtFeedNativeAd) ad).getAuthor());
        if (extraParams != null) params.putAll(extraParams);
        viewHolder.newsData.params.mAdListener.onDPAdPlayContinue(params);
    }
}

/*
 * Reports ad card views and clicks for the video fragment. Each callback first sends the event to
 * AdReporter with host.adInfo. Only when the news params carry an ad listener does it then build a
 * map of the first ad code id and the card's request id, merge extraParams in, and pass the map to
 * onDPAdShow or onDPAdClicked. Long clicks are reported the same way as taps.
 */
package app.news.detail.model;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import ad.express.impl.NativeAdWrapper;
import app.ad.widget.card.AdCard;
import app.ad.widget.card.AdReporter;

/**
 * 广告事件监听：曝光/点击统计上报。
 */
public class SessionLogger implements AdCard.ViewClickListener {

    public final NewsDetailVideoFragment host;
    /**
     * Optional extra entries added to every event map; null adds none.
     */
    public final Map extraParams;

    public SessionLogger(NewsDetailVideoFragment h, Map p) {
        host = h;
        extraParams = p;
    }

    @Override
    public void onViewAttached(AdCard card) {
        // This internal report is sent even when no SDK ad listener is set.
        AdReporter.getInstance().reportShow(host.adInfo);
        if (host.newsData == null || host.newsData.params == null || host.newsData.params.mAdListener == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("ad_id", host.firstAdCodeId);
        // The card must be a NativeAdWrapper, or this cast throws.
        map.put("request_id", ((NativeAdWrapper) card).getAuthor());
        if (extraParams != null) {
            // These entries are merged last, so any keys here, such as ad_id, replace the
            // defaults.
            map.putAll(extraParams);
        }
        host.newsData.params.mAdListener.onDPAdShow(map);
    }

    @Override
    public void onViewClick(View v, AdCard card) {
        AdReporter.getInstance().reportClick(host.adInfo);
        if (host.newsData == null || host.newsData.params == null || host.newsData.params.mAdListener == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("ad_id", host.firstAdCodeId);
        map.put("request_id", ((NativeAdWrapper) card).getAuthor());
        if (extraParams != null) {
            map.putAll(extraParams);
        }
        host.newsData.params.mAdListener.onDPAdClicked(map);
    }

    @Override
    public void onViewLongClick(View v, AdCard card) {
        AdReporter.getInstance().reportClick(host.adInfo);
        if (host.newsData == null || host.newsData.params == null || host.newsData.params.mAdListener == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("ad_id", host.firstAdCodeId);
        map.put("request_id", ((NativeAdWrapper) card).getAuthor());
        if (extraParams != null) {
            map.putAll(extraParams);
        }
        host.newsData.params.mAdListener.onDPAdClicked(map);
    }
}

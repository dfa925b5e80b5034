/*
 * Adds navigation to FeedNativeData: enterDetail picks a screen from the item's cell type. Type 0
 * opens the news detail activity with a NewsInfo that wraps the item and the widget params. Type
 * 49 opens the draw play activity and passes the ad code ids, scene, listeners and padding from
 * the params when they are present. Any other type, or a null item, does nothing.
 */
package app.news.nativedata;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.act.DPNewsDetailActivity;

import java.util.HashMap;

import app.common.Logger2;
import app.news.model.FeedItem;
import app.news.detail.model.NewsInfo;

public class NewsNativeData extends FeedNativeData {

    public final DPWidgetNewsParams newsParams;

    public NewsNativeData(FeedItem newsItem, String category, DPWidgetNewsParams params) {
        super(newsItem, category);
        this.newsParams = params;
    }

    @Override
    public void enterDetail() {
        // The inherited field is read once, so all later checks work on the same item.
        FeedItem item = this.newsItem;
        if (item == null) {
            return;
        }
        int cellType = item.cellType;
        if (cellType == 0) {
            DPWidgetNewsParams params = this.newsParams;
            if (item != null) {
                Logger2.logDebug("NewsNativeData", "click native news item, start news detail page", null);
                NewsInfo info = new NewsInfo();
                info.loaded = false;
                info.elapsed = 0L;
                info.content = item;
                // The detail page title comes from the item's own category, not from the category
                // passed to the constructor.
                info.titleText = item.category;
                info.params = params;
                DPNewsDetailActivity.start(info);
            }
        } else if (cellType == 49) {
            DPWidgetNewsParams params = this.newsParams;
            Logger2.logDebug("NewsNativeData", "click native news draw video item, start draw video page", null);
            // Without params, the draw page gets empty ad ids and scene, null listeners and map,
            // and a fixed top padding of 64.
            if (params == null) {
                DPDrawPlayActivity.startFromNews(item, "", "", "", null, null, 64.0F, null);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                // end_type is set to "outside" or "inside" from params.mIsOutside and passed to
                // the draw page in the map.
                map.put("end_type", params.mIsOutside ? "outside" : "inside");
                DPDrawPlayActivity.startFromNews(item, params.mNewsDrawAdCodeId, params.mNewsDrawNativeAdCodeId,
                        params.mScene, params.mListener, params.mAdListener, params.mReportTopPadding, map);
            }
        }
    }
}

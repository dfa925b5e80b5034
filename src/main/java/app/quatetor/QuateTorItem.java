/*
 * Wraps one feed item of the text chain so that opening it starts the draw video play page.
 * enterDetail passes the item, the ad code ids from the dynamic config and the params' scene and
 * listeners to DPDrawPlayActivity, then reports a click event with the item and an activation
 * through a reporter built from the request url.
 */
package app.quatetor;

import com.bytedance.sdk.dp.DPWidgetQuateTorParams;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;

import app.dynamic.config.store.DynamicConfigHolder;
import app.init2.ActivateReporter;
import app.news.model.FeedItem;
import app.news.nativedata.FeedNativeData;
import app.util.json.JsonUtils;

/**
 * 文字链的原生数据（点击后进入视频播放页）
 */

public class QuateTorItem extends FeedNativeData {
    public final ActivateReporter tracker;
    public DPWidgetQuateTorParams params;
    public QuateTorItem(FeedItem feedItem, String requestUrl, DPWidgetQuateTorParams params) {
        super(feedItem, requestUrl);
        this.params = params;
        tracker = new ActivateReporter(null, requestUrl, "textlink", null);
    }


    @Override
    public void enterDetail() {
        // With no item nothing is opened and nothing is reported.
        if (newsItem == null) {
            return;
        }
        String string = DynamicConfigHolder.getInstance().config.feedDrawCodeId;
        String string1 = DynamicConfigHolder.getInstance().config.feedDrawNativeCodeId;
        DPDrawPlayActivity.startFromTextLink(newsItem, string, string1, params.mScene, params.mListener, params.mAdListener);
        JsonUtils.reportEvent("video_text_chain", params.mComponentPosition, params.mScene, newsItem, null);
        tracker.reportActivate(params.mScene);
    }
}

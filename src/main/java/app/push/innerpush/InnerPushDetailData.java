/*
 * Native-data entry that opens the draw-play activity for its feed item when enterDetail is
 * called, following the same steps as the PushView click handler. It keeps the params it was given
 * and creates its own ActivateReporter tagged "inapp_push", which records an activation after each
 * launch.
 */
package app.push.innerpush;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;

import app.dynamic.config.store.DynamicConfigHolder;
import app.news.nativedata.FeedNativeData;
import app.news.model.FeedItem;
import app.init2.ActivateReporter;

import app.util.json.JsonUtils;

public class InnerPushDetailData extends FeedNativeData {

    public final DPWidgetInnerPushParams params;
    public final ActivateReporter statsReporter;

    public InnerPushDetailData(FeedItem item, String scene, DPWidgetInnerPushParams innerPushParams) {
        super(item, scene);
        params = innerPushParams;
        statsReporter = new ActivateReporter(null, scene, "inapp_push", null);
    }

    @Override
    public void enterDetail() {
        // Without an item nothing is launched, reported or counted.
        if (newsItem == null) {
            return;
        }
        String ttAdConfigUploadData = DynamicConfigHolder.getInstance().config.feedDrawCodeId;
        String ttAdConfigPrivateKey = DynamicConfigHolder.getInstance().config.feedDrawNativeCodeId;
        // Scene, listener and ad listener come from params, not from the scene passed to the
        // constructor.
        DPDrawPlayActivity.startFromInnerPush(newsItem, ttAdConfigUploadData, ttAdConfigPrivateKey, params.mScene, params.mListener, params.mAdListener);
        JsonUtils.reportEvent("video_inner_push", params.mComponentPosition, params.mScene, newsItem, null);
        statsReporter.reportActivate(params.mScene);
    }
}

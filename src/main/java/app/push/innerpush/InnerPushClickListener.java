/*
 * Handles a tap on a PushView card. It opens the draw-play activity for the view's item, using two
 * ids from the dynamic config and the view's params, and reports a "video_inner_push" event. It
 * records an activation if a tracker is set, then hides the view.
 */
package app.push.innerpush;

import android.view.View;

import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.proguard.push.PushView;

import app.dynamic.config.store.DynamicConfigHolder;
import app.news.model.FeedItem;

import app.util.json.JsonUtils;

public class InnerPushClickListener implements View.OnClickListener {

    public final PushView view;

    public InnerPushClickListener(PushView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        FeedItem data = view.adData;
        String ttAdConfigUploadData = DynamicConfigHolder.getInstance().config.feedDrawCodeId;
        String ttAdConfigPrivateKey = DynamicConfigHolder.getInstance().config.feedDrawNativeCodeId;
        DPDrawPlayActivity.startFromInnerPush(data, ttAdConfigUploadData, ttAdConfigPrivateKey, view.mParams.mScene, view.mParams.mListener, view.mParams.mAdListener);
        JsonUtils.reportEvent("video_inner_push", view.mParams.mComponentPosition, view.mParams.mScene, view.adData, null);
        if (view.eventTracker != null) {
            view.eventTracker.reportActivate(view.mParams.mScene);
        }
        // The animation is cleared before GONE so the view is left hidden with no animation still
        // attached.
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }
}

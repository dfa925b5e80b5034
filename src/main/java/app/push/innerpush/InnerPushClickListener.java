package app.push.innerpush;

import android.view.View;

import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.proguard.push.b;

import app.dynamic.config.store.DynamicConfigHolder;
import app.news.model.FeedItem;

import app.util.helper.JsonUtils;

/**
 * Click path for the push view. InnerPushDetailData.enterDetail repeats the same launch and
 * "video_inner_push" click report.
 */
public class InnerPushClickListener implements View.OnClickListener {

    public final b view;

    public InnerPushClickListener(b view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        FeedItem data = view.o0ooo000;
        String ttAdConfigUploadData = DynamicConfigHolder.getInstance().config.refreshRequested;
        String ttAdConfigPrivateKey = DynamicConfigHolder.getInstance().config.initialized;
        DPDrawPlayActivity.O0O000O(data, ttAdConfigUploadData, ttAdConfigPrivateKey, view.o0000oO.mScene, view.o0000oO.mListener, view.o0000oO.mAdListener);
        JsonUtils.reportClick("video_inner_push", view.o0000oO.mComponentPosition, view.o0000oO.mScene, view.o0ooo000, null);
        if (view.oO0OOOo != null) {
            view.oO0OOOo.reportActivate(view.o0000oO.mScene);
        }
        // Stops any running animation before hiding, so the animation does not keep drawing the
        // view after it is gone.
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }
}

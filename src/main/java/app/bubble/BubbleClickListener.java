/*
 * Handles a tap on the bubble widget by opening the draw video play page and then reporting the
 * click. onClick copies the ad code ids from the dynamic config and the scene and listeners from
 * the view's params into static fields of DPDrawPlayActivity, starts it, then sends a click event
 * and an activation through the reporter BubbleProvider placed on the view.
 */
package app.bubble;

import android.content.Intent;
import android.view.View;

import com.bytedance.sdk.dp.DPWidgetBubbleParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPBubbleListener;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.bucomponent.bubble.DPBubbleView;

import app.common.AppContextHolder;
import app.dynamic.config.store.DynamicConfigHolder;
import app.init2.ActivateReporter;
import app.util.json.JsonUtils;
import app.util.message.MessageBuilder;

public class BubbleClickListener implements View.OnClickListener {
    public final DPBubbleView bubbleView;

    public BubbleClickListener(DPBubbleView bubbleView) {
        this.bubbleView = bubbleView;
    }

    @Override
    public void onClick(View v) {
        String string = DynamicConfigHolder.getInstance().config.feedDrawCodeId;
        String string1 = DynamicConfigHolder.getInstance().config.feedDrawNativeCodeId;
        DPWidgetBubbleParams bubble = this.bubbleView.params;
        String scene = bubble.mScene;
        IDPBubbleListener listener = bubble.mListener;
        IDPAdListener adListener = bubble.mAdListener;
        // 播放页的参数通过静态字段传入
        DPDrawPlayActivity.sAdCodeId = string;
        DPDrawPlayActivity.sNativeAdCodeId = string1;
        DPDrawPlayActivity.sScene = scene;
        DPDrawPlayActivity.sFrom = 7;
        DPDrawPlayActivity.sListener = listener;
        DPDrawPlayActivity.sAdListener = adListener;
        // The static fields above must already be set when the page starts, since nothing else is
        // passed to it. AppContextHolder.context need not be an Activity, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
        MessageBuilder.startActivityWithFlags(AppContextHolder.context, DPDrawPlayActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
        DPWidgetBubbleParams pars = this.bubbleView.params;
        JsonUtils.reportEvent("video_bubble", pars.mComponentPosition, pars.mScene, null, null);
        DPBubbleView bubbleView = this.bubbleView;
        ActivateReporter tracker = bubbleView.reporter;
        String scene1 = bubbleView.params.mScene;
        tracker.reportActivate(scene1);
    }
}

/*
 * Adapts one feed item into native data whose detail action opens the draw play activity.
 * enterDetail copies the item, two ad code ids from the dynamic config, and the scene and
 * listeners from the widget params into the activity's static fields. It then starts the activity
 * as a new task, reports an event with the component position and scene, and records an activation
 * for the scene through a tracker made for each card.
 */
package app.dp.universal.widget;

import android.content.Intent;
import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;

import app.common.AppContextHolder;
import app.dynamic.config.store.DynamicConfigHolder;
import app.init2.ActivateReporter;
import app.news.model.FeedItem;
import app.news.nativedata.FeedNativeData;
import app.util.json.JsonUtils;
import app.util.message.MessageBuilder;

public class FeedCard extends FeedNativeData {
  public final DPWidgetUniversalParams params;
  public final ActivateReporter detailTracker;

  public FeedCard(FeedItem item, String enterfrom, DPWidgetUniversalParams params) {
    super(item, enterfrom);
    this.params = params;
    this.detailTracker = new ActivateReporter(null, enterfrom, "universal_interface", null);
  }

  @Override
  public void enterDetail() {
    FeedItem item = newsItem;
    // With no item, no static field is set and nothing is launched or reported.
    if (item == null) {
      return;
    }
    String userId = DynamicConfigHolder.getInstance().config.feedDrawCodeId;
    String deviceId = DynamicConfigHolder.getInstance().config.feedDrawNativeCodeId;
    String scene = params.mScene;
    IDPNewsListener newsListener = params.mListener;
    IDPAdListener adListener = params.mAdListener;
    // The play activity reads its arguments from these static fields
    DPDrawPlayActivity.sItem = item;
    DPDrawPlayActivity.sAdCodeId = userId;
    DPDrawPlayActivity.sNativeAdCodeId = deviceId;
    DPDrawPlayActivity.sScene = scene;
    DPDrawPlayActivity.sFrom = 14;
    DPDrawPlayActivity.sListener = newsListener;
    DPDrawPlayActivity.sAdListener = adListener;
    // The static fields are shared by every card, so they must be written just before this start;
    // a card entered later overwrites them.
    MessageBuilder.startActivityWithFlags(AppContextHolder.context, DPDrawPlayActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);

    JsonUtils.reportEvent(
        "video_universal_interface", params.mComponentPosition, params.mScene, newsItem, null);
    detailTracker.reportActivate(params.mScene);
  }
}

/*
 * Starts a feed request for the universal widget, one at a time: requesting stays true from
 * dispatch until UniversalRequestCallback clears it on success or error, and calls made in between
 * are ignored.
 */
package app.dp.universal.widget;

import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import app.common.Logger2;
import app.feed.api.ApiClient;
import app.feed.callback.FeedParams;

public class UniversalPresenter {
  public boolean requesting = false;
  public DPWidgetUniversalParams params;
  public UniversalWidget widget;

  public void loadData(IDPWidgetFactory.Callback callback) {
    // A null callback only logs; no request starts and the flag is left unchanged.
    if (callback == null) {
      Logger2.logDebug("UniversalPresenter", "UniversalPresenter IDPWidgetFactory.Callback is null", null);
    } else if (!requesting) {
      requesting = true;
      if (params != null && params.mListener != null) {
        params.mListener.onDPRequestStart(null);
        Logger2.logDebug("UniversalPresenter", "onDPRequestStart", null);
      }

      ApiClient client = ApiClient.getInstance();
      UniversalRequestCallback requestCallback = new UniversalRequestCallback(this, callback);
      // This local shadows the field, so this.params below is the widget params, which must be
      // non-null at this point.
      FeedParams params = FeedParams.newDefault();
      params.url = "open_sv_daoliu_card";
      params.title = "video_universal_interface";
      params.summary = this.params.mScene;
      params.pageIndex = this.params.mArticleLevel.getLevel();
      client.dispatchRequest(requestCallback, params, null);
    }
  }
}

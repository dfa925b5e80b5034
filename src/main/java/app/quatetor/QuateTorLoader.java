/*
 * Starts the text chain feed request and guards against overlapping requests with the loading
 * flag, which QuateTorCallback clears on both success and error. params must be set before load,
 * since the scene and article level are read from it, and provider must be set for the callback to
 * store the results.
 */
package app.quatetor;

import com.bytedance.sdk.dp.DPWidgetQuateTorParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import app.common.Logger2;
import app.feed.api.ApiClient;
import app.feed.callback.FeedParams;

public class QuateTorLoader {
    public boolean loading = false;
    public QuateTorProvider provider;
    public DPWidgetQuateTorParams params;

    public void load(IDPWidgetFactory.Callback callback) {
        // Only one request runs at a time. Repeat calls are dropped until QuateTorCallback clears
        // loading.
        if (loading) return;
        loading = true;
        IDPDrawListener listener;
        if (params != null && (listener = params.mListener) != null) {
            listener.onDPRequestStart(null);
            Logger2.logDebug("TextLinkPresenter", "onDPRequestStart", null);
        }
        ApiClient apiClient = ApiClient.getInstance();
        QuateTorCallback requestCallback = new QuateTorCallback(this, callback);
        // The request carries fixed category and event values, the scene as summary and the
        // article level as page index.
        FeedParams feedParams = FeedParams.newDefault();
        feedParams.url = "open_sv_daoliu_card";
        feedParams.title = "video_text_chain";
        feedParams.summary = params.mScene;
        feedParams.pageIndex = params.mArticleLevel.getLevel();
        apiClient.dispatchRequest(requestCallback, feedParams, null);
    }
}

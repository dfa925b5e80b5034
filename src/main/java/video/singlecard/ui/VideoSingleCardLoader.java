/*
 * Starts one request for a single-card video. It derives a scene from the params and packs a fresh
 * LoadState with that scene, the params and the type. It tells the host listener that the request
 * has started, builds the request fields and dispatches them with a CardLoadCallback. That
 * callback later clears the loading flag and delivers the card or the error.
 */
package video.singlecard.ui;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import app.feed.api.ApiClient;
import app.common.Logger2;
import app.feed.callback.FeedParams;
import app.util.json.JsonUtils;

public class VideoSingleCardLoader {
    public String scene;

    public void load(DPWidgetVideoSingleCardParams params, IDPWidgetFactory.Callback callback, int type) {
        // Null params are treated as an empty scene; whenever normalizing yields an empty scene, a
        // fixed default scene is used instead, so the field is never empty after this step.
        scene = JsonUtils.normalizeScene(params == null ? "" : params.mScene);
        if (TextUtils.isEmpty(scene)) {
            scene = "open_sv_daoliu_card";
        }
        LoadState state = new LoadState();
        state.type = type;
        state.params = params;
        state.scene = scene;

        // A null callback ends the load after logging, before the loading flag is set or the host
        // is notified.
        if (callback == null) {
            Logger2.logDebug("VideoSingleCardPresenter","VideoSingleCardPresenter IDPWidgetFactory.Callback is null", null);
            return;
        }
        if (state.loading) {
            return;
        }
        state.loading = true;
        if (params != null && params.mListener != null) {
            params.mListener.onDPRequestStart(null);
            Logger2.logDebug("VideoSingleCardPresenter", "onDPRequestStart", null);
        }

        // The type picks the request title the same way the card's mode picks its show event, so
        // type 0 means the pop variant.
        String title = state.type == 0 ? "video_pop" : "video_single_card";
        FeedParams fields = FeedParams.newDefault();
        fields.title = title;
        fields.url = state.scene;
        DPWidgetVideoSingleCardParams produce = state.params;
        // Without params, only the default fields plus the title and scene are sent.
        if (produce != null) {
            fields.summary = produce.mScene;
            fields.scale = produce.mCoverWidth;
            fields.ratio = produce.mCoverHeight;
        }
        // The state goes into the callback, which clears its loading flag when the response or
        // error arrives.
        ApiClient.getInstance().dispatchRequest(
                new CardLoadCallback(state, callback),
                fields,
                null
        );
    }
}

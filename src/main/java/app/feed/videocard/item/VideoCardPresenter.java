/*
 * Starts loading a video card for the given params. It first settles a scene name and builds two
 * TabConfig ad requests, a card ad and an inner ad, both keyed by the params' hash code, and hands
 * them to AdManager. It then fills a VideoCardPresenter2 with the params and both requests. When a
 * callback is given, that object's listener is registered on the event bus and the feed request is
 * sent through ApiClient. The response goes to a VideoCardRequestHandler built with that callback
 * and the size. The fields keep the values from the most recent bind.
 */
package app.feed.videocard.item;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import app.ad.widget.card.AdManager;
import app.ad.widget.card.TabConfig;
import app.common.AppContextHolder;
import app.common.Logger2;
import app.common.ScreenUtils2;
import app.draw.comment.DrawConfigHolder;
import event.bus.EventBus;
import app.feed.api.ApiClient;
import app.feed.callback.FeedParams;
import app.util.json.JsonUtils;

public final class VideoCardPresenter {
    public TabConfig adRequest;
    public TabConfig innerAdRequest;
    public DPWidgetVideoCardParams cardParams;
    public String sceneName;

    public void bind(DPWidgetVideoCardParams params, IDPWidgetFactory.Callback callback, int size) {
        this.cardParams = params;
        // Null params normalise an empty scene; if the result is empty, the fixed default scene
        // name is used.
        this.sceneName = JsonUtils.normalizeScene(params == null ? "" : cardParams.mScene);
        if (TextUtils.isEmpty(sceneName)) {
            sceneName = "open_sv_daoliu_card";
        }

        String aDName = cardParams == null ? "" : params.mVideoCardAdCodeId;
        TabConfig tabConfig = new TabConfig(cardParams == null ? "" : cardParams.mScene);
        tabConfig.name = aDName;
        tabConfig.extras = null;
        tabConfig.tag = sceneName;
        // The hash code becomes the key shared with the inner request and with
        // VideoCardHolder.destroy; null params give 0.
        tabConfig.type = cardParams == null ? 0 : cardParams.hashCode();
        if (cardParams != null) {
            // Both sizes come from the size argument and the card height; with null params they
            // keep their defaults.
            tabConfig.index = VideoCardAdItem.computeWidth(size, cardParams.mCardHeight);
            tabConfig.flags = VideoCardAdItem.computeHeight(size, cardParams.mCardHeight);
        }
        adRequest = tabConfig;
        // prepare registers the request and listener under type 2 before requestAd starts loading
        // it.
        AdManager.getInstance().prepare(2, adRequest, cardParams == null ? null : cardParams.mAdListener);
        AdManager.getInstance().requestAd(adRequest, 0);

        int tp = 1;
        String adId = cardParams == null ? "" : cardParams.mVideoCardInnerAdCodeId;
        String innerNativeAdCodeId = cardParams == null ? "" : cardParams.mVideoCardInnerNativeAdCodeId;
        // The native id replaces the inner id only when both are non-empty. Inner "A" with native
        // "B" gives name "B" and type 4. An empty inner id keeps name "" and type 1, even if a
        // native id is set.
        if (!TextUtils.isEmpty(adId) && !TextUtils.isEmpty(innerNativeAdCodeId)) {
            adId = innerNativeAdCodeId;
            tp = 4;
        }

        int cardId = cardParams == null ? 0 : cardParams.hashCode();
        tabConfig = new TabConfig(cardParams == null ? "" : cardParams.mScene);
        tabConfig.name = adId;
        tabConfig.extras = null;
        tabConfig.type = cardId;
        tabConfig.tag = sceneName;
        // Its return value is unused; the next line reads the static screenWidth field and
        // converts it to dp.
        ScreenUtils2.getScreenWidth(AppContextHolder.context);
        tabConfig.index = ScreenUtils2.pxToDp(ScreenUtils2.screenWidth);
        tabConfig.flags = DrawConfigHolder.computeBottomMargin(0);

        innerAdRequest = tabConfig;
        AdManager.getInstance().load(tp, innerAdRequest, cardParams == null ? null : cardParams.mAdListener);

        VideoCardPresenter2 videoCardPresenter3 = new VideoCardPresenter2();
        videoCardPresenter3.params = cardParams;
        videoCardPresenter3.pendingAdId = cardParams == null ? "" : cardParams.mVideoCardAdCodeId;
        videoCardPresenter3.ad = adRequest;
        videoCardPresenter3.extraAd = innerAdRequest;
        videoCardPresenter3.scene = sceneName;

        // Without a callback, only the ad requests above are issued: no event bus registration and
        // no feed request.
        if (callback == null) {
            Logger2.logDebug("VideoCardPresenter", "IDPWidgetFactory.Callback is null", null);

        } else {
            // The listener is registered before the request is dispatched, so events from that
            // request can reach it.
            EventBus.getInstance().register(videoCardPresenter3.eventListener);
            videoCardPresenter3.adPosition = size;
            videoCardPresenter3.loadCallback = callback;
            // The flag is set before the request goes out, so a second pass through this object
            // does not send it again.
            if (!videoCardPresenter3.waitingFirstAd) {
                videoCardPresenter3.waitingFirstAd = true;
                if (videoCardPresenter3.params != null && videoCardPresenter3.params.mListener != null) {
                    videoCardPresenter3.params.mListener.onDPRequestStart(null);
                    Logger2.logDebug("VideoCardPresenter", "onDPRequestStart", null);

                }

                String action = videoCardPresenter3.adEnabled ? "open" : "refresh";
                String slotId = AdManager.getInstance().getSlotId(videoCardPresenter3.extraAd);

                ApiClient apiClient1 = ApiClient.getInstance();
                VideoCardRequestHandler requestHandler = new VideoCardRequestHandler(videoCardPresenter3, callback, true, size);
                // The FeedParams fields carry the action, scene, inner ad slot id and raw scene,
                // in that order, in author, url, imageUrl and summary.
                FeedParams feedParams = FeedParams.newDefault();
                feedParams.author = action;
                feedParams.url = videoCardPresenter3.scene;
                feedParams.imageUrl = slotId;
                feedParams.summary = videoCardPresenter3.params.mScene;
                apiClient1.dispatchRequest(requestHandler, feedParams, null);
            }
        }
    }
}

/*
 * Receives the result of a video card list request and forwards it to the widget factory callback
 * and to the optional card params listener. On error it stops waiting for the first ad,
 * unregisters the presenter and reports the failure, adding `req_id` when a result is present. On
 * success, an empty list becomes error -3. Otherwise a refresh resets the presenter's slot state.
 * The holder is then sent at once, unless the first ad slot is pending and its ad is not loaded;
 * in that case the result is parked and message 1 is posted later. The listener then gets one map
 * per item.
 */
package app.feed.videocard.item;

import app.ad.widget.card.AdConfig;
import app.ad.widget.card.AdManager;
import app.news.model.FeedItem;
import app.news.model.ItemAuthor;
import app.feed.api.FeedApi;
import app.feed.api.ResultCallback;
import app.content.feed.core.net.response.ApiResponse;
import app.content.feed.core.net.response.FeedListResult;
import app.common.Logger2;
import app.tools.build.outline.Outlines;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理视频卡片列表请求结果
 */
public class VideoCardRequestHandler implements ResultCallback {
    public final IDPWidgetFactory.Callback callback;
    /**
     * When true, the presenter's ad slot state is reset before delivery.
     */
    public final boolean refresh;
    public final int categoryId;
    public final VideoCardPresenter2 presenter;

    public VideoCardRequestHandler(VideoCardPresenter2 presenter, IDPWidgetFactory.Callback callback, boolean refresh, int categoryId) {
        this.callback = callback;
        this.refresh = refresh;
        this.categoryId = categoryId;
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String message, Object extra) {
        // A non-`FeedListResult` extra throws here; a null one leads to a null map for the
        // listener.
        ApiResponse result = (FeedListResult) extra;
        Outlines.appendTextAndLog(message, Outlines.startBuilder("video card error: ", code, ", "), "VideoCardPresenter", null);
        // Clearing the wait flag and unregistering first matches the immediate success path, so no
        // deferred delivery is expected afterwards.
        presenter.waitingFirstAd = false;
        VideoCardPresenter2.unregisterListener(presenter);
        callback.onError(code, message);
        DPWidgetVideoCardParams params = presenter.params;
        if (params != null && params.mListener != null) {
            if (result == null) {
                params.mListener.onDPRequestFail(code, message, null);
                Logger2.logDebug("VideoCardPresenter", Outlines.appendPairToString(new StringBuilder().append("onDPRequestFail: code = "), code, ", msg = ", message), null);
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("req_id", result.requestId);
                params.mListener.onDPRequestFail(code, message, map);
                StringBuilder builder = new StringBuilder();
                builder.append("onDPRequestFail: code = ");
                Outlines.appendParts(builder, code, ", msg = ", message, ", map = ");
                Outlines.appendObjectAndLog(map, builder, "VideoCardPresenter", null);
            }
        }
    }

    @Override
    public void onSuccess(Object it) {
        FeedListResult result = (FeedListResult) it;
        // Set on every success, even an empty one.
        presenter.adEnabled = false;
        List<FeedItem> list = result.getData();
        Logger2.logDebug("VideoCardPresenter", Outlines.newBuilder("video card response: ").append(list.size()).toString(), null);
        // An empty list stops here: presenter state is untouched and the card listener is not
        // told.
        if (list.size() == 0) {
            callback.onError(-3, FeedApi.getErrorMessage(-3));
        } else {
            if (refresh) {
                // A refresh starts ad slotting over: both slots pending, count zero, and any
                // parked result dropped.
                presenter.firstSlotPending = true;
                presenter.followSlotPending = true;
                presenter.itemCount = 0;
                presenter.pendingHolder = null;
            }
            // Send now unless the first slot is still pending and the slot 0 ad is not loaded; for
            // example, a refresh with no loaded ad defers.
            if (!presenter.firstSlotPending || AdManager.getInstance().isAdLoaded(presenter.ad, 0)) {
                VideoCardPresenter2.unregisterListener(presenter);
                presenter.waitingFirstAd = false;
                // The holder gets a copy of the raw list plus the list after invalid ads are
                // filtered and placeholders inserted.
                callback.onSuccess(new VideoCardHolder(new ArrayList<>(list),
                        presenter.insertPlaceholders(presenter.filterInvalidAds(list)),
                        presenter.params, categoryId, presenter.ad, presenter.scene));
            } else {
                // 首个广告未就绪，延迟发送结果
                presenter.pendingHolder = new VideoCardPresenter2.PlaceholderHolder(refresh, result);
                // The delay is the configured first-ad delay plus 500 ms, so 1000 gives 1500 ms;
                // the parked refresh flag and result let the handler build the holder later.
                presenter.handler.sendEmptyMessageDelayed(1, AdConfig.getInstance().getFirstAdDelay() + 500L);
            }
            // The listener is notified whether delivery was immediate or deferred.
            DPWidgetVideoCardParams params = presenter.params;
            if (params != null && params.mListener != null) {
                List<FeedItem> itemList = result.getData();
                if (itemList.isEmpty()) {
                    params.mListener.onDPRequestFail(-3, FeedApi.getErrorMessage(-3), null);
                    Outlines.appendIntAndLog(-3, new StringBuilder().append("onDPRequestFail: code = -3, msg = "), "VideoCardPresenter", null);
                } else {
                    ArrayList<Map<String, Object>> mapList = new ArrayList<>();
                    HashMap<String, Object> baseMap = new HashMap<>();
                    for (FeedItem feedItem : itemList) {
                        baseMap.put("req_id", result.requestId);
                        baseMap.put("group_id", feedItem.groupId);
                        baseMap.put("video_size", Outlines.putItemEntries(baseMap, "title", feedItem.title, feedItem, "video_duration"));
                        baseMap.put("category", feedItem.category);
                        ItemAuthor author = feedItem.author;
                        if (author != null) {
                            baseMap.put("author_name", author.name);
                        }
                        baseMap.put("content_type", feedItem.getContentType());
                        baseMap.put("is_stick", feedItem.sticky);
                        // `baseMap` is replaced by what `addMapAndCreateNext` returns after each
                        // item, and `mapList` is filled only through that call.
                        baseMap = Outlines.addMapAndCreateNext(baseMap, "cover_list", feedItem.coverList, mapList, baseMap);
                    }
                    params.mListener.onDPRequestSuccess(mapList);
                    // The loop index advances by what `appendLogAndAdvance` returns with step 1,
                    // logging each map with its index.
                    for (int i = 0; i < mapList.size(); ) {
                        StringBuilder builder = Outlines.startBuilder("onDPRequestSuccess i = ", i, ", map = ");
                        i = Outlines.appendLogAndAdvance(mapList.get(i), builder, "VideoCardPresenter", null, i, 1);
                    }
                }
            }
        }
    }
}

/*
 * Receives the result of one feed request started by LiveCardPresenter.loadFeed and updates that
 * presenter's state. Both paths clear the presenter's loading flag. Both report time and status
 * through FeedLoadReporter when a reporter is set, and notify the card params listener when one
 * exists. onError passes null items to the data callback. onSuccess switches to load-more mode,
 * then either delivers the items at once or leaves them in pendingResult for the presenter's
 * message 1. It finally turns each item into a map for onDPRequestSuccess.
 */
package app.dp.livecard.ui;

import android.os.SystemClock;

import com.bytedance.sdk.dp.DPWidgetLiveCardParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.ad.widget.card.AdManager;
import app.common.Logger2;
import app.feed.api.FeedApi;
import app.feed.api.ResultCallback;
import app.feed.config.FeedManager;
import app.content.feed.core.net.response.ApiResponse;
import app.content.feed.core.net.response.FeedListResult;
import app.news.model.FeedItem;
import app.news.model.ItemAuthor;
import app.util.message.MessageBuilder;
import event.bus.EventBus;
import event.bus.EventSubscriber;

public class LiveCardRequestCallback implements ResultCallback {
    /**
     * Passed through to onDataLoaded; on success a true value also resets the held-page state.
     */
    public final boolean isRefresh;
    public final LiveCardPresenter presenter;

    public LiveCardRequestCallback(LiveCardPresenter presenter, boolean isRefresh) {
        this.presenter = presenter;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onError(int code, String msg, Object result) {
        // May be null; it is used only for its requestId.
        ApiResponse response = (FeedListResult) result;
        MessageBuilder.logStringError(msg, MessageBuilder.newBuilderIntSandwich("news error: ", code, ", "), "LiveCardPresenter", null);
        this.presenter.loading = false;
        LiveCardPresenter.RequestTime requestTime;
        LiveCardPresenter liveCardPresenter = this.presenter;
        if (liveCardPresenter.reporter != null) {
            // Same key loadFeed stored, since this object's hashCode was used there; if no entry
            // exists a new one with startTime 0 is made, so cost_time becomes the whole
            // elapsedRealtime value.
            requestTime = liveCardPresenter.getOrCreateRequestTime(hashCode());
            liveCardPresenter.requestTimes.remove(Integer.valueOf(hashCode()));
            // Example: started at 12000 ms elapsed and failed at 12400 ms, so cost_time is 400 and
            // status is the error code.
            liveCardPresenter.reporter.reportLoad(SystemClock.elapsedRealtime() - requestTime.startTime, requestTime.actionType, code, liveCardPresenter.cardParams == null ? "" : liveCardPresenter.cardParams.mScene);
        }
        LiveCardDataCallback liveCardDataCallback = (LiveCardDataCallback) liveCardPresenter.value;
        if (liveCardDataCallback != null) {
            // Null items tell the view the load failed.
            liveCardDataCallback.onDataLoaded(this.isRefresh, null);
        }
        DPWidgetLiveCardParams dPWidgetLiveCardParams = this.presenter.cardParams;
        if (dPWidgetLiveCardParams != null && dPWidgetLiveCardParams.mListener != null) {
            // Without a response there is no request id, so the listener gets a null map.
            if (response == null) {
                liveCardPresenter.cardParams.mListener.onDPRequestFail(code, msg, null);
                Logger2.logDebug("LiveCardPresenter", MessageBuilder.appendIntTwoStrings(new StringBuilder().append("onDPRequestFail: code = "), code, ", msg = ", msg), null);
                return;
            }
            HashMap<String, Object> sundry = new HashMap<>();
            sundry.put("req_id", response.requestId);
            this.presenter.cardParams.mListener.onDPRequestFail(code, msg, sundry);
            StringBuilder builder = new StringBuilder();
            builder.append("onDPRequestFail: code = ");
            MessageBuilder.appendIntAndStrings(builder, code, ", msg = ", msg, ", map = ");
            MessageBuilder.logMapError(sundry, builder, "LiveCardPresenter", null);
        }
    }

    @Override
    public void onSuccess(Object result) {
        boolean isStyleOne;
        FeedListResult feedListResult = (FeedListResult) result;
        LiveCardPresenter liveCardPresenter = this.presenter;
        // Any later loadFeed now sends "loadmore" with action type 2.
        liveCardPresenter.firstPage = false;
        Logger2.logDebug("LiveCardPresenter", MessageBuilder.newBuilderFrom("news response: ").append(feedListResult.getData().size()).toString(), null);
        liveCardPresenter.loading = false;
        // A refresh discards any page still held from an earlier request and turns the hold-back
        // delay back on.
        if (this.isRefresh) {
            liveCardPresenter.adDelayEnabled = true;
            Objects.requireNonNull(liveCardPresenter);
            liveCardPresenter.pendingResult = null;
        }
        LiveCardPresenter.RequestTime requestTime;
        if (liveCardPresenter.reporter != null) {
            requestTime = liveCardPresenter.getOrCreateRequestTime(hashCode());
            liveCardPresenter.requestTimes.remove(Integer.valueOf(hashCode()));
            liveCardPresenter.reporter.reportLoad(SystemClock.elapsedRealtime() - requestTime.startTime, requestTime.actionType, 0, liveCardPresenter.cardParams == null ? "" : liveCardPresenter.cardParams.mScene);
        }
        // Feed config mode 1 always takes the immediate delivery branch.
        isStyleOne = FeedManager.getInstance().config.mode == 1;
        // Delivers now when mode is 1, the hold-back is off, or AdManager.shouldShow already
        // agrees for this channel; for example mode 0, delay on and shouldShow false takes the
        // else branch.
        if (isStyleOne || !liveCardPresenter.adDelayEnabled || AdManager.getInstance().shouldShow(liveCardPresenter.channelInfo, 0)) {
            EventBus eventBus = EventBus.getInstance();
            EventSubscriber subscriber = liveCardPresenter.eventListener;
            Objects.requireNonNull(eventBus);
            try {
                // The page is delivered directly, so the event is no longer awaited.
                eventBus.subscribers.remove(subscriber);
            } catch (Throwable ignored) {
                // a failed removal is ignored
            }
            liveCardPresenter.loading = false;
            LiveCardDataCallback liveCardDataCallback = (LiveCardDataCallback) liveCardPresenter.value;
            if (liveCardDataCallback != null) {
                liveCardDataCallback.onDataLoaded(this.isRefresh, liveCardPresenter.toObjectList(feedListResult.getData()));
            }
        } else {
            // hold the result back until the ad event arrives or the delay runs out
            liveCardPresenter.pendingResult = new LiveCardPresenter.PendingResult(this.isRefresh, feedListResult);
            // If a matching event comes first, eventListener replaces this wait with an immediate
            // message 1; either way onMessage does the delivery.
            liveCardPresenter.handler.sendEmptyMessageDelayed(1, 500L);
        }
        // Runs in both branches above, even while the page is still held back.
        if (liveCardPresenter.cardParams == null || liveCardPresenter.cardParams.mListener == null) {
            return;
        }
        List<FeedItem> items = feedListResult.getData();
        // An empty page reaches the listener as failure -3, not as success.
        if (items.isEmpty()) {
            liveCardPresenter.cardParams.mListener.onDPRequestFail(-3, FeedApi.getErrorMessage(-3), null);
            MessageBuilder.logErrorWithCode(-3, new StringBuilder().append("onDPRequestFail: code = -3, msg = "), "LiveCardPresenter", null);
            return;
        }
        ArrayList<Map<String, Object>> arrayList = new ArrayList<>();
        HashMap<String, Object> sundry = new HashMap<>();
        // Each item's fields go into sundry; the map returned by MessageBuilder.putListAndAddMap
        // is the one the next item fills.
        for (FeedItem feedItem : items) {
            sundry.put("req_id", feedListResult.requestId);
            sundry.put("group_id", feedItem.groupId);
            sundry.put("video_size", MessageBuilder.putAndReturnLong(sundry, "title", feedItem.title, feedItem, "video_duration"));
            sundry.put("category", feedItem.category);
            ItemAuthor itemAuthor = feedItem.author;
            // author_name is added only for items that have an author.
            if (itemAuthor != null) {
                sundry.put("author_name", itemAuthor.name);
            }
            sundry.put("content_type", feedItem.getContentType());
            sundry.put("is_stick", Boolean.valueOf(feedItem.sticky));
            sundry = MessageBuilder.putListAndAddMap(sundry, "cover_list", feedItem.coverList, (ArrayList) arrayList, sundry);
        }
        liveCardPresenter.cardParams.mListener.onDPRequestSuccess(arrayList);
        // Logs each map; the loop index advances to whatever MessageBuilder.logMapAndSum returns
        // when given i and 1.
        for (int i = 0; i < arrayList.size(); i = MessageBuilder.logMapAndSum(arrayList.get(i), MessageBuilder.newBuilderIntSandwich("onDPRequestSuccess i = ", i, ", map = "), "LiveCardPresenter", null, i, 1)) {
        }
    }
}

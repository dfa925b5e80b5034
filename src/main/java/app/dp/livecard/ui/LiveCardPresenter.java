/*
 * Loads pages of feed items and hands them to a LiveCardDataCallback, optionally holding a page
 * back until a matching event or a 500 ms timeout. set stores the callback and subscribes
 * eventListener. loadFeed runs one request at a time and records its start in requestTimes under
 * the request callback's hashCode. LiveCardRequestCallback then either delivers the page at once
 * or parks it in pendingResult and posts message 1, which eventListener can send early and
 * onMessage turns into delivery on the main looper. clear drops the callback, the subscription and
 * every queued message.
 */
package app.dp.livecard.ui;

import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bytedance.sdk.dp.DPWidgetLiveCardParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import app.ad.widget.card.AdManager;
import app.ad.widget.card.TabConfig;
import app.common.Logger2;
import app.common.WeakHandler;
import app.dp.bridge.LiveServiceBridge;
import app.dynamic.config.value.StringValue;
import app.feed.api.ApiClient;
import app.feed.callback.FeedParams;
import app.content.feed.core.net.response.FeedListResult;
import app.live.widget.entrance.LiveCallback;
import app.net.holder.AbstractHolder;
import app.net.holder.Holder;
import app.net.holder.Payload;
import app.news.model.FeedItem;
import event.bus.EventBus;
import event.bus.EventSubscriber;
import event.bus.PendingEvent;

public class LiveCardPresenter extends AbstractHolder implements Holder, WeakHandler.Callback2 {
    public DPWidgetLiveCardParams cardParams;
    public TabConfig channelInfo;
    /**
     * Value a StringValue event must equal for eventListener to release the held page; while it is
     * null every event is ignored.
     */
    public String pendingKey;
    /**
     * Page held back by LiveCardRequestCallback.onSuccess; set back to null once onMessage
     * delivers it or a refresh succeeds.
     */
    public PendingResult pendingResult;
    public FeedLoadReporter reporter;
    /**
     * Set by loadFeed and reset by both callback paths and by onMessage; while true, loadFeed
     * returns without sending anything.
     */
    public boolean loading = false;
    /**
     * When false, onSuccess delivers pages at once instead of holding them; a successful refresh
     * sets it back to true.
     */
    public boolean adDelayEnabled = true;
    /**
     * Chooses what loadFeed sends: true gives "open" with action type 0, false gives "loadmore"
     * with 2; the first successful response clears it.
     */
    public boolean firstPage = true;
    /**
     * Bound to the main looper, so onMessage runs there whichever thread posts message 1.
     */
    public WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    /**
     * Start time and action type per request, keyed by the hashCode of its
     * LiveCardRequestCallback.
     */
    public Map<Integer, RequestTime> requestTimes = new ConcurrentHashMap<>();
    /**
     * Passed to LiveServiceBridge by refresh; it overrides nothing.
     */
    public final LiveCallback refreshRequest = new LiveCallback() {
    };
    public EventSubscriber eventListener = new EventSubscriber() {
        @Override
        public void onEvent(PendingEvent event) {
            if (event instanceof StringValue) {
                StringValue stringValue = (StringValue) event;
                String str = LiveCardPresenter.this.pendingKey;
                // Events with another value, or any event while no key is set, leave the held page
                // waiting on its timer.
                if (str == null || !str.equals(stringValue.value)) {
                    return;
                }
                // Cancels the 500 ms fallback and then posts message 1 at once, so the held page
                // is delivered a single time, early.
                LiveCardPresenter.this.handler.removeMessages(1);
                EventBus eventBus = EventBus.getInstance();
                Objects.requireNonNull(eventBus);
                try {
                    // Stops further events reaching this listener until set registers it again.
                    eventBus.subscribers.remove(this);
                } catch (Throwable ignored) {
                    // a failed removal is ignored
                }
                LiveCardPresenter.this.handler.sendEmptyMessage(1);
            }
        }
    };

    @Override
    public void set(Payload payload) {
        this.value = (LiveCardDataCallback) payload;
        // Registration is undone in clear, on an immediate delivery in onSuccess, and when the
        // matching event arrives.
        EventBus.getInstance().register(this.eventListener);
    }

    @Override
    public void clear() {
        this.value = null;
        EventBus eventBus = EventBus.getInstance();
        EventSubscriber subscriber = this.eventListener;
        Objects.requireNonNull(eventBus);
        try {
            eventBus.subscribers.remove(subscriber);
        } catch (Throwable ignored) {
            // a failed removal is ignored
        }
        // Clears pending message 1 so a held result is not delivered after clear.
        this.handler.removeCallbacksAndMessages(null);
    }

    public void refresh() {
        Logger2.logInfo("LiveCardPresenter", "loadRefresh");
        LiveServiceBridge.instance.setCallback(this.refreshRequest);
    }

    /**
     * Returns the entry for key i, creating and storing one when absent; a created entry keeps
     * startTime 0 until loadFeed fills it.
     */
    public final RequestTime getOrCreateRequestTime(int i) {
        RequestTime requestTime = this.requestTimes.get(Integer.valueOf(i));
        if (requestTime != null) {
            return requestTime;
        }
        RequestTime requestTime2 = new RequestTime();
        this.requestTimes.put(Integer.valueOf(i), requestTime2);
        return requestTime2;
    }

    public void loadFeed() {
        if (this.loading) {
            return;
        }
        this.loading = true;
        DPWidgetLiveCardParams dPWidgetLiveCardParams = this.cardParams;
        if (dPWidgetLiveCardParams != null && dPWidgetLiveCardParams.mListener != null) {
            this.cardParams.mListener.onDPRequestStart(null);
            Logger2.logDebug("LiveCardPresenter", "onDPRequestStart", null);
        }
        String action = this.firstPage ? "open" : "loadmore";
        int actionType = this.firstPage ? 0 : 2;
        LiveCardRequestCallback liveCardRequestCallback = new LiveCardRequestCallback(this, false);
        // Keyed by this callback's hashCode so the callback can find and remove its own timing
        // entry when it finishes.
        RequestTime requestTime = getOrCreateRequestTime(liveCardRequestCallback.hashCode());
        requestTime.startTime = SystemClock.elapsedRealtime();
        requestTime.actionType = actionType;
        // The action word goes in author and the slot key for channelInfo in imageUrl, while url
        // carries the fixed category name.
        String slotKey = AdManager.getInstance().getSlotKey(this.channelInfo);
        FeedParams feedParams = FeedParams.newDefault();
        feedParams.url = "saas_live_square_sati";
        feedParams.author = action;
        feedParams.imageUrl = slotKey;
        ApiClient.getInstance().dispatchRequest(liveCardRequestCallback, feedParams, null);
    }

    /**
     * Copies the items in order into a new List<Object>; null input gives null, which the view
     * receives as a failed load.
     */
    public final List<Object> toObjectList(List<FeedItem> list) {
        if (list == null) {
            return null;
        }
        ArrayList<Object> arrayList = new ArrayList<>();
        Iterator<FeedItem> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }

    @Override
    public void onMessage(Message message) {
        // message 1 hands a held-back result to the view
        if (message.what == 1) {
            // Removes any duplicate queued message 1 as well.
            this.handler.removeMessages(1);
            this.loading = false;
            // After clear value is null, so a late message delivers nothing.
            if (this.value == null || this.pendingResult == null) {
                return;
            }
            Logger2.logDebug("LiveCardPresenter", "news msg: first ad come", null);
            LiveCardDataCallback liveCardDataCallback = (LiveCardDataCallback) this.value;
            PendingResult pendingResult = this.pendingResult;
            liveCardDataCallback.onDataLoaded(pendingResult.isRefresh, toObjectList(pendingResult.result.getData()));
            this.pendingResult = null;
        }
    }

    public static class RequestTime {
        public long startTime;
        public int actionType;

        public RequestTime() {
        }
    }

    public static class PendingResult {
        public boolean isRefresh;
        public FeedListResult result;

        public PendingResult(boolean isRefresh, FeedListResult result) {
            this.isRefresh = isRefresh;
            this.result = result;
        }
    }
}

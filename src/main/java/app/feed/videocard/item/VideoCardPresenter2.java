/*
 * Prepares video card feed data and delivers it through a factory callback, optionally after
 * waiting for an ad. A StringValue event whose value equals pendingAdId cancels any queued
 * MSG_WAIT_AD, unsubscribes the listener, and posts MSG_WAIT_AD to a main-looper handler.
 * onMessage then builds a VideoCardHolder from pendingHolder's result, with the items filtered and
 * ad placeholders inserted, and passes it to loadCallback. insertPlaceholders keeps its slot
 * counters in fields, so placeholder spacing carries over from one page to the next.
 * unregisterListener detaches the subscriber and drops all handler messages.
 */
package app.feed.videocard.item;

import android.os.Looper;
import android.os.Message;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.content.feed.core.net.response.FeedListResult;
import event.bus.PendingEvent;
import event.bus.EventBus;
import event.bus.EventSubscriber;
import app.dynamic.config.value.StringValue;
import app.news.model.FeedItem;
import app.news.model.Placeholder;
import app.common.Logger2;
import app.common.WeakHandler;

public class VideoCardPresenter2 implements WeakHandler.Callback2 {
    private static final int MSG_WAIT_AD = 1;
    public IDPWidgetFactory.Callback loadCallback;
    public app.ad.widget.card.TabConfig ad;
    public String scene;
    public DPWidgetVideoCardParams params;
    public int adPosition;
    public String pendingAdId;
    public PlaceholderHolder pendingHolder;
    public boolean waitingFirstAd = false;
    /**
     * Cleared once the first-position slot has been evaluated; it is never set back to true here.
     */
    public boolean firstSlotPending = true;
    public boolean followSlotPending = true;
    public int itemCount = 0;
    /**
     * Starts at -1 so the first counted item becomes index 0; it advances for every item and every
     * placeholder.
     */
    public int listIndex = -1;
    public app.ad.widget.card.TabConfig extraAd;
    public boolean adEnabled = true;
    public WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    public EventSubscriber eventListener = new EventSubscriber() {
        @Override
        public void onEvent(PendingEvent eventData) {
            if (eventData instanceof StringValue) {
                StringValue adEvent = (StringValue) eventData;
                // Only the ad id being waited for triggers delivery; other ids are ignored.
                if (null != pendingAdId && pendingAdId.equals(adEvent.value)) {
                    handler.removeMessages(MSG_WAIT_AD);
                    EventBus bus = EventBus.getInstance();
                    try {
                        // Here this is the anonymous subscriber itself, the same object as
                        // eventListener.
                        bus.subscribers.remove(this);
                    } catch (Throwable ignored) {
                    }
                    // Delivery goes through the handler, so onMessage runs on the main looper
                    // rather than inside the bus callback.
                    handler.sendEmptyMessage(MSG_WAIT_AD);
                }
            }
        }
    };

    public static void unregisterListener(VideoCardPresenter2 presenter) {
        EventBus bus = EventBus.getInstance();
        EventSubscriber listener = presenter.eventListener;
        try {
            bus.subscribers.remove(listener);
        } catch (Throwable ignored) {
        }
        // The null token removes every queued callback and message, including a pending
        // MSG_WAIT_AD, so nothing is delivered after this call.
        presenter.handler.removeCallbacksAndMessages(null);
    }

    public final List<FeedItem> filterInvalidAds(List<FeedItem> feedItems) {
        if (null == feedItems || feedItems.isEmpty()) {
            // Null or empty input is returned as the same reference, not as a new list.
            return feedItems;
        }
        List<FeedItem> validItems = new ArrayList<>();
        for (FeedItem feedItem : feedItems) {
            // Drops null entries and entries whose isVideoItem() is true.
            if (null != feedItem && !feedItem.isVideoItem()) {
                validItems.add(feedItem);
            }
        }
        return validItems;
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            case MSG_WAIT_AD:
                // Clears duplicate MSG_WAIT_AD messages so the data is delivered at most once.
                handler.removeMessages(MSG_WAIT_AD);
                waitingFirstAd = false;

                if (null != pendingHolder) {
                    Logger2.logDebug("VideoCardPresenter", "video card msg: first ad come", null);
                    if (null != loadCallback) {
                        EventBus bus = EventBus.getInstance();
                        try {
                            bus.subscribers.remove(eventListener);
                        } catch (Throwable ignored) {
                        }
                        handler.removeCallbacksAndMessages(null);

                        // The holder receives an unfiltered copy of the raw data next to the
                        // filtered list with placeholders inserted.
                        loadCallback.onSuccess(new VideoCardHolder(new ArrayList<>(pendingHolder.result.getData()), insertPlaceholders(filterInvalidAds(pendingHolder.result.getData())), params, adPosition, ad, scene));
                    }
                    // Cleared even when loadCallback is null, so that data is dropped and any
                    // later MSG_WAIT_AD does nothing.
                    pendingHolder = null;
                }
                break;

            default:
                break;
        }
    }

    public final void reportFillFail(int firstPos, int followSep, int followPos) {
        // The reporter is always called, while the listener callback also needs params, its
        // mAdListener and ad all to be non-null.
        app.ad.widget.card.AdReporter.getInstance().reportFillFail(ad, firstPos, followSep, followPos, listIndex);
        if (null != params && null != params.mAdListener && null != ad) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("ad_id", ad.name);
            param.put("ad_first_pos", firstPos);
            param.put("ad_follow_sep", followSep);
            param.put("ad_follow_pos", followPos);

            params.mAdListener.onDPAdFillFail(param);
        }
    }

    public final List<Object> insertPlaceholders(List<FeedItem> items) {
        if (null == items) {
            return null;
        }

        // The three positions are read from FeedManager's config on every call.
        int firstPos = app.feed.config.FeedManager.getInstance().config.firstPos;
        int followSep = app.feed.config.FeedManager.getInstance().config.followSep;
        int followPos = app.feed.config.FeedManager.getInstance().config.followPos;

        // An ad placeholder goes at the first position, then at the follow position,
        // then after every follow separation.
        int placeholderCount = 0;
        // placeholderCount is local, so the limit passed to canInsertPlaceholder counts only this
        // call's placeholders.
        List<Object> array = new ArrayList<>();
        for (FeedItem item : items) {
            itemCount++;
            listIndex++;
            // With firstPos 3, followPos 4, followSep 5 and every insert allowed, the output is i1
            // i2 P i3 i4 i5 P i6 i7 i8 i9 P i10, because the triggering item is counted before
            // itemCount resets to 0.
            if (firstSlotPending && itemCount >= firstPos) {
                // The slot flag is cleared whether or not a placeholder is allowed, so a refused
                // slot isn't retried; itemCount then keeps growing without a reset.
                firstSlotPending = false;

                if (app.ad.widget.card.AdManager.getInstance().canInsertPlaceholder(ad, placeholderCount)) {
                    itemCount = 0;
                    placeholderCount++;
                    // listIndex also advances for the placeholder, so it tracks the position in
                    // the combined list.
                    listIndex++;
                    array.add(new Placeholder());
                } else {
                    reportFillFail(firstPos, followSep, followPos);
                }
            } else if (!firstSlotPending && followSlotPending && itemCount >= followPos - 1) {
                followSlotPending = false;
                if (app.ad.widget.card.AdManager.getInstance().canInsertPlaceholder(ad, placeholderCount)) {
                    itemCount = 0;
                    placeholderCount++;
                    listIndex++;
                    array.add(new Placeholder());
                } else {
                    reportFillFail(firstPos, followSep, followPos);
                }
            } else if (!firstSlotPending && !followSlotPending && itemCount >= followSep - 1) {
                if (app.ad.widget.card.AdManager.getInstance().canInsertPlaceholder(ad, placeholderCount)) {
                    itemCount = 0;
                    placeholderCount++;
                    listIndex++;
                    array.add(new Placeholder());
                } else {
                    reportFillFail(firstPos, followSep, followPos);
                }
            }

            // The item is appended after any placeholder it triggered, so the placeholder comes
            // before it.
            array.add(item);
        }

        return array;
    }

    public static class PlaceholderHolder {
        public FeedListResult result;

        /**
         * The blank argument is not stored.
         */
        public PlaceholderHolder(boolean blank, FeedListResult result) {
            this.result = result;
        }
    }
}

/*
 * Loads grid feed pages, inserts ad placeholders between feed items and passes the result to the
 * attached GridItemCallback view through refresh2. requestData runs one request at a time. On
 * success, if the first ad slot is still open and no ad is ready, the page is held in
 * pendingResult until a matching StringValue event arrives or handler message 1 fires, and
 * onMessage then delivers it. insertAdCards keeps its counters across pages, and only a refresh
 * resets them. set and clear attach and detach the view, the event listener and pending messages.
 */
package app.feed.grid.card;

import android.os.Looper;
import android.os.Message;

import com.bytedance.sdk.dp.DPWidgetGridParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ad.widget.card.AdConfig;
import app.ad.widget.card.AdManager;
import app.ad.widget.card.AdReporter;
import app.ad.widget.card.TabConfig;
import app.net.holder.AbstractHolder;
import app.net.holder.Payload;
import app.net.holder.Holder;
import event.bus.EventBus;
import event.bus.EventSubscriber;
import event.bus.PendingEvent;
import app.dynamic.config.value.StringValue;
import app.news.model.FeedItem;
import app.news.model.Placeholder;
import app.feed.api.ApiClient;
import app.feed.api.FeedApi;
import app.feed.api.ResultCallback;
import app.feed.callback.FeedParams;
import app.content.feed.core.net.response.ApiResponse;
import app.content.feed.core.net.response.FeedListResult;
import app.feed.config.AppSettings;
import app.feed.config.FeedManager;
import app.common.Logger2;
import app.common.WeakHandler;
import app.tools.build.outline.Outlines;

public class GridPresenter extends AbstractHolder implements WeakHandler.Callback2, Holder {
    /**
     * True from the start of a request until its page is delivered or fails, including while a
     * page is held for an ad; requestData ignores calls meanwhile.
     */
    public boolean isLoading = false;
    /**
     * True until the first ad slot is reached. insertAdCards clears it at that slot whether or not
     * an ad fills, and a refresh sets it again.
     */
    public boolean hasMore = true;
    /**
     * True until the first follow-up slot after the first slot has been tried; later slots use the
     * follow separation instead.
     */
    public boolean adPending = true;
    /**
     * Items counted since the last inserted placeholder or since the last refresh; set to 0
     * whenever a placeholder goes in.
     */
    public int itemsSinceAd = 0;
    /**
     * Starts at -1 so the first item counts as 0, grows with every item and placeholder, and is
     * sent with each fill-fail report.
     */
    public int totalItems = -1;
    public WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    public boolean isFirstLoad = true;
    public String channel;
    public TabConfig tabConfig;
    /**
     * Taken from tabConfig.name; the event listener releases a held page only for a StringValue
     * whose value equals it.
     */
    public String requestId;
    public CachedResponse pendingResult;
    public DPWidgetGridParams gridParams;

    @Override
    public void set(Payload view) {
        value = (GridItemCallback) view;
        // This listener is removed once a page is delivered or a matching event arrives. It is
        // registered here and again whenever a page is held.
        EventBus.getInstance().register(requestListener);
        // clear drops all handler messages, so a page held while detached would otherwise never
        // time out; the full delay is posted again here.
        if (isLoading && pendingResult != null) {
            handler.sendEmptyMessageDelayed(1, AdConfig.getInstance().getDelay() + 500L);
        }
    }

    @Override
    public void clear() {
        value = null;
        EventBus eventBus = EventBus.getInstance();
        try {
            eventBus.subscribers.remove(requestListener);
        } catch (Throwable e) {
        }
        // Also drops a pending timeout, so a held page is not delivered while no view is attached.
        handler.removeCallbacksAndMessages(null);
    }

    public final void requestData(boolean isRefresh, boolean isAuto, boolean isPreload) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        if (gridParams != null && gridParams.mListener != null) {
            gridParams.mListener.onDPRequestStart(null);
            Logger2.d("GridPresenter", "onDPRequestStart", null);
        }
        // Stays "open" until the first success, because only onSuccess clears isFirstLoad; after
        // that it is "refresh" or "loadmore".
        String reason = "refresh";
        if (isFirstLoad) {
            reason = "open";
        } else if (!isRefresh) {
            reason = "loadmore";
        }
        ApiClient apiClient = ApiClient.getInstance();
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onError(int code, String msg, Object extra) {
                // The error extra may be null; when present, its request id is passed to the fail
                // listener.
                ApiResponse result = (FeedListResult) extra;
                Logger2.d("GridPresenter", "grid error: " + code + ", " + msg, null);
                isLoading = false;
                if (value != null) {
                    ((GridItemCallback) value).refresh2(code, isRefresh, isPreload, null);
                }
                if (gridParams != null && gridParams.mListener != null) {
                    if (result == null) {
                        gridParams.mListener.onDPRequestFail(code, msg, null);
                        Logger2.d("GridPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg, null);
                    } else {
                        Map<String, Object> adRequest = new HashMap<>();
                        adRequest.put("req_id", result.requestId);
                        gridParams.mListener.onDPRequestFail(code, msg, adRequest);
                        Logger2.d("GridPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg + ", map = " + adRequest, null);
                    }
                }
            }

            @Override
            public void onSuccess(Object data) {
                FeedListResult result = (FeedListResult) data;
                isFirstLoad = false;
                Logger2.d("GridPresenter", "grid response: " + result.getData().size(), null);
                // A refresh resets the ad counters and drops any held page, so ad placement
                // restarts from the top of the new list.
                if (isRefresh) {
                    hasMore = true;
                    adPending = true;
                    itemsSinceAd = 0;
                    pendingResult = null;
                }
                // No first ad available yet: hold the result until one arrives or the delay runs out
                boolean delayedAd = hasMore && !AdManager.getInstance().shouldShowAd(tabConfig, 0);
                // isLoading stays true while the page is held. The listener is removed before it
                // is registered so that it is registered only once, and the timeout is the ad
                // delay plus 500 ms.
                if (delayedAd) {
                    pendingResult = new CachedResponse(isRefresh, isPreload, result);
                    try {
                        EventBus.getInstance().subscribers.remove(requestListener);
                    } catch (Throwable e) {
                    }
                    EventBus.getInstance().register(requestListener);
                    handler.sendEmptyMessageDelayed(1, AdConfig.getInstance().getDelay() + 500L);
                } else {
                    EventBus eventBus = EventBus.getInstance();
                    try {
                        eventBus.subscribers.remove(requestListener);
                    } catch (Throwable e) {
                    }
                    isLoading = false;
                    if (value != null) {
                        ((GridItemCallback) value).refresh2(0, isRefresh, isPreload, insertAdCards(result.getData()));
                    }
                }
                // This reporting runs for held and delivered pages alike, and an empty page is
                // reported as failure code -3 rather than as success.
                if (gridParams != null && gridParams.mListener != null) {
                    List<FeedItem> items = result.getData();
                    if (items.isEmpty()) {
                        gridParams.mListener.onDPRequestFail(-3, FeedApi.getErrorMessage(-3), null);
                        Logger2.d("GridPresenter", "onDPRequestFail: code = -3, msg = " + FeedApi.getErrorMessage(-3), null);
                    } else {
                        List<Map<String, Object>> mapList = new ArrayList<>();
                        HashMap<String, Object> map = new HashMap<>();
                        for (FeedItem item : items) {
                            map.put("req_id", result.requestId);
                            map.put("group_id", item.groupId);
                            map.put("video_size", Outlines.putItemEntries(map, "title", item.title, item, "video_duration"));
                            map.put("category", item.category);
                            if (item.author != null) {
                                map.put("author_name", item.author.name);
                            }
                            map.put("content_type", item.getContentType());
                            map.put("is_stick", item.sticky);
                            map.put("cover_list", item.coverList);
                            mapList.add(map);
                            // A new map is started after each add, so every item gets its own
                            // entry in mapList.
                            map = new HashMap<>();
                        }
                        gridParams.mListener.onDPRequestSuccess(mapList);
                        for (int i = 0; i < mapList.size(); ++i) {
                            Logger2.d("GridPresenter", "onDPRequestSuccess i = " + i + ", map = " + mapList.get(i), null);
                        }
                    }
                }
            }
        };
        // The reason goes in author, the scene in summary and the channel in url, and cursor is
        // "1" for an automatic request and "0" otherwise.
        FeedParams params = FeedParams.newDefault();
        params.author = reason;
        params.summary = this.gridParams.mScene;
        params.url = channel;
        params.cursor = isAuto ? "1" : "0";
        apiClient.dispatchRequest(callback, params, null);
    }

    public void refresh(boolean auto) {
        requestData(true, auto, false);
    }

    /**
     * Returns the items with Placeholder objects inserted before them at ad slots. Example:
     * firstPos 3, followPos 5 and followSep 4 after a refresh give a placeholder before items 3, 7
     * and 10, provided each ad fills. A null list returns null and leaves the counters unchanged.
     */
    public final List<Object> insertAdCards(List<FeedItem> list) {
        if (list == null) {
            return null;
        }
        AppSettings settings = FeedManager.getInstance().config;
        int ad_first_pos = settings.firstPos;
        int ad_follow_sep = settings.followSep;
        int ad_follow_pos = settings.followPos;
        // Card style 2 reads the alt set of positions from the settings.
        if (gridParams != null && gridParams.mCardStyle == 2) {
            ad_first_pos = settings.altFirstPos;
            ad_follow_sep = settings.altFollowSep;
            ad_follow_pos = settings.altFollowPos;
        }
        List<Object> newList = new ArrayList<>();
        int index = 0;
        for (FeedItem item : list) {
            itemsSinceAd += 1;
            totalItems += 1;
            // First slot: hasMore is cleared whether or not an ad fills, so a failed first slot is
            // not retried.
            if (hasMore && itemsSinceAd >= ad_first_pos) {
                hasMore = false;
                // index counts the placeholders added in this call, starting at 0, and is passed
                // to shouldShowAd.
                if (AdManager.getInstance().shouldShowAd(tabConfig, index)) {
                    // The count resets before the current item is appended, so that item counts as
                    // 0; the follow checks compare against the setting minus 1 to account for
                    // this.
                    itemsSinceAd = 0;
                    newList.add(new Placeholder());
                    index += 1;
                    totalItems += 1;
                } else {
                    notifyAdFillFail(ad_first_pos, ad_follow_sep, ad_follow_pos);
                }
            } else if (!hasMore && adPending && itemsSinceAd >= ad_follow_pos - 1) {
                adPending = false;
                if (AdManager.getInstance().shouldShowAd(tabConfig, index)) {
                    itemsSinceAd = 0;
                    newList.add(new Placeholder());
                    index += 1;
                    totalItems += 1;
                } else {
                    notifyAdFillFail(ad_first_pos, ad_follow_sep, ad_follow_pos);
                }
            } else if (!hasMore && !adPending && itemsSinceAd >= ad_follow_sep - 1) {
                if (AdManager.getInstance().shouldShowAd(tabConfig, index)) {
                    itemsSinceAd = 0;
                    newList.add(new Placeholder());
                    index += 1;
                    totalItems += 1;
                } else {
                    notifyAdFillFail(ad_first_pos, ad_follow_sep, ad_follow_pos);
                }
            }
            newList.add(item);
        }
        return newList;
    }

    /**
     * requestId follows the tab name, so set the tab before a request whose page may be held for
     * an ad.
     */
    public void setPageParams(TabConfig tabConfig) {
        this.tabConfig = tabConfig;
        if (tabConfig != null) {
            this.requestId = tabConfig.name;
        }
    }

    /**
     * Always reports the fill failure with the current totalItems; the ad listener is told only
     * when both it and tabConfig are present.
     */
    public final void notifyAdFillFail(int ad_first_pos, int ad_follow_sep, int ad_follow_pos) {
        AdReporter.getInstance().reportFillFail(tabConfig, ad_first_pos, ad_follow_sep, ad_follow_pos, totalItems);
        if (gridParams != null && gridParams.mAdListener != null && tabConfig != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("ad_id", tabConfig.name);
            map.put("ad_first_pos", ad_first_pos);
            map.put("ad_follow_sep", ad_follow_sep);
            map.put("ad_follow_pos", ad_follow_pos);
            gridParams.mAdListener.onDPAdFillFail(map);
        }
    }

    /**
     * Releases a held page early: a matching event cancels the timeout, unregisters this listener
     * and posts message 1 at once.
     */
    public EventSubscriber requestListener = new EventSubscriber() {
        @Override
        public void onEvent(PendingEvent event) {
            if (event instanceof StringValue) {
                StringValue value = (StringValue) event;
                if (requestId != null && requestId.equals(value.value)) {
                    // Removing the queued timeout first keeps the held page from being delivered
                    // twice.
                    handler.removeMessages(1);
                    EventBus eventBus = EventBus.getInstance();
                    try {
                        eventBus.subscribers.remove(this);
                    } catch (Throwable e) {
                    }
                    handler.sendEmptyMessage(1);
                }
            }
        }
    };

    @Override
    public void onMessage(Message msg) {
        // Handles both the timeout and the early release. isLoading is cleared in either case; the
        // held page is delivered and dropped only when a view is attached.
        if (msg.what == 1) {
            handler.removeMessages(1);
            isLoading = false;
            if (value != null && pendingResult != null) {
                Logger2.d("GridPresenter", "FeedApi.onApiSuccess: first ad come", null);
                ((GridItemCallback) value).refresh2(0, pendingResult.isRefresh, pendingResult.isPreload, insertAdCards(pendingResult.response.getData()));
                pendingResult = null;
            }
        }
    }

    /**
     * Holds a page waiting for its first ad, together with the refresh and preload flags needed to
     * deliver it later through refresh2.
     */
    public static class CachedResponse {
        public boolean isPreload;
        public FeedListResult response;
        public boolean isRefresh;

        public CachedResponse(boolean isRefresh, boolean isPreload, FeedListResult response) {
            this.isRefresh = isRefresh;
            this.isPreload = isPreload;
            this.response = response;
        }
    }
}

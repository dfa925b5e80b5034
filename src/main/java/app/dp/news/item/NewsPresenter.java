/*
 * Loads pages of news feed items for one tab and decides where ad slots (Placeholder entries) go
 * among them. requestNews builds FeedParams and dispatches them through ApiClient with a callback.
 * On success, that callback either hands the list, with slots added by insertAdPlaceholders,
 * straight to the attached NewsTabsCallback, or parks it in pendingFirstAd until the first ad is
 * ready. Readiness comes as a StringValue event equal to adId on the EventBus, or as a delayed
 * handler message 1; both end in onMessage. isLoading blocks overlapping requests, and clear
 * detaches the view and drops queued messages.
 */
package app.dp.news.item;

import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bytedance.sdk.dp.DPWidgetNewsParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import android.text.TextUtils;
import app.ad.widget.card.AdConfig;
import app.ad.widget.card.AdManager;
import app.ad.widget.card.AdReporter;
import app.ad.widget.card.TabConfig;
import app.feed.api.ApiClient;
import app.feed.api.FeedApi;
import app.feed.api.ResultCallback;
import app.common.AppContextHolder;
import app.common.Logger2;
import app.common.ScreenUtils2;
import app.common.WeakHandler;
import app.feed.config.FeedManager;
import event.bus.EventBus;
import event.bus.EventSubscriber;
import event.bus.PendingEvent;
import app.net.holder.AbstractHolder;
import app.net.holder.Holder;
import app.net.holder.Payload;
import app.news.model.FeedItem;
import app.news.model.ImageInfo;
import app.news.model.Placeholder;
import app.feed.callback.FeedParams;
import app.content.feed.core.net.response.ApiResponse;
import app.content.feed.core.net.response.FeedListResult;
import app.dynamic.config.value.StringValue;

public class NewsPresenter extends AbstractHolder implements Holder, WeakHandler.Callback2 {
    /**
     * Page number sent with each request: reset to 1 on the first load, incremented on every pull
     * refresh, left unchanged for load-more.
     */
    public int pageIndex = 1;
    /**
     * Set when a request starts; cleared only in onError, on immediate delivery in onSuccess, or
     * in onMessage.
     */
    public boolean isLoading = false;
    public Map<String, Object> extraParams;

    /**
     * Placement state kept across pages: adBeforeFirst until the first slot is decided,
     * adAfterFirst until the second one. A pull refresh resets both flags and the counter below.
     */
    public boolean adBeforeFirst = true;
    public boolean adAfterFirst = true;
    /**
     * Feed items counted since the last inserted slot; not reset when a slot is refused.
     */
    public int itemsSinceAd = 0;
    /**
     * Running position of delivered entries, slots included; starts at -1 so the first item is 0.
     * Passed to fill-fail reports.
     */
    public int itemIndex = -1;
    public DPWidgetNewsParams newsParams;
    public TabConfig adRequest;

    public String channel;
    public boolean isFirstLoad = true;
    public boolean isPreloaded = false;
    public FeedLoadReporter statsReporter;
    public boolean singleTab;
    public Payload view;
    public String adId;

    /**
     * Bound to the main looper; message code 1 is the only one onMessage acts on.
     */
    public WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    /**
     * Page held back until the first ad is ready; null when nothing is waiting.
     */
    public PendingFirstAd pendingFirstAd;

    /**
     * Timing entries keyed by each request's callback hash code. Inside the anonymous callback,
     * this.hashCode() is the callback's own, so the lookups match the key used at dispatch.
     */
    public Map<Integer, PendingRequest> pendingRequests = new ConcurrentHashMap<>();

    /**
     * When the event value equals adId, cancels the pending timeout, takes itself off the bus and
     * posts message 1 at once, so onMessage delivers the parked page now.
     */
    public EventSubscriber adListener = new EventSubscriber() {
        @Override
        public void onEvent(PendingEvent event) {
            if (event instanceof StringValue) {
                StringValue stringValue = (StringValue) event;
                if (adId != null && adId.equals(stringValue.value)) {
                    handler.removeMessages(1);
                    EventBus eventBus = EventBus.getInstance();
                    try {
                        eventBus.subscribers.remove(this);
                    } catch (Throwable ignored) {
                    }
                    handler.sendEmptyMessage(1);
                }
            }
        }
    };

    @Override
    public void set(Payload view) {
        // The cast means any Payload that is not a NewsTabsCallback throws ClassCastException
        // here.
        this.view = (NewsTabsCallback) view;
        EventBus.getInstance().register(adListener);
    }

    @Override
    public void clear() {
        this.view = null;
        EventBus eventBus = EventBus.getInstance();
        try {
            eventBus.subscribers.remove(adListener);
        } catch (Throwable ignored) {
        }
        // Passing null drops every queued message, so a parked page is never delivered to a
        // detached view.
        handler.removeCallbacksAndMessages(null);
    }

    public void setAdRequest(TabConfig adRequest) {
        // With no config given but newsParams present, builds one from newsParams and starts an ad
        // request with it. Otherwise it stores the given value, which may be null.
        if (adRequest == null && newsParams != null) {
            TabConfig tabConfig = new TabConfig(newsParams.mScene);
            tabConfig.name = newsParams.mNewsListAdCodeId;
            tabConfig.extras = extraParams;
            tabConfig.type = newsParams.hashCode();
            tabConfig.tag = channel;
            ScreenUtils2.initScreenSize(AppContextHolder.context);
            // Usable width in dp: for example, a 360 dp screen with mPadding 16 gives 360 - 32 =
            // 328.
            tabConfig.index = ScreenUtils2.pxToDp(ScreenUtils2.screenWidth)
                    - newsParams.mPadding * 2;
            tabConfig.flags = 0;
            this.adRequest = tabConfig;
            AdManager.getInstance().requestAd(2, this.adRequest,
                    newsParams == null ? null : newsParams.mAdListener);
        } else {
            this.adRequest = adRequest;
        }
        if (this.adRequest != null) {
            // adListener compares incoming event values against this name.
            adId = this.adRequest.name;
        }
    }

    /**
     * Chooses the load kind first. A first load uses page 1, "open", type 0; a pull refresh moves
     * to the next page with "refresh", type 1; anything else is "loadmore", type 2. requestType 1
     * or 2 dispatches the request; other values send nothing.
     */
    public final void requestNews(boolean isPullRefresh, String requestChannel, final int requestType) {
        // 如果正在请求则直接返回
        if (isLoading) {
            return;
        }
        isLoading = true;
        // 下拉刷新时回调 onDPRefreshStart
        if (isPullRefresh && newsParams != null && newsParams.mListener != null) {
            Logger2.logDebug("NewsPresenter", "onDPRefreshStart", null);
            newsParams.mListener.onDPRefreshStart();
        }
        if (newsParams != null && newsParams.mListener != null) {
            newsParams.mListener.onDPRequestStart(null);
            Logger2.logDebug("NewsPresenter", "onDPRequestStart", null);
        }

        String refreshType;
        int refreshTypeInt;
        if (isFirstLoad) {
            refreshTypeInt = 0;
            pageIndex = 1;
            refreshType = "open";
        } else if (isPullRefresh) {
            pageIndex++;
            refreshType = "refresh";
            refreshTypeInt = 1;
        } else {
            refreshType = "loadmore";
            refreshTypeInt = 2;
        }

        String imageUrl = null;
        // An image url is only attached when the feed config mode is 1 and the channel is
        // "__all__".
        if (FeedManager.getInstance().config.mode == 1
                && requestChannel != null && requestChannel.equals("__all__")) {
            imageUrl = AdManager.getInstance().getAdId(this.adRequest);
        }
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                FeedListResult resp = (FeedListResult) result;
                isFirstLoad = false;
                Logger2.logDebug("NewsPresenter",
                        "news response: " + resp.getData().size(), null);
                // A refresh replaces the list, so ad placement starts over from the top and any
                // parked page is discarded.
                if (isPullRefresh) {
                    adBeforeFirst = true;
                    adAfterFirst = true;
                    itemsSinceAd = 0;
                    pendingFirstAd = null;
                }
                // Duration runs from the startTime stamped just before dispatch; the entry is
                // removed so the map does not grow per request.
                if (statsReporter != null) {
                    PendingRequest pendingRequest = getPendingRequest(this.hashCode());
                    pendingRequests.remove(this.hashCode());
                    long duration = SystemClock.elapsedRealtime() - pendingRequest.startTime;
                    statsReporter.reportFeedLoad(duration, pendingRequest.loadType,
                            isPreloaded ? 1 : 0, 0, newsParams.mScene);
                }
                // Parks the page when the channel is set, the first slot is still undecided and
                // AdManager does not yet allow an ad at index 0. isLoading stays true until
                // onMessage, which fires on the matching event or after the configured delay plus
                // 500 ms.
                if (!TextUtils.isEmpty(requestChannel)
                        && adBeforeFirst
                        && !AdManager.getInstance().isAdAllowed(adRequest, 0)) {
                    // 延迟首位展示广告
                    pendingFirstAd = new PendingFirstAd(isPullRefresh, resp);
                    // An earlier page shown at once took adListener off the bus.
                    EventBus.getInstance().register(adListener);
                    handler.sendEmptyMessageDelayed(1, AdConfig.getInstance().getDelay() + 500L);
                } else {
                    // Delivery is immediate here, so no event is awaited and the listener is taken
                    // off the bus.
                    EventBus eventBus = EventBus.getInstance();
                    try {
                        eventBus.subscribers.remove(adListener);
                    } catch (Throwable ignored) {
                    }
                    isLoading = false;
                    if (view != null) {
                        ((NewsTabsCallback) view).onChannelsLoaded(isPullRefresh,
                                insertAdPlaceholders(resp.getData()));
                    }
                }
                if (newsParams != null && newsParams.mListener != null) {
                    List<FeedItem> list = resp.getData();
                    // An empty page is reported to the listener as failure -3, even though the
                    // request itself succeeded.
                    if (list.isEmpty()) {
                        newsParams.mListener.onDPRequestFail(-3, FeedApi.getErrorMessage(-3), null);
                        Logger2.logDebug("NewsPresenter",
                                "onDPRequestFail: code = -3, msg = " + FeedApi
                                        .getErrorMessage(-3), null);
                    } else {
                        // One map per item for the listener; author_name and cover_list are only
                        // added when an author or covers exist.
                        List<Map<String, Object>> listMap = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            Map<String, Object> map = new HashMap<>();
                            FeedItem item = list.get(i);
                            map.put("req_id", resp.requestId);
                            map.put("group_id", item.groupId);
                            map.put("title", item.title);
                            map.put("video_duration", item.getImageHeight());
                            map.put("video_size", item.getDuration());
                            map.put("category", item.category);
                            if (item.author != null) {
                                map.put("author_name", item.author.name);
                            }
                            map.put("content_type", item.getContentType());
                            map.put("is_stick", item.sticky);
                            List<ImageInfo> list1 = item.coverList;
                            if (list1 != null && !list1.isEmpty()) {
                                List<String> imageList = new ArrayList<>();
                                for (ImageInfo imageInfo : list1) {
                                    imageList.add(imageInfo.url);
                                }
                                map.put("cover_list", imageList);
                            }
                            listMap.add(map);
                        }
                        newsParams.mListener.onDPRequestSuccess(listMap);
                        for (int i = 0; i < listMap.size(); i++) {
                            Map<String, Object> map = listMap.get(i);
                            Logger2.logDebug("NewsPresenter",
                                    "onDPRequestSuccess i = " + i + ", map = " + map, null);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg, Object result) {
                // When the error carries a result, its requestId is passed to the listener as
                // req_id.
                ApiResponse resp = (FeedListResult) result;
                Logger2.logDebug("NewsPresenter",
                        "news error: " + code + ", " + msg, null);
                isLoading = false;
                if (statsReporter != null) {
                    PendingRequest pendingRequest = getPendingRequest(this.hashCode());
                    pendingRequests.remove(this.hashCode());
                    long duration = SystemClock.elapsedRealtime() - pendingRequest.startTime;
                    statsReporter.reportFeedLoad(duration, pendingRequest.loadType,
                            isPreloaded ? 1 : 0, code, newsParams.mScene);
                }
                // The view receives a null list to signal the failure.
                if (view != null) {
                    ((NewsTabsCallback) view).onChannelsLoaded(isPullRefresh, null);
                }
                if (newsParams != null && newsParams.mListener != null) {
                    if (resp == null) {
                        newsParams.mListener.onDPRequestFail(code, msg, null);
                        Logger2.logDebug("NewsPresenter",
                                "onDPRequestFail: code = " + code + ", msg = " + msg, null);
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("req_id", resp.requestId);
                        newsParams.mListener.onDPRequestFail(code, msg, map);
                        Logger2.logDebug("NewsPresenter",
                                "onDPRequestFail: code = " + code + ", msg = " + msg
                                        + ", map = " + map, null);
                    }
                }
            }
        };
        // Creates the timing entry under the callback's hash before dispatch, so the callback
        // finds it on either outcome.
        PendingRequest pendingRequest = getPendingRequest(callback.hashCode());
        pendingRequest.startTime = SystemClock.elapsedRealtime();
        pendingRequest.loadType = refreshTypeInt;
        FeedParams params = FeedParams.newDefault();
        // Carries the page index, optional image url, channel and the open/refresh/loadmore label.
        params.refreshType = pageIndex;
        params.imageUrl = imageUrl;
        params.url = requestChannel;
        params.author = refreshType;
        // Both request types send the scene as summary; type 2 also sets the title "single_feed".
        switch (requestType) {
            case 2:
                params.title = "single_feed";
                params.summary = newsParams.mScene;
                ApiClient.getInstance().dispatchRequest(callback, params, extraParams);
                break;
            case 1:
                params.summary = newsParams.mScene;
                ApiClient.getInstance().dispatchRequest(callback, params, extraParams);
                break;
            default:
                break;
        }
    }

    /**
     * Get-or-create: an unknown key gets a fresh entry with zero startTime and loadType.
     */
    public final PendingRequest getPendingRequest(int resultHashCode) {
        PendingRequest pendingRequest = pendingRequests.get(resultHashCode);
        if (pendingRequest == null) {
            pendingRequest = new PendingRequest();
            pendingRequests.put(resultHashCode, pendingRequest);
        }
        return pendingRequest;
    }

    /**
     * Always reports to AdReporter; the app's ad listener is told only when both it and adRequest
     * exist.
     */
    public final void reportAdFillFail(int adFirstPos, int adFollowSep, int adFollowPos) {
        AdReporter.getInstance().reportFillFail(adRequest, adFirstPos,
                adFollowSep, adFollowPos, itemIndex);
        if (newsParams != null && newsParams.mAdListener != null
                && adRequest != null) {
            Map<String, Object> param = new HashMap<>();
            param.put("ad_id", adRequest.name);
            param.put("ad_first_pos", adFirstPos);
            param.put("ad_follow_sep", adFollowSep);
            param.put("ad_follow_pos", adFollowPos);
            newsParams.mAdListener.onDPAdFillFail(param);
        }
    }

    /**
     * Returns null for null input. With no channel, it copies the items and adds no slots, leaving
     * the placement state untouched. Otherwise it walks the items and inserts a Placeholder before
     * the item at which a slot falls due.
     */
    public final List<Object> insertAdPlaceholders(List<FeedItem> data) {
        if (data == null) {
            return null;
        }
        if (TextUtils.isEmpty(channel)) {
            List<Object> result = new ArrayList<>();
            for (FeedItem feedItem : data) {
                result.add(feedItem);
            }
            return result;
        }
        int adFirstPos = FeedManager.getInstance().config.adFirstPos;
        int adFollowSep = FeedManager.getInstance().config.adFollowSep;
        int adFollowPos = FeedManager.getInstance().config.adFollowPos;
        // Keeps the first slot behind leading sticky or pinned items. For example, with adFirstPos
        // 2 and items [sticky, sticky, normal], the first normal item is at index 2, so 2 + 1 = 3
        // and max(2, 3) = 3. The slot then goes before the third item, giving sticky, sticky,
        // slot, normal. If every item is sticky, firstPos becomes size + 1, and no first slot
        // appears on this page.
        if (adBeforeFirst) {
            // 首个广告不插在置顶内容之前
            int firstPos = data.size();
            for (int i = 0; i < data.size(); i++) {
                FeedItem feedItem = data.get(i);
                if (!feedItem.sticky && !feedItem.isTopPinned()) {
                    firstPos = i;
                    break;
                }
            }
            firstPos++;
            adFirstPos = Math.max(adFirstPos, firstPos);
        }
        List<Object> result = new ArrayList<>();
        // Counts slots within this call only, and is used as the index for the allowance check.
        int adIndex = 0;
        for (FeedItem feedItem : data) {
            itemsSinceAd++;
            itemIndex++;
            // A refused first or second slot still clears its flag, so that slot is given up;
            // itemsSinceAd keeps counting.
            if (adBeforeFirst && itemsSinceAd >= adFirstPos) {
                adBeforeFirst = false;
                if (AdManager.getInstance().isAdAllowed(adRequest, adIndex)) {
                    itemsSinceAd = 0;
                    result.add(new Placeholder());
                    adIndex++;
                    itemIndex++;
                } else {
                    reportAdFillFail(adFirstPos, adFollowSep, adFollowPos);
                }
            } else if (!adBeforeFirst && adAfterFirst && itemsSinceAd >= adFollowPos - 1) {
                adAfterFirst = false;
                if (AdManager.getInstance().isAdAllowed(adRequest, adIndex)) {
                    itemsSinceAd = 0;
                    result.add(new Placeholder());
                    adIndex++;
                    itemIndex++;
                } else {
                    reportAdFillFail(adFirstPos, adFollowSep, adFollowPos);
                }
            } else if (!adBeforeFirst && !adAfterFirst && itemsSinceAd >= adFollowSep - 1) {
                if (AdManager.getInstance().isAdAllowed(adRequest, adIndex)) {
                    itemsSinceAd = 0;
                    result.add(new Placeholder());
                    adIndex++;
                    itemIndex++;
                } else {
                    reportAdFillFail(adFirstPos, adFollowSep, adFollowPos);
                }
            }
            result.add(feedItem);
        }
        return result;
    }

    @Override
    public void onMessage(Message msg) {
        int msgCode = msg.what;
        if (msgCode == 1) {
            handler.removeMessages(1);
            isLoading = false;
            if (view == null || pendingFirstAd == null) {
                return;
            }
            Logger2.logDebug("NewsPresenter", "news msg: first ad come", null);
            ((NewsTabsCallback) view).onChannelsLoaded(pendingFirstAd.isRefresh,
                    insertAdPlaceholders(pendingFirstAd.response.getData()));
            pendingFirstAd = null;
        }
    }

    /**
     * startTime is in elapsedRealtime milliseconds; loadType is 0, 1 or 2 as chosen in
     * requestNews.
     */
    public static class PendingRequest {
        public long startTime;
        public int loadType;
    }

    /**
     * Holds the page kept back for the first ad, and whether it came from a pull refresh.
     */
    public static class PendingFirstAd {
        public boolean isRefresh;
        public FeedListResult response;

        public PendingFirstAd(boolean isRefresh, FeedListResult response) {
            this.isRefresh = isRefresh;
            this.response = response;
        }
    }
}

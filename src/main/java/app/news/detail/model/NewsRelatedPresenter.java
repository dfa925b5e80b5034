/*
 * Loads the related-news list for a news detail page and interleaves ad placeholders into it, then
 * hands the result to the attached RelatedNewsCallback. loadRelatedNews sends a signed form POST,
 * and on success either builds the list at once or parks the result when the first ad slot has
 * nothing to show yet. A parked result is released by message 11 on the main-thread handler,
 * posted either after a 500 ms delay or when a matching StringValue arrives on the EventBus. The
 * set and clear methods attach and detach the callback together with the bus subscription.
 */
package app.news.detail.model;

import android.os.Build;
import android.os.Looper;
import android.os.Message;

import com.bytedance.sdk.dp.DPWidgetNewsParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.ad.widget.card.AdManager;
import app.ad.widget.card.AdReporter;
import app.ad.widget.card.TabConfig;
import app.common.AppContextHolder;
import app.common.AppInfo;
import app.common.DeviceInfo;
import app.common.HashUtils;
import app.common.Logger2;
import app.common.ScreenUtils2;
import app.common.WeakHandler;
import app.dynamic.config.value.StringValue;
import app.feed.api.ResultCallback;
import app.feed.callback.StaticParserResponseHandler;
import app.feed.config.FeedManager;
import app.content.feed.core.net.response.FeedListResult;
import sdk.core.network.transport.client.interceptor.PostRequest;
import app.init2.InitConfig;
import app.init2.ServerClock;
import app.init2.TokenHelper;
import app.net.holder.AbstractHolder;
import app.net.holder.Holder;
import app.net.holder.Payload;
import app.news.model.FeedItem;
import app.news.model.Placeholder;
import app.tools.build.outline.Outlines;
import app.util.message.MessageBuilder;
import com.ss.ttvideoengine.TTVideoEngine;
import event.bus.EventBus;
import event.bus.EventSubscriber;
import event.bus.PendingEvent;

/**
 * Acts as the Callback2 of its own WeakHandler, so message 11 is processed in onMessage on the
 * main looper.
 */
public class NewsRelatedPresenter extends AbstractHolder<RelatedNewsCallback>
        implements WeakHandler.Callback2 {

    public TabConfig adSlot;
    /**
     * The two pending flags below are cleared when their slot is reached, whether or not an ad
     * fits, and nothing shown resets them.
     */
    public boolean firstPositionPending = true;
    public boolean secondPositionPending = true;
    public String contentId;
    /**
     * Holds a successful response while waiting for the first ad; onMessage consumes it and sets
     * it back to null.
     */
    public DailyForecast pendingResult;
    public WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);

    public NewsInfo newsParams;
    public boolean loading = false;
    /**
     * Counts items since the last placeholder and persists across calls, so ad spacing continues
     * across later pages.
     */
    public int itemsSinceAd = 0;
    /**
     * Starts at -1 so the first item counted gets index 0; placeholders also advance it.
     */
    public int itemIndex = -1;

    @Override
    public void set(RelatedNewsCallback callback) {
        value = callback;
        EventBus.getInstance().register(queueCallback);
    }

    @Override
    public void clear() {
        value = null;
        EventBus eventBus = EventBus.getInstance();
        EventSubscriber subscriber = this.queueCallback;
        try {
            // Removal failures are swallowed so clearing never throws.
            eventBus.subscribers.remove(subscriber);
        } catch (Throwable e) {
            // ignore
        }
        // Drops any pending message 11, so a parked result is not delivered after detach.
        handler.removeCallbacksAndMessages(null);
    }

    public EventSubscriber queueCallback = new EventSubscriber() {
        @Override
        public void onEvent(PendingEvent event) {
            if (event instanceof StringValue) {
                StringValue sv = (StringValue) event;
                String exposedContentId = sv.value;
                // Only events carrying this page's contentId count; a null contentId ignores every
                // event.
                if (contentId == null || !contentId.equals(exposedContentId)) {
                    return;
                }

                // remove timeout event
                handler.removeMessages(11);

                // We got response. lets show it.
                EventBus eventBus = EventBus.getInstance();
                try {
                    eventBus.subscribers.remove(this);
                } catch (Throwable e) {
                    // ignore
                }
                // Delivers through the handler rather than directly, so the list is built on the
                // main looper.
                handler.sendEmptyMessage(11);
            }
        }
    };

    /**
     * A placeholder is inserted before the item that reaches the threshold. With firstPos 3 and
     * followPos 5, the first ad lands before the third item (sinceAd reaches 3), then the second
     * lands when sinceAd reaches followPos minus 1, that is 4, giving i1,i2,Ad,i3,i4,i5,i6,Ad,i7.
     * Later ads use followSep minus 1 the same way.
     */
    public final List<Object> buildItemsWithAds(List<FeedItem> items) {
        if (items == null) {
            return null;
        }
        int firstPos = FeedManager.getInstance().config.firstPos;
        int followSep = FeedManager.getInstance().config.followSep;
        int followPos = FeedManager.getInstance().config.followPos;
        // Content flagged altPositions switches all three spacing values to the alternate config
        // set.
        if (newsParams != null && newsParams.content != null && newsParams.content.altPositions) {
            firstPos = FeedManager.getInstance().config.altFirstPos;
            followSep = FeedManager.getInstance().config.altFollowSep;
            followPos = FeedManager.getInstance().config.altFollowPos;
        }
        // adCount is local, so each call asks shouldShow starting from 0.
        int adCount = 0;
        ArrayList<Object> itemsWithAds = new ArrayList<>();
        for (FeedItem item : items) {
            itemsSinceAd++;
            itemIndex++;
            if (firstPositionPending && itemsSinceAd >= firstPos) {
                // show the first ad
                firstPositionPending = false;
                if (AdManager.getInstance().shouldShow(adSlot, adCount)) {
                    // The counter is reset only when an ad is placed, so a failed fill does not
                    // restart the spacing.
                    itemsSinceAd = 0;
                    Placeholder ph = new Placeholder();
                    itemsWithAds.add(ph);
                    adCount++;
                    itemIndex++;
                } else {
                    reportAdFillFail(firstPos, followSep, followPos);
                }
            } else if (!firstPositionPending && secondPositionPending
                    && itemsSinceAd >= (followPos - 1)) {
                // show the second ad
                secondPositionPending = false;
                if (AdManager.getInstance().shouldShow(adSlot, adCount)) {
                    itemsSinceAd = 0;
                    Placeholder ph = new Placeholder();
                    itemsWithAds.add(ph);
                    adCount++;
                    itemIndex++;
                } else {
                    reportAdFillFail(firstPos, followSep, followPos);
                }
            } else if (!firstPositionPending && !secondPositionPending
                    && itemsSinceAd >= (followSep - 1)) {
                // show the next ads
                if (AdManager.getInstance().shouldShow(adSlot, adCount)) {
                    itemsSinceAd = 0;
                    Placeholder ph = new Placeholder();
                    itemsWithAds.add(ph);
                    adCount++;
                    itemIndex++;
                } else {
                    reportAdFillFail(firstPos, followSep, followPos);
                }
            }
            itemsWithAds.add(item);
        }
        return itemsWithAds;
    }

    /**
     * Does nothing without params and content, or while a request is in flight; loading is cleared
     * on error, on direct delivery, or in onMessage.
     */
    public void loadRelatedNews() {
        if (newsParams == null || newsParams.params == null || newsParams.content == null) {
            return;
        }
        if (loading) {
            return;
        }
        loading = true;

        // The timestamp field serves as the root group id, falling back to the content's groupId
        // only when it is zero and useRootGid is set.
        long rootGid = newsParams.timestamp;
        if (rootGid == 0 && newsParams.content.useRootGid) {
            rootGid = newsParams.content.groupId;
        }

        String category = newsParams.titleText;
        long groupId = newsParams.content.groupId;
        long itemId = newsParams.content.itemId;

        ResultCallback callback = new ResultCallback() {
            @Override
            public void onError(int errorCode, String errorMessage, Object object) {
                Outlines.appendTextAndLog(errorMessage,
                        Outlines.startBuilder("NewsRelated.onApiFailure: ", errorCode, ", "),
                        "NewsDetailPresenter",
                        null);
                // An error reports null to the callback so the caller can end its loading state.
                loading = false;
                if (value != null) {
                    value.onRelatedNewsLoaded(null);
                }
            }

            @Override
            public void onSuccess(Object object) {
                FeedListResult result = (FeedListResult) object;
                Logger2.logDebug("NewsDetailPresenter", "NewsRelated.onApiSuccess: " + result.getData().size(), null);

                // Only the first ad slot is waited for; if it is already filled, or shouldShow is
                // true, the list is built immediately.
                if (firstPositionPending && !AdManager.getInstance().shouldShow(adSlot, 0)) {
                    // if we have to show an ad, but the ad is not ready, we wait for a while and check again
                    pendingResult = new DailyForecast(result);
                    // Message 11 after 500 ms acts as a timeout, so the parked result is shown
                    // even if no ad event arrives.
                    handler.sendEmptyMessageDelayed(11, 500);
                } else {
                    // stop listening for ad events
                    EventBus eventBus = EventBus.getInstance();
                    // The direct path no longer needs the ad-ready subscription, so it is removed
                    // here.
                    EventSubscriber subscriber = queueCallback;
                    try {
                        eventBus.subscribers.remove(subscriber);
                    } catch (Throwable e) {
                        // ignore
                    }

                    loading = false;
                    if (value != null) {
                        value.onRelatedNewsLoaded(buildItemsWithAds(result.getData()));
                    }
                }
            }
        };

        // The group and item ids fill the two %s slots of the path, which also serves as the
        // request tag.
        String url = String.format(MessageBuilder.appendPrefixAndString(new StringBuilder(),
                "/data/stream/related/v1/%s/%s/"), Long.valueOf(groupId), Long.valueOf(itemId));
        PostRequest request = new PostRequest();
        request.tag = url;
        request.addHeader("Content-Type", "application/x-www-form-urlencoded");
        request.addHeader("Salt", HashUtils.randomToken());
        HashMap<String, String> map = new HashMap<>();
        String uuid = DeviceInfo.getDid();
        String nonce = HashUtils.shortId();
        String timestamp = MessageBuilder.averageAsString(ServerClock.INSTANCE, 1000L);
        // The signature is computed from the same nonce and timestamp that are sent below, so the
        // three must stay in step.
        String signature = HashUtils.sha1Sorted(nonce, InitConfig.secureKey, timestamp);
        String accessToken = TokenHelper.getInstance().getToken();
        map.put("sdk_version", "2.9.1.8");
        map.put("vod_version", TTVideoEngine.getEngineVersion());
        map.put("signature", signature);
        map.put("timestamp", timestamp);
        map.put("nonce", nonce);
        map.put("partner", InitConfig.partner);
        map.put("access_token", accessToken);
        map.put("dt", DeviceInfo.getModel());
        map.put("os_api", "" + Build.VERSION.SDK_INT);
        map.put("ac", AppContextHolder.getNetworkAccess(AppContextHolder.context));
        map.put("uuid", uuid);
        map.put("openudid", DeviceInfo.getAndroidId2());
        map.put("imsi", DeviceInfo.getImsi2());
        map.put("type", "" + DeviceInfo.getDeviceType(AppContextHolder.context));
        map.put("os", "Android");
        map.put("os_version", DeviceInfo.getOsVersion());
        map.put("device_brand", DeviceInfo.getBrand());
        map.put("clientVersion", AppInfo.getClientVersion());
        Locale locale = Locale.getDefault();
        // The size array is passed as the varargs of String.format, giving a value such as
        // 1080*1920.
        Object[] size = new Object[2];
        ScreenUtils2.initScreenSize(AppContextHolder.context);
        size[0] = ScreenUtils2.screenWidth;
        ScreenUtils2.initScreenSize(AppContextHolder.context);
        size[1] = ScreenUtils2.screenHeight;
        map.put("resolution", String.format(locale, "%d*%d", size));
        map.put("category", category);
        // root_gid is sent only when positive, so a zero id omits the key.
        if (rootGid > 0L) {
            map.put("root_gid", String.valueOf(rootGid));
        }
        // Assigning params replaces the map, and the addParam calls run afterwards so they are not
        // lost.
        request.params = map;
        request.addParam("device_id", DeviceInfo.getDid());
        request.addParam("format", "json");
        request.addParam("count", "10");
        request.execute(new StaticParserResponseHandler(callback));
    }

    /**
     * The reporter is always notified; the listener map is built only when an ad listener and an
     * ad slot are both present.
     */
    public final void reportAdFillFail(int firstPos, int followSep, int followPos) {
        AdReporter.getInstance().reportFillFailure(adSlot, firstPos, followSep, followPos, itemIndex);
        if (newsParams == null || newsParams.params == null || newsParams.params.mAdListener == null || adSlot == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("ad_id", adSlot.name);
        map.put("ad_first_pos", firstPos);
        map.put("ad_follow_sep", followSep);
        map.put("ad_follow_pos", followPos);
        newsParams.params.mAdListener.onDPAdFillFail(map);
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == 11) {
            // Clearing queued copies stops a second delivery when both the timeout and an ad event
            // posted 11.
            handler.removeMessages(11);

            loading = false;
            // With no parked result, loading is still cleared but nothing is delivered.
            if (value != null && pendingResult != null) {
                Logger2.logDebug("NewsDetailPresenter", "NewsRelated.onApiSuccess: first ad come", null);
                value.onRelatedNewsLoaded(buildItemsWithAds(pendingResult.result.getData()));
                pendingResult = null;
            }
        }
    }

    /**
     * Wraps a FeedListResult so it can be stored while waiting for the first ad.
     */
    public static class DailyForecast {
        public FeedListResult result;

        public DailyForecast(FeedListResult result) {
            this.result = result;
        }
    }
}

/*
 * Keeps one preloaded draw-feed video and its expiry time in a lazily created singleton. The
 * constructor restores a still-valid item from the dpsdk_preload preferences, a Base64 JSON string
 * under data and an expiry under time, and passes it to DPVodManager.preload with the byte budget
 * from getPreloadSizeBytes. preload() requests a fresh item when none is held or the held one has
 * expired, and getPreloadSizeBytes picks the budget from the network type and feed config.
 */
package app.draw.comment;

import app.feed.api.ApiClient;
import app.feed.callback.FeedParams;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.sdk.dp.core.vod.DPVodManager;

import org.json.JSONObject;

import app.util.json.JsonUtils;
import app.common.AppContextHolder;
import app.common.SpHelper;
import app.feed.callback.CachedItemParser;
import app.feed.config.FeedManager;
import app.news.model.FeedItem;

/**
 * 视频预加载管理类
 */
public class VideoPreloadManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile VideoPreloadManager INSTANCE = null;

    public SpHelper cache;

    /**
     * Expiry in wall-clock milliseconds; 0 when nothing valid was restored.
     */
    public long preloadTime = 0;

    public FeedItem preloadVideo;

    /**
     * Set in preload() before the request is sent, so overlapping calls return early.
     */
    public boolean isPreloading = false;
    public static VideoPreloadManager getInstance() {
        if (INSTANCE == null) {
            synchronized (VideoPreloadManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VideoPreloadManager();
                }
            }
        }
        return INSTANCE;
    }

    public VideoPreloadManager() {
        cache = SpHelper.getInstance("dpsdk_preload", 0);
        try {
            long time = cache.prefs.getLong("time", -1L);
            // The stored time is an expiry: a value still ahead of now restores the item, while a
            // past time, 0 or a missing value (read as -1) goes to the clearing branch.
            if (time > 0 && System.currentTimeMillis() < time) {
                String data = cache.prefs.getString("data", "");
                if (!TextUtils.isEmpty(data)) {
                    JSONObject cachedObj = JsonUtils.parseObject(new String(Base64.decode(data, Base64.DEFAULT)));
                    if (cachedObj != null) {
                        preloadVideo = CachedItemParser.parse(cachedObj);
                        preloadTime = time;
                        // 触发缓存
                        DPVodManager.preload(preloadVideo, getPreloadSizeBytes());
                    }
                }
            } else {
                cache.clear2();
                preloadTime = 0;
            }
        } catch (Throwable e) {
            cache.clear2();
            preloadTime = 0;
        }
    }

    /**
     * Asks the stream for the draw feed's first video, unless one is being asked for or a kept
     * one has not expired; PreloadCallback keeps the answer.
     */
    public void preload() {
        if (isPreloading || (preloadVideo != null && System.currentTimeMillis() < preloadTime)) {
            return;
        }
        isPreloading = true;
        FeedParams params = FeedParams.newDefault();
        params.url = "hotsoon_video_detail_draw";
        params.isPreload = true;
        ApiClient.getInstance().dispatchRequest(new PreloadCallback(this), params, null);
    }

    /**
     * 根据网络类型获取预加载大小（字节）
     */
    public long getPreloadSizeBytes() {
        // Used when the network type's configured size is below 0: 500 * 1024 * 1024 =
        // 524,288,000. A configured value is multiplied by 1024, e.g. preloadSize3 = 300 on type 3
        // gives 307,200.
        int size = 500 * 1024 * 1024;
        switch (AppContextHolder.getNetworkType(AppContextHolder.context)) {
            case 1:
                if (FeedManager.getInstance().config.preloadSize1 > -1) {
                    size = FeedManager.getInstance().config.preloadSize1 * 1024;
                }
                break;
            case 3:
                if (FeedManager.getInstance().config.preloadSize3 > -1) {
                    size = FeedManager.getInstance().config.preloadSize3 * 1024;
                }
                break;
            case 4:
                if (FeedManager.getInstance().config.preloadSize4 > -1) {
                    size = FeedManager.getInstance().config.preloadSize4 * 1024;
                }
                break;
            case 5:
            // Types 5 and 6 share preloadSize56; every other unlisted type uses
            // preloadSizeDefault.
            case 6:
                if (FeedManager.getInstance().config.preloadSize56 > -1) {
                    size = FeedManager.getInstance().config.preloadSize56 * 1024;
                }
                break;
            default:
                if (FeedManager.getInstance().config.preloadSizeDefault > -1) {
                    size = FeedManager.getInstance().config.preloadSizeDefault * 1024;
                }
                break;
        }
        return size;
    }
}

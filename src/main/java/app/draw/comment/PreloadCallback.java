/*
 * Handles the result of a feed request made for preloading. It clears the owner's isPreloading
 * flag, then stores the first item's JSON and an expiry time in shared preferences. Last, it
 * starts a video preload for the first item.
 */
package app.draw.comment;

import android.util.Base64;

import com.bytedance.sdk.dp.core.vod.DPVodManager;

import org.json.JSONObject;

import app.common.SpHelper;
import app.feed.api.ResultCallback;
import app.feed.config.FeedManager;
import app.content.feed.core.net.response.FeedListResult;

public class PreloadCallback implements ResultCallback {

    public final VideoPreloadManager owner;

    public PreloadCallback(VideoPreloadManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        FeedListResult feedResult = (FeedListResult) result;
        // The flag is reset before any check, so empty or failed results never leave it set.
        owner.isPreloading = false;
        if (feedResult == null || !feedResult.isSuccess() || feedResult.getData().isEmpty()) {
            return;
        }
        try {
            JSONObject firstAd = feedResult.items.optJSONObject(0);
            if (firstAd == null) return;

            owner.preloadVideo = feedResult.getData().get(0);
            if (owner.preloadVideo == null) return;

            // A negative configured value means one day: 1440 minutes puts the expiry 86,400,000
            // ms after now.
            int minutes = FeedManager.getInstance().config.preloadMinutes;
            if (minutes < 0) {
                minutes = 24 * 60;
            }
            owner.preloadTime = System.currentTimeMillis() + minutes * 60L * 1000L;
            SpHelper spHelper = owner.cache;
            // The JSON is Base64-encoded before it is saved under "data"; the expiry is saved
            // under "time".
            spHelper.prefs.edit().putString("data", Base64.encodeToString(firstAd.toString().getBytes(), Base64.DEFAULT)).apply();
            spHelper.prefs.edit().putLong("time", owner.preloadTime).apply();
            DPVodManager.preload(owner.preloadVideo, owner.getPreloadSizeBytes());
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onError(int code, String message, Object status) {
        // Errors only reset the flag; nothing is cached.
        owner.isPreloading = false;
    }
}

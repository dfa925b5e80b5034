/*
 * Process-wide singleton holding the feed AppSettings and a SettingFetcher built on that same
 * settings object. Integer settings are exposed as boolean switches that are on only at one
 * specific value, usually 1. Color strings are checked with Color.parseColor, and fixed defaults
 * replace invalid ones. Category tabs for a device type come from per-type JSON in extraParams,
 * falling back to the default card list.
 */
package app.feed.config;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import app.common.ScreenUtils2;
import app.dynamic.config.value.IntValue;
import event.bus.EventBus;
import app.init2.SpHelper;
import app.news.model.FeedPage;
import app.util.json.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    public static volatile FeedManager INSTANCE;

    public AppSettings config;

    public SettingFetcher feedApi;

    public static FeedManager getInstance() {
        if (INSTANCE == null) {
            synchronized (FeedManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FeedManager();
                }
            }
        }
        return INSTANCE;
    }

    public FeedManager() {
        this.config = new AppSettings();
        // The fetcher receives this same config object, so values it writes are seen by every
        // accessor here.
        this.feedApi = new SettingFetcher(config);
    }

    public boolean isEnabled() {
        return config.enablePreload == 1;
    }

    /**
     * Any Throwable from parsing, including the one a null color raises, swaps in the dark
     * default. A valid color is returned exactly as stored, not normalized.
     */
    public String getTextColor() {
        String textColor = config.textColor;
        float density = ScreenUtils2.density;
        try {
            Color.parseColor(textColor);
        } catch (Throwable e) {
            textColor = "#222222";
        }
        return textColor;
    }

    public boolean isAuthorPageEnabled() {
        return config.showAuthorPage == 1;
    }

    public boolean isLikeEnabled() {
        return config.showLike == 1;
    }

    public boolean isMusicEnabled() {
        return config.showMusic == 1;
    }

    public boolean isShowAvatar() {
        return config.enableSplash == 1;
    }

    public boolean isStyleTwo() {
        return config.sampleRate == 2;
    }

    public boolean isShowTag() {
        return config.layoutMode == 1;
    }

    public boolean isShowDivider() {
        return config.enableFeed == 1;
    }

    /**
     * Same validation as getTextColor, with a translucent ARGB default in place of an invalid or
     * null shadowColor.
     */
    public String getDividerColor() {
        String shadowColor = config.shadowColor;
        float density = ScreenUtils2.density;
        try {
            Color.parseColor(shadowColor);
        } catch (Throwable e) {
            shadowColor = "#0a202225";
        }
        return shadowColor;
    }

    /**
     * Updates memory first, then queues an asynchronous preference write with apply(), then posts
     * the new value on the event bus. Subscribers therefore see the in-memory value already set.
     */
    public void setPersonalRec(int userId) {
        this.config.personalRec = userId;
        SpHelper.getSpStore().prefs.edit().putInt("personalRec", userId).apply();
        EventBus.getInstance().post(new IntValue(userId));
    }

    /**
     * The default cards are returned only when deviceType has no JSONObject entry. If the entry
     * exists but "cate_list" is missing or empty, the result is null, not the default.
     */
    public List<FeedPage.PageTag> getCategories(String deviceType) {
        List<FeedPage.PageTag> results = null;
        // Any value that is not a JSONObject, including a missing key, is treated as having no
        // entry, which selects the default cards.
        JSONObject json = config.extraParams.get(deviceType) instanceof JSONObject ? (JSONObject) config.extraParams.get(deviceType) : null;
        if (json == null) {
            // The shared config.cards list itself is returned, not a copy, so changes made by the
            // caller affect the settings.
            results = config.cards;
        } else {
            JSONArray array = JsonUtils.getJSONArray(json, "cate_list");
            if (array != null) {
                int count = array.length();
                for (int i = 0; i < count; i++) {
                    JSONObject obj = array.optJSONObject(i);
                    // Each array entry becomes a PageTag built from its "name", "category" and
                    // "category_type" strings, in that order.
                    FeedPage.PageTag tag = new FeedPage.PageTag(
                            JsonUtils.getString(obj, "name"),
                            JsonUtils.getString(obj, "category"),
                            JsonUtils.getString(obj, "category_type")
                    );
                    if (results == null) {
                        results = new ArrayList<>();
                    }
                    results.add(tag);
                }
            }
        }
        return results;
    }

}

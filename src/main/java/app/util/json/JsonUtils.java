package app.util.json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import app.event.open.OpenNewsEvent;
import app.news.model.FeedItem;

/**
 * Reads and writes JSON values without throwing: a missing key, a null object or bad text gives the
 * default (or null), and a failed write is skipped.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static Gson getGson() {
        if (GsonHolder.gson == null) {
            GsonHolder.gson = new Gson();
        }
        return GsonHolder.gson;
    }

    public static String getString(JSONObject json, String key) {
        return getString(json, key, "");
    }

    public static String getString(JSONObject json, String key, String defaultValue) {
        if (json == null || key == null || json.isNull(key)) {
            return defaultValue;
        }
        return json.optString(key, defaultValue);
    }

    public static int getInt(JSONObject json, String key) {
        return getInt(json, key, 0);
    }

    public static int getInt(JSONObject json, String key, int defaultValue) {
        return json == null || key == null ? defaultValue : json.optInt(key, defaultValue);
    }

    public static long getLong(JSONObject json, String key) {
        return getLong(json, key, 0L);
    }

    public static long getLong(JSONObject json, String key, long defaultValue) {
        return json == null || key == null ? defaultValue : json.optLong(key, defaultValue);
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return getBoolean(json, key, false);
    }

    public static boolean getBoolean(JSONObject json, String key, boolean defaultValue) {
        return json == null || key == null ? defaultValue : json.optBoolean(key, defaultValue);
    }

    public static Object getValue(JSONObject json, String key) {
        return json == null || key == null ? null : json.opt(key);
    }

    public static JSONObject getJsonObject(JSONObject json, String key) {
        return json == null || key == null ? null : json.optJSONObject(key);
    }

    public static JSONObject optJsonObject(JSONObject json, String key) {
        return getJsonObject(json, key);
    }

    public static JSONObject optValue(JSONObject json, String key) {
        return getJsonObject(json, key);
    }

    public static JSONArray getJSONArray(JSONObject json, String key) {
        return json == null || key == null ? null : json.optJSONArray(key);
    }

    public static JSONArray optJSONArray(JSONObject json, String key) {
        return getJSONArray(json, key);
    }

    public static void put(JSONObject json, String key, Object value) {
        if (json == null || key == null) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public static void putInt(JSONObject json, String key, int value) {
        put(json, key, value);
    }

    public static void putLong(JSONObject json, String key, long value) {
        put(json, key, value);
    }

    public static void putString(JSONObject json, String key, String value) {
        put(json, key, value);
    }

    public static void putBoolean(JSONObject json, String key, boolean value) {
        put(json, key, value);
    }

    public static byte[] encrypt(String text, String key) {
        return sdk.util.json.JsonUtils.encrypt(text.getBytes(java.nio.charset.StandardCharsets.UTF_8), key);
    }

    public static byte[] decrypt(byte[] data, String key) {
        return sdk.util.json.JsonUtils.decrypt(data, key);
    }

    public static JSONObject parseObject(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject toJsonObject(String text) {
        return parseObject(text);
    }

    public static JSONArray parseArray(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public static <T> T fromJson(String text, Class<T> type) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return getGson().fromJson(text, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> List<T> fromJsonList(String text, Class<T> type) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return getGson().fromJson(text, TypeToken.getParameterized(List.class, type).getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Throws with the message when the value is null. */
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Reports a click on a content component (e.g. "video_single_card"): where the host placed it,
     * the scene, and the item's group id when the item is a feed item.
     */
    public static void reportShow(String component, String position, String scene, Object item, Map<String, Object> extra) {
        OpenNewsEvent event = new OpenNewsEvent(component, "client_show", scene, extra);
        event.putString("component_position", position);
        if (item instanceof FeedItem) {
            event.putLong("group_id", ((FeedItem) item).groupId);
        }
        event.report();
    }

    /**
     * A page entered from a category: the category, the group it opened (none for a list), the
     * scene, how it was entered, the tab and the position it sits in.
     */
    public static void reportEvent(String category, String groupId, String scene, String enterFrom, String tabName, String position, Map<String, Object> extra) {
        OpenNewsEvent event = new OpenNewsEvent(category, "enter_category", scene, extra);
        event.putString("category_name", category);
        event.putString("group_id", groupId);
        event.putString("enter_from", enterFrom);
        event.putString("tab_name", tabName);
        event.putString("position", position);
        event.report();
    }

    /** Whether the settings turn the video feed on. */
    public static boolean isDrawFeedEnabled() {
        return app.feed.config.FeedManager.getInstance().config.enableFeed == 1;
    }

    /** The scene as given, empty text for none. */
    public static String normalizeScene(String scene) {
        return scene == null ? "" : scene;
    }

    public static void reportEvent(String component, String position, String scene, Object item, Map<String, Object> extra) {
        OpenNewsEvent event = new OpenNewsEvent(component, "client_click", scene, extra);
        event.putString("component_position", position);
        if (item instanceof FeedItem) {
            event.putLong("group_id", ((FeedItem) item).groupId);
        }
        event.report();
    }
}

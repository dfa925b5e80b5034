/*
 * One shared fetcher holds the settings. SettingsStore calls onFetched with each successful
 * answer, and the fetcher then tells its single listener with type 0.
 */
package app.settings.fetch;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the last settings that the store fetched and tells its listener about them.
 */
public class SettingsFetcher {
    public static SettingsFetcher instance;

    public JSONObject settings;
    public boolean enabled = true;
    public SettingsChangeNotifier listener;

    public static synchronized SettingsFetcher create(Context context) throws JSONException {
        if (instance == null) {
            instance = new SettingsFetcher();
        }
        return instance;
    }

    public void setListener(SettingsChangeNotifier listener) {
        this.listener = listener;
    }

    void onFetched(String body) throws JSONException {
        JSONObject root = new JSONObject(body);
        JSONObject data = root.optJSONObject("data");
        // A body with a "data" object keeps only that object. Any other object, such as {"a":1},
        // is stored whole.
        settings = data != null ? data : root;
        if (listener != null) {
            listener.oNotify(0);
        }
    }
}

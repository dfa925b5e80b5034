package app.identity.heytap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the fillers the cached ids, and puts values into request JSON without failing on bad ones.
 */
public class DeviceInfoFactory {
    public final Object cache;

    public DeviceInfoFactory(CachedIds cache) {
        this.cache = cache;
    }

    /** Puts the value; a null key or a value JSON refuses is left out. */
    public static void putSafe(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            AppLogger.log("", e);
        }
    }
}

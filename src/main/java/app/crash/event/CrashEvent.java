package app.crash.event;

import org.json.JSONException;
import org.json.JSONObject;

/** One crash event: its parameters as a JSON object. */
public class CrashEvent {
    public JSONObject params = new JSONObject();

    public void put(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}

/*
 * Sets one key to one value on the JSONObject it is given and returns that same object, so several
 * converters can be applied in turn.
 */
package app.event.param;

import org.json.JSONException;
import org.json.JSONObject;

import app.dynamic.config.callback.JsonConverter;

/** Adds one key and value to an event's params. */
public class ParamPair implements JsonConverter {
    public final String key;
    public final Object value;

    public ParamPair(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public JSONObject transform(JSONObject input) {
        // A null input or key changes nothing. A null value removes the key. A value that
        // JSONObject rejects, such as NaN, is dropped silently.
        if (input != null && key != null) {
            try {
                input.put(key, value);
            } catch (JSONException ignored) {
            }
        }
        return input;
    }
}

package app.event.param;

import org.json.JSONException;
import org.json.JSONObject;

import app.dynamic.config.callback.JsonConverter;

/**
 * Adds one name/value pair to an event's parameters; a pair without a name adds nothing.
 */
public class ParamPair implements JsonConverter {

    public final String name;
    public final String value;

    public ParamPair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public JSONObject transform(JSONObject input) {
        if (input != null && name != null) {
            try {
                input.put(name, value);
            } catch (JSONException ignored) {
            }
        }
        return input;
    }
}

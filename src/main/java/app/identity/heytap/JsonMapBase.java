/*
 * Base for objects serialized to JSON: subclasses supply toJson and fromJson, and toMap and
 * toString are both built from a fresh toJson call.
 */
package app.identity.heytap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public abstract class JsonMapBase {

    public abstract JSONObject toJson();

    public abstract void fromJson(JSONObject object);

    public final Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = toJson();
        // Only top-level keys are copied, and a nested value is stored as its string form.
        for (Iterator<String> it = jsonObject.keys(); it.hasNext();) {
            String key = it.next();
            map.put(key, jsonObject.optString(key, null));
        }
        return map;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}

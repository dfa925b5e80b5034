/*
 * Base for steps that add fields to a JSON object. collect reports whether anything was written,
 * and each instance carries required, optional, skipped and collected flags, of which only
 * collected is left unset here.
 */
package app.identity.heytap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonCollector {
    public boolean collected;
    public boolean optional;
    public boolean required;
    public boolean skipped;

    public abstract boolean collect(JSONObject json) throws JSONException;

    public JsonCollector(boolean required, boolean optional) {
        this.required = required;
        this.optional = optional;
        this.skipped = false;
    }

    public JsonCollector(boolean required, boolean optional, boolean skipped) {
        this.required = required;
        this.optional = optional;
        this.skipped = skipped;
    }
}

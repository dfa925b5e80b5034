package app.crash.event;

import com.apm.insight.entity.Header;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** A crash event being built into a report. */
public class CrashEventResult extends CrashEvent {
    public Header header;
    /** Where the crash store keeps this event, or null when it is not stored. */
    public File file;

    public void setHeader(Header header) {
        this.header = header;
        put("header", header == null ? null : header.json);
    }

    public Header getHeader() {
        return header;
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    /** Adds name=value to the object held under key, creating it when missing. */
    public static void addFilterParam(JSONObject json, String key, String name, String value) throws JSONException {
        JSONObject filters = json.optJSONObject(key);
        if (filters == null) {
            filters = new JSONObject();
            json.put(key, filters);
        }
        filters.put(name, value);
    }

    /** Copies every key of from into into, replacing values already there. */
    public static void mergeInto(JSONObject into, JSONObject from) throws JSONException {
        if (into == null || from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            into.put(key, from.opt(key));
        }
    }
}

/*
 * Builds a TNC config from its JSON form and holds the current one. parse creates a fresh
 * TncConfigData for each object, so a key that is missing from the JSON keeps that class's
 * default. Publishing the result is left to callers, through the config field.
 */
package app.network.tnc.replace;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import app.sdk.component.network.tnc.config.TncConfigData;
import app.video.core.MeasureHolder;

/** Holds the current TNC config and reads new ones from their JSON form. */
public class TncConfigParser {
    public final MeasureHolder holder;
    /**
     * Because the field is volatile, a config assigned on one thread is seen by readers on others.
     */
    public volatile TncConfigData config;

    public TncConfigParser(MeasureHolder holder) {
        this.holder = holder;
    }

    /** Returns null for a null object; keys that are missing keep the defaults. */
    public TncConfigData parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        TncConfigData data = new TncConfigData();
        // A missing key counts as 1, which means enabled. Only 0 or a negative number turns the
        // flag off, so "local_enable": 0 gives false.
        data.localEnable = json.optInt("local_enable", 1) > 0;
        data.probeEnable = json.optInt("probe_enable", 1) > 0;
        // The fallback is the value a new TncConfigData starts with. A key that is present but not
        // a number also falls back to it.
        data.totalLimit = json.optInt("local_host_filter_total", data.totalLimit);
        data.hostLimit = json.optInt("local_host_filter_host", data.hostLimit);
        data.urlLimit = json.optInt("local_host_filter_ip", data.urlLimit);
        data.errorTotalLimit = json.optInt("req_err_total", data.errorTotalLimit);
        data.errorPathLimit = json.optInt("req_err_path", data.errorPathLimit);
        data.errorIpLimit = json.optInt("req_err_ip", data.errorIpLimit);
        JSONObject map = json.optJSONObject("host_replace_map");
        // The replace map is only set when the object is present. Otherwise it keeps the default
        // from a new TncConfigData.
        if (map != null) {
            data.hostReplaceMap = new HashMap<>();
            for (Iterator<String> keys = map.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Non-string values are stored in their string form.
                data.hostReplaceMap.put(key, map.optString(key));
            }
        }
        return data;
    }
}

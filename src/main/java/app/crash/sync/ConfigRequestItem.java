package app.crash.sync;

import org.json.JSONObject;

/** One entry of the monitor's settings request: what it sends for one registered app. */
public interface ConfigRequestItem {
    JSONObject toJson();
}

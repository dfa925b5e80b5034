package app.crash.monitor;

import org.json.JSONObject;

import java.util.concurrent.ConcurrentLinkedQueue;

/** The monitor's cached settings, looked up by key path, and its queue of pending reports. */
public final class CacheLookup {
    public static final ConcurrentLinkedQueue<Object> queue = new ConcurrentLinkedQueue<>();
    public static volatile JSONObject settings;

    /** Walks the key path through the cached settings; a missing key gives 0. */
    public static int getInt(String... path) {
        JSONObject node = settings;
        for (int i = 0; node != null && i < path.length - 1; i++) {
            node = node.optJSONObject(path[i]);
        }
        return node == null || path.length == 0 ? 0 : node.optInt(path[path.length - 1]);
    }
}

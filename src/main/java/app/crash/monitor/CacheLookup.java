package app.crash.monitor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.sync.fetch.RandomRanges;

/** The monitor's cached settings, looked up by key path, and its queue of pending reports. */
public final class CacheLookup {
    public static final ConcurrentLinkedQueue<Object> queue = new ConcurrentLinkedQueue<>();
    public static volatile JSONObject settings;

    /**
     * Takes the settings from a fetched array (the keys of its objects, later ones winning) and, when
     * they came from the server, stores them for the next start.
     */
    public static void applyConfig(JSONArray array, boolean fromServer) {
        JSONObject merged = new JSONObject();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
                String key = keys.next();
                try {
                    merged.put(key, item.opt(key));
                } catch (Exception ignored) {
                }
            }
        }
        settings = merged;
        if (fromServer) {
            RandomRanges.save(array);
        }
    }

    /** Walks the key path through the cached settings; a missing key gives 0. */
    public static int getInt(String... path) {
        JSONObject node = settings;
        for (int i = 0; node != null && i < path.length - 1; i++) {
            node = node.optJSONObject(path[i]);
        }
        return node == null || path.length == 0 ? 0 : node.optInt(path[path.length - 1]);
    }
}

/*
 * Holds a single delegate created through the holder class idiom, storing one JSON config and
 * notifying state listeners when it arrives.
 */
package app.speed.task;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ExecutorDelegate {
    public static class Holder {
        public static final ExecutorDelegate instance = new ExecutorDelegate();
    }

    public JSONObject config;
    public CopyOnWriteArrayList<StateListener> listeners = new CopyOnWriteArrayList<>();

    private ExecutorDelegate() {
    }

    public synchronized boolean loadConfig(JSONObject config) {
        // Only the first config is kept, as a copy parsed from its string form; later calls return
        // true without change, and a null argument here throws NullPointerException.
        if (this.config == null) {
            try {
                this.config = new JSONObject(config.toString());
                for (StateListener l : listeners) {
                    l.onStateChanged(0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }
}

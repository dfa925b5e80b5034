/*
 * Forwards monitor callbacks to every listener in its public set and is shared as a lazily created
 * singleton. Callers register listeners by adding them to the set directly.
 */
package app.identity.heytap;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

import app.config.MonitorCallback;

public class EventDispatcher implements MonitorCallback {
    /**
     * Iteration runs over a snapshot, so listeners can be added or removed while a dispatch is
     * running. An equal listener is only kept once.
     */
    public final CopyOnWriteArraySet<MonitorCallback> listeners = new CopyOnWriteArraySet<>();

    @Override
    public void onRecord(long current, String eventName, JSONObject jsonObject) {
        for (MonitorCallback callback: listeners) {
            callback.onRecord(current, eventName, jsonObject);
        }
    }

    @Override
    public void onTick(long current, String name) {
        for (MonitorCallback callback: listeners) {
            callback.onTick(current, name);
        }
    }

    public static volatile EventDispatcher instance;

    /**
     * Double-checked locking: the volatile field and the second null check stop two threads from
     * each creating an instance.
     */
    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }
}

/*
 * Process-wide holder of a WeakHashMap whose keys are weakly referenced, created once by
 * double-checked locking in getInstance.
 */
package dislike.dialog;

import java.util.WeakHashMap;

public class ListenerRegistry {
    public WeakHashMap<Object, Object> listeners = new WeakHashMap<>();

    public static ListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (ListenerRegistry.class) {
                if (instance == null) instance = new ListenerRegistry();
            }
        }
        return instance;
    }

    public static ListenerRegistry instance;
}

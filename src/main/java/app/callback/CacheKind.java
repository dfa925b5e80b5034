/*
 * Singleton registry from check code to EnvCheck, read by StatusObserver. The concurrent map lets
 * put and get run on different threads.
 */
package app.callback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The safe-control SDK's registry of environment checks by code. */
public final class CacheKind {
    public static final CacheKind INSTANCE = new CacheKind();

    private final Map<Integer, EnvCheck> checks = new ConcurrentHashMap<>();

    private CacheKind() {
    }

    public void put(int key, EnvCheck check) {
        // A repeated key replaces its check, and get returns null for an unregistered code.
        checks.put(key, check);
    }

    public EnvCheck get(int key) {
        return checks.get(key);
    }
}

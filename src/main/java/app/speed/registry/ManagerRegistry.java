/*
 * Provides a lazily created singleton holding managers keyed by id, with a lookup that rejects
 * empty ids and unknown entries and a dependency check that validates its argument and the shared
 * application context.
 */
package app.speed.registry;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.common.AppContextHolder;
import app.manager.Manager;
import app.video.core.MeasureHolder;

public class ManagerRegistry {
    public Map<String, Manager> managers = new HashMap<>();
    public static volatile ManagerRegistry instance;

    public final Manager getManager(String id) {
        if (TextUtils.isEmpty(id)) {
            throw new IllegalArgumentException("id must not null");
        }
        // Missing keys and keys mapped to null both throw, so callers never receive null.
        if (managers.get(id) == null) {
            throw new IllegalArgumentException("The manager instance to ID is not initialized");
        }
        return managers.get(id);
    }

    /**
     * Throws IllegalArgumentException when depend is null or AppContextHolder.context has not been
     * set, and returns nothing on success.
     */
    public final void checkDependency(MeasureHolder depend) {
        if (depend == null) {
            throw new IllegalArgumentException("depend must not null");
        }
        if (AppContextHolder.context == null)
            throw new IllegalArgumentException("context must not null");
        if (TextUtils.isEmpty("APP_ID_PLACEHOLDER"))
            throw new IllegalArgumentException("id must not null");
    }

    public static ManagerRegistry getInstance() {
        if (instance == null) {
            synchronized (ManagerRegistry.class) {
                if (instance == null) {
                    instance = new ManagerRegistry();
                }
            }
        }
        return instance;
    }
}

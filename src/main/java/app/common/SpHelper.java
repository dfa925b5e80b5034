/*
 * Keeps one SharedPreferences wrapper per file name in a concurrent map, so every getInstance call
 * with the same name returns the same wrapper.
 */
package app.common;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SpHelper {
    public static final Map<String, SpHelper> instances = new ConcurrentHashMap<>();

    public SharedPreferences prefs;

    public SpHelper(String name, int mode) {
        prefs = AppContextHolder.context.getSharedPreferences(name, mode);
    }

    @Deprecated
    public static SpHelper getInstance(String name, int mode) {

        // A blank or all-whitespace name falls back to "DPSdkSp"; a null name throws at
        // name.length().
        boolean empty = true;
        for (int i = 0; i < name.length(); i++) {
            if (!Character.isWhitespace(name.charAt(i))) {
                empty = false;
                break;
            }
        }
        if (empty) {
            name = "DPSdkSp";
        }

        // 先快速读一次
        SpHelper config = instances.get(name);
        // Creation is locked and checked again, so two threads cannot create two wrappers for one
        // name; the mode passed first for a name is the one that is kept.
        if (config == null) {
            synchronized (SpHelper.class) {
                // 上锁后再检查一次
                config = instances.get(name);

                // 如果确实没有创建实例，才去创建
                if (config == null) {
                    config = new SpHelper(name, mode);
                    // 放进map
                    instances.put(name, config);
                }
            }
        }

        return config;
    }

    public void clear2() {
        // apply() writes the cleared state to disk asynchronously.
        prefs.edit().clear().apply();
    }
}

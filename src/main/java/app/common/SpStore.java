package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/** One SharedPreferences file of the SDK, one store per file name. */
public class SpStore {
    private static final Map<String, SpStore> stores = new HashMap<>();

    public final SharedPreferences prefs;

    private SpStore(String name, int mode) {
        prefs = AppContextHolder.appContext.getSharedPreferences(name, mode);
    }

    public static synchronized SpStore getInstance(String name, int mode) {
        SpStore store = stores.get(name);
        if (store == null) {
            store = new SpStore(name, mode);
            stores.put(name, store);
        }
        return store;
    }
}

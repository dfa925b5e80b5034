package bootstrap.context;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import app.bitmap.KeyValueStore;

/** Readies the SDK's key-value store with the base context, before anything reads it. */
public final class AppInit {
    private AppInit() {
    }

    public static void attach(Context base) {
        if (KeyValueStore.initialized) {
            return;
        }
        MMKV.initialize(base);
        KeyValueStore.initialized = true;
    }
}

/*
 * Static wrappers around a single multi-process MMKV store with a fixed ID. Each call looks up the
 * store again through getMmkv and then reads or writes one typed value. As the MMKV library
 * requires, MMKV must be initialized before any of these methods is used.
 */
package app.bitmap;

import com.tencent.mmkv.MMKV;

public final class KeyValueStore {

    public static boolean initialized = false;

    /**
     * Multi-process mode allows several app processes to share this store.
     */
    public static MMKV getMmkv() {
        // 多进程模式的独立KV存储容器
        MMKV kv = MMKV.mmkvWithID(
                "vimedia",
                MMKV.MULTI_PROCESS_MODE
        );
        return kv;
    }

    public static void putString2(String key, String data) {
        getMmkv().putString(key, data);
    }

    public static void putInt2(String key, int data) {
        getMmkv().putInt(key, data);
    }

    public static void putLong2(String key, long data) {
        getMmkv().putLong(key, data);
    }

    public static void putBoolean2(String key, boolean data) {
        getMmkv().putBoolean(key, data);
    }

    /**
     * For each getter, the second argument is returned when the key is absent.
     */
    public static int getInt2(String key, int data) {
        return getMmkv().getInt(key, data);
    }

    public static long getLong3(String key, long data) {
        return getMmkv().getLong(key, data);
    }

    public static String getString5(String key, String data) {
        return getMmkv().getString(key, data);
    }

    public static boolean getBoolean2(String key, boolean data) {
        return getMmkv().getBoolean(key, data);
    }

}

/*
 * Static update helpers: a lookup that never returns null, reading and writing byte values stored
 * as hex strings under fixed keys chosen by a numeric id, and reading stored ints the same way.
 */
package app.update.util;

import com.vimedia.core.kinetic.common.param.Utils;

import java.util.HashMap;
import java.util.Map;

import app.bitmap.KeyValueStore;

public final class UpdateUtil {

    /**
     * Returns the empty string both for a missing key and for a key mapped to null, so callers
     * need no null check.
     */
    public static String getOrEmpty(Map<String, String> params, String type){
        if (params != null && params.containsKey(type)) {
            String value = params.get(type);
            if (value != null) {
                return value;
            }
        }
        return "";
    }

    // The values are read but not used.
    public static void logParams(HashMap params) {
        String type = Utils.getValueSafely(params, "type");
        String sid = Utils.getValueSafely(params, "sid");
        String code = Utils.getValueSafely(params, "code");
        String agent = Utils.getValueSafely(params, "agent");
        String strategyName = Utils.getValueSafely(params, "strategyName");
        String positionName = Utils.getValueSafely(params, "positionName");
        String date = Utils.getSimpleTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Only ids 19 to 22 choose a key; any other id returns an empty array without touching the
     * store, and a missing entry is read as an empty string before the hex conversion.
     */
    public static byte[] getDeviceIdBytes(int typeId) {
        Object key = "";
        switch (typeId) {
            case 19:
                key = "BM_D_IMEI";
                break;
            case 20:
                key = "BM_D_UUID";
                break;
            case 21:
                key = "BM_D_IMSI";
                break;
            case 22:
                key = "BM_D_DEVICE";
                break;
            default:
                return "".getBytes();
        }
        return Utils.gbmcHexString2Bytes(KeyValueStore.getString5((String) key, ""));
    }

    /**
     * Only ids 12 and 23 map to a stored int; other ids, a missing entry and any exception from
     * the store all give 0.
     */
    public static int loadSavedVersion(int typeId) {
        int defValue = 0;
        String key = null;
        try {
            switch (typeId) {
                case 12:
                    key = "BM_V_LSN";
                    break;
                case 23:
                    key = "BM_V_C_LSN";
                    break;
                default:
                    return defValue;
            }
            return KeyValueStore.getInt2(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }


    /**
     * Stores the bytes as a hex string under the key for the given id type.
     */
    public static void saveDeviceId(int typeId, byte[] bytes) {
        // Uses the same four ids and keys as getDeviceIdBytes; any other id returns without
        // writing anything.
        String key;
        switch (typeId) {
            case 19:
                key = "BM_D_IMEI";
                break;
            case 20:
                key = "BM_D_UUID";
                break;
            case 21:
                key = "BM_D_IMSI";
                break;
            case 22:
                key = "BM_D_DEVICE";
                break;
            default:
                return;
        }
        KeyValueStore.putString2(key, Utils.gbmcBytes2HexString(bytes));
    }
}

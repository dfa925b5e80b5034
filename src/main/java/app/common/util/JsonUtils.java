package app.common.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Checks the device-register code makes on ids and id lists, and its string builders.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isSameString(String first, String second) {
        return TextUtils.equals(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Non-empty and not only zeros and dashes (an id that was never really set). */
    public static boolean isValidString(String value) {
        if (isEmpty(value)) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c != '0' && c != '-') {
                return true;
            }
        }
        return false;
    }

    /** An id of 13 to 128 letters, digits and dashes that is not all zeros. */
    public static boolean isValidId(String value) {
        return isValidString(value) && value.length() >= 13 && value.length() <= 128
                && value.matches("[0-9a-zA-Z-]+");
    }

    public static boolean isValidUdid(String value) {
        return isValidString(value) && !"unknown".equalsIgnoreCase(value);
    }

    /** A non-empty array whose entries are objects holding a valid "id". */
    public static boolean isValidArray(JSONArray array) {
        if (array == null || array.length() == 0) {
            return false;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null || !isValidString(item.optString("id", null))) {
                return false;
            }
        }
        return true;
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}

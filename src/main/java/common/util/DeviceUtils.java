// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package common.util;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String xorDecodeString(byte[] encoded, int key) {
        return "";
    }
}

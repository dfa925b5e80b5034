// Stand-in for the Kuaishou SDK device info: the device id is the Android id when one is known.
package com.kwad.sdk.utils;

public final class DeviceUtils {
    public static String deviceId = "";

    private DeviceUtils() {
    }

    public static String getDeviceId() {
        return deviceId;
    }
}

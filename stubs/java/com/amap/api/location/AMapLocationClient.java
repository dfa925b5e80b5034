// Stand-in for the AMap location SDK (not served by Maven Central): reports the location that the
// system property amap.location ("longitude,latitude") holds, with amap.location.city, .district,
// .adcode and .aoi; with no such setting each request fails with error code 12.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Both privacy flags are static and shared by every client, and each lookup fails with code 12
 * until updatePrivacyShow and updatePrivacyAgree have both passed true.
 */
public class AMapLocationClient {
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public static String getDeviceId(Context context) {
        return System.getProperty("amap.deviceId", "");
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) this.listener = null;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Posts one result to the main looper per call, even with once-location off, where the AMap
     * SDK keeps reporting at the option's interval.
     */
    public void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            AMapLocation location = locate();
            if (option.isOnceLocation()) started = false;
            if (listener != null) listener.onLocationChanged(location);
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    public AMapLocation getLastKnownLocation() {
        return locate();
    }

    private AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        String value = System.getProperty("amap.location", "");
        String[] parts = value.split(",");
        if (!privacyShown || !privacyAgreed || parts.length != 2) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo(!privacyAgreed ? "privacy not agreed" : "no location");
            return location;
        }
        try {
            location.setLongitude(Double.parseDouble(parts[0].trim()));
            location.setLatitude(Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("bad location " + value);
            return location;
        }
        location.setTime(System.currentTimeMillis());
        if (option.isNeedAddress()) {
            location.setCity(System.getProperty("amap.location.city", ""));
            location.setDistrict(System.getProperty("amap.location.district", ""));
            location.setAdCode(System.getProperty("amap.location.adcode", ""));
            location.setAoiName(System.getProperty("amap.location.aoi", ""));
        }
        return location;
    }
}

/*
 * Android device helpers. runOnMainThread either runs a task inline or posts it to the shared
 * main-thread handler. getScreenSize measures the screen from an Activity's window or from the
 * default display. getDeviceId and getDeviceIds read telephony identifiers, but only on API 28 or
 * lower and only when READ_PHONE_STATE has been granted; otherwise they return an empty string or
 * an empty list.
 */
package app.bitmap;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class DeviceUtils {

    /**
     * If the caller is already on the main looper, the runnable runs synchronously before this
     * method returns. Otherwise it is queued on MainHandlerHolder.mainHandler and runs later.
     */
    public static void runOnMainThread(Runnable runnable) {
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        if (isMainThread) {
            runnable.run();
        } else {
            MainHandlerHolder.mainHandler.post(runnable);
        }
    }

    /**
     * For an Activity this returns the window's visible display frame. For any other context it
     * returns the default display's pixel metrics, and if there is no WindowManager the result
     * stays 0x0.
     */
    public static Dimensions getScreenSize(Context context) {
        Dimensions size = new Dimensions(0,0);
        if (context instanceof Activity) {
            Rect rect = new Rect();
            Window window = ((Activity) context).getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rect);
            size = new Dimensions(rect.width(),rect.height());
        } else {
            WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (m != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                m.getDefaultDisplay().getMetrics(metrics);
                size = new Dimensions(metrics.widthPixels,metrics.heightPixels);
            }
        }
        return size;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context ctx) {
        String deviceId = "";
        if (Build.VERSION.SDK_INT <= 28) {
            if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                try {
                    TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
                    if (tm.getDeviceId() != null) {
                        deviceId = tm.getDeviceId();
                    }
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        if (tm.getDeviceId() != null) {
                            deviceId = tm.getDeviceId();
                        }
                    } else {
                        // On API 26 and above the IMEI is preferred and the MEID is the fallback,
                        // so the result can be null when neither is available.
                        if (tm.getImei() != null) {
                            deviceId = tm.getImei();
                        } else {
                            deviceId = tm.getMeid();
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        return deviceId;
    }

    @SuppressLint("HardwareIds")
    public static ArrayList<String> getDeviceIds(Context ctx) {
        ArrayList<String> deviceIds = new ArrayList<>();
        if (Build.VERSION.SDK_INT <= 28) {
            if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                try {
                    TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        if (tm.getDeviceId() != null) {
                            deviceIds.add(tm.getDeviceId());
                        }
                    } else {
                        int phoneCount = 2;
                        // Slots 0 and 1 are both queried. A slot with no IMEI adds its MEID, which
                        // may be null, so the list can contain null entries.
                        for (int i = 0; i < phoneCount; i++) {
                            if (tm.getImei(i) != null) {
                                deviceIds.add(tm.getImei(i));
                            } else {
                                deviceIds.add(tm.getMeid(i));
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return deviceIds;
    }
}

// Stand-in for the ByteDance analytics SDK (com.bytedance.applog; no registry serves it): events go to the log.
package com.bytedance.applog;

import android.util.Log;

import org.json.JSONObject;

public class AppLog {
    /** No device registration runs here, so no device id was ever handed out. */
    public static String getDid() {
        return null;
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.i("AppLog", event + " " + params);
    }
}

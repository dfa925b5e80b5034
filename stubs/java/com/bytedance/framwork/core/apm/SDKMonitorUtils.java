// Stand-in for the APM SDK's monitor set-up: keeps the config and report URLs and the monitor's header per app id; nothing is sent.
package com.bytedance.framwork.core.apm;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SDKMonitorUtils {
    public static final Map<String, List<String>> configUrls = new HashMap<>();
    public static final Map<String, List<String>> reportUrls = new HashMap<>();
    public static final Map<String, JSONObject> headers = new HashMap<>();

    private SDKMonitorUtils() {
    }

    public static void setConfigUrl(String appId, List<String> urls) {
        configUrls.put(appId, urls);
    }

    public static void setDefaultReportUrl(String appId, List<String> urls) {
        reportUrls.put(appId, urls);
    }

    public static void initMonitor(Context context, String appId, JSONObject header, boolean debug,
                                   SDKMonitor.IGetExtendParams params) {
        headers.put(appId, header);
    }
}

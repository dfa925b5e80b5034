// Stand-in for the ByteDance APM SDK's monitor (com.bytedance.framwork.core.apm; no registry serves it): each record goes to the log.
package com.bytedance.framwork.core.apm;

import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

public class SDKMonitor {
    private static final String TAG = "SDKMonitor";

    public interface IGetExtendParams {
        Map<String, String> getCommonParams();

        String getSessionId();
    }

    /**
     * Nothing is reported here: each monitor method only writes a log line, and startTime, channel
     * and the JSON arguments go unused.
     */
    public void monitorApiError(long startTime, long duration, String apiName, String url, String channel, int statusCode, JSONObject metrics) {
        Log.i(TAG, "api_error " + apiName + " " + url + " " + statusCode + " " + duration + "ms");
    }

    public void monitorSLA(long startTime, long duration, String apiName, String url, String channel, int statusCode, JSONObject metrics) {
        Log.i(TAG, "api_all " + apiName + " " + url + " " + statusCode + " " + duration + "ms");
    }

    public void monitorService(String serviceName, int statusCode, JSONObject serviceInfo, JSONObject extra, JSONObject dimensions, JSONObject metric, long timestamp) {
        Log.i(TAG, "service " + serviceName + " " + statusCode);
    }

    public void monitorCommonLogInternal(String logType, JSONObject logData, long timestamp) {
        Log.i(TAG, "log " + logType + " " + logData);
    }
}

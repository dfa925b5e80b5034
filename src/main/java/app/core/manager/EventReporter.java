/*
 * Sends analytics events to a remote endpoint as signed, encoded JSON posts. reportLaunchStage
 * turns each new, higher launch stage into an event id, adds the CPU ABI and the time elapsed
 * since the first accepted stage, and passes them to reportEvent. reportEvent filters events by
 * the channel's reportFlag value and builds the JSON with an MD5 sign from signEvent. It then
 * resolves the URL and queues the post on a thread pool. Both static fields are shared,
 * unsynchronized state.
 */
package app.core.manager;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.vimedia.core.kinetic.common.param.Utils;
import com.vimedia.core.kinetic.jni.MmChnlManager;

import java.util.Map;

import app.bitmap.KeyValueStore;
import app.bitmap.Md5Util;
import app.executor.ThreadPools;
import app.util.message.MessageBuilder;
import sdk.base.handler.DensityUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventReporter {
    /**
     * Starts at -1 so that stage 0 passes the first check; holds the highest stage accepted so
     * far.
     */
    public static int sLaunchStage = -1;
    public static long startTimeMillis;

    /**
     * The hash covers the lsn, app id, project id, the fixed "000", the event id and a constant
     * suffix; reportEvent also sends these fields unhashed in the payload.
     */
    public static String signEvent(String eventId) {
        String prjid = Utils.get_prjid();
        return Md5Util.md5(MessageBuilder.concatFive("" + Utils.get_uuid_lsn(), Utils.get_appid(), prjid, "000", eventId)
                .append("SIGN_SALT_PLACEHOLDER").toString());
    }

    public static void reportEvent(String eventId, Map<String, String> params) {
        String value = MmChnlManager.getValueForKey("reportFlag");
        boolean enabled;
        // "" and "0" only allow the app_/sdk_/ad_ events, "1" allows everything
        switch (value) {
            case "":
            case "0":
                enabled = eventId.startsWith("app_")
                        || eventId.startsWith("sdk_")
                        || eventId.startsWith("ad_");
                break;
            case "1":
                enabled = true;
                break;
            // Any other reportFlag value disables every event.
            default:
                enabled = false;
                break;
        }
        if (!enabled) {
            Log.d("DNReport", "reportEvent  eventId : " + eventId + " ,reportFlag " + value + "   , reportEnable is false return;");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pid", Utils.get_prjid());
            jsonObject.put("lsn", "" + Utils.get_uuid_lsn());
            jsonObject.put("appid", Utils.get_appid());
            jsonObject.put("imei", "000");
            jsonObject.put("eventId", eventId);
            jsonObject.put("sign", signEvent(eventId));
            JSONObject paramsObject = new JSONObject();
            // params must be non-null, or entrySet throws NullPointerException.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                paramsObject.put(entry.getKey(), entry.getValue());
            }
            jsonObject.put("params", paramsObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("DNReport", MessageBuilder.newBuilderFrom("reportEvent  ").append(jsonObject.toString()).toString());
        // The URL comes from the stored value first, then from the channel key "apiGet", which is
        // stored when non-empty so later calls skip that lookup, and last from a system property
        // default plus a fixed path.
        String url = KeyValueStore.getString5("sdk_event_report_url", "");
        if (TextUtils.isEmpty(url)) {
            url = MmChnlManager.getValueForKey("apiGet");
            if (!TextUtils.isEmpty(url)) {
                KeyValueStore.putString2("sdk_event_report_url", url);
            }
        }
        if (TextUtils.isEmpty(url)) {
            url = System.getProperty("app.server", "https://d2.analytics.example") + "/v4/eventpostpoint";
        }
        String body = DensityUtil.encode(jsonObject.toString());
        // The request runs on the pool, so reportEvent returns before it is sent.
        ThreadPools.Holder.INSTANCE.post(new ReportPostTask(url, body));
    }

    public static void reportLaunchStage(int launchStage) {
        String eventId;
        // Each stage reports at most once and late lower stages are dropped: after stage 2, a call
        // with 1 or 2 does nothing.
        if (launchStage <= sLaunchStage) {
            return;
        }
        sLaunchStage = launchStage;
        // Elapsed time is measured from the first accepted stage, so that stage reports about 0.
        if (startTimeMillis == 0L)
            startTimeMillis = System.currentTimeMillis();
        int stage = sLaunchStage;
        if (stage != 0) {
            if (stage != 1) {
                if (stage != 2) {
                    if (stage != 3) {
                        // Stages above 3 still raise sLaunchStage but report nothing.
                        eventId = "";
                    } else {
                        eventId = "sdk_launch_activity";
                    }
                } else {
                    eventId = "sdk_start_activity_create";
                }
            } else {
                eventId = "sdk_application_create";
            }
        } else {
            eventId = "app_start";
        }
        if (eventId.length() > 0) {
            ArrayMap<String, String> arrayMap = new ArrayMap<>(1);
            arrayMap.put("cpu", Build.CPU_ABI);
            long elapsed = System.currentTimeMillis() - startTimeMillis;
            long reported;
            // capped at ten minutes, rounded down to 100 ms
            if (elapsed > 600000L) {
                reported = 600000L;
            } else if (elapsed < 0L) {
                // A negative elapsed time, from the clock moving back, is reported as -1.
                reported = -1L;
            } else {
                // For example, 1234 ms gives 1200.
                reported = 100L * (elapsed / 100L);
            }
            arrayMap.put("times", "" + reported);
            // Stage 2 first sends app_start_show with the same map.
            if (eventId.equals("sdk_start_activity_create"))
                reportEvent("app_start_show", arrayMap);
            reportEvent(eventId, arrayMap);
        }
    }
}

package app.crash.monitor.collector;

import android.content.Context;

import com.apm.insight.CrashType;

import java.util.List;
import java.util.Map;

import app.crash.CrashEnv;
import app.crash.ExtraInfoProvider;
import app.crash.entity.CrashData;
import app.crash.event.CrashEventResult;

import org.json.JSONObject;

/**
 * Fills a crash of one type with its context before it is stored and reported: stage 0 the time,
 * type and process, 1 the activities and events seen, 2 the battery, 3 the custom data, 4 the
 * extra info of the registered providers, 5 the memory. Subclasses add their header to stages and
 * finish with fillCrashInfo.
 */
public abstract class CrashCollector {
    public static final int STAGE_COUNT = 6;

    protected final CrashType crashType;
    protected final Context context;
    protected final ActivityTracker activityTracker;
    protected final BatteryTracker batteryTracker;

    public CrashCollector(CrashType crashType, Context context, ActivityTracker activityTracker, BatteryTracker batteryTracker) {
        this.crashType = crashType;
        this.context = context;
        this.activityTracker = activityTracker;
        this.batteryTracker = batteryTracker;
    }

    /** Runs every stage in order on data, then fillCrashInfo and onRecordEnd. */
    public CrashData collect(CrashData data) {
        for (int stage = 0; stage < STAGE_COUNT; stage++) {
            data = onLaunchStage(stage, data);
        }
        data = fillCrashInfo(data);
        onRecordEnd(data);
        return data;
    }

    public CrashData onLaunchStage(int stage, CrashData data) {
        return (CrashData) processStep(stage, data);
    }

    public CrashEventResult processStep(int step, CrashEventResult data) {
        JSONObject params = data.params;
        switch (step) {
            case 0:
                if (params.optLong("crash_time") <= 0) {
                    data.put("crash_time", System.currentTimeMillis());
                }
                data.put("event_type", crashType.getName());
                data.put("session_id", CrashEnv.getProcessId());
                break;
            case 1:
                if (activityTracker != null) {
                    data.put("activity_trace", activityTracker.getActivitiesJson());
                    data.put("event_trace", activityTracker.getEventsJson());
                    data.put("last_activity", activityTracker.currentActivity);
                }
                break;
            case 2:
                if (batteryTracker != null) {
                    data.put("battery", batteryTracker.batteryPercent);
                }
                break;
            case 3:
                putAll(data, CrashEnv.dataStore.customData);
                break;
            case 4:
                List<ExtraInfoProvider> providers = CrashEnv.dataStore.crashCallbacks.get(crashType);
                if (providers != null) {
                    for (ExtraInfoProvider provider : providers) {
                        try {
                            putAll(data, provider.getExtraInfo(crashType));
                        } catch (Throwable ignored) {
                        }
                    }
                }
                break;
            case 5:
                Runtime runtime = Runtime.getRuntime();
                data.put("memory_used", runtime.totalMemory() - runtime.freeMemory());
                data.put("memory_max", runtime.maxMemory());
                break;
        }
        return data;
    }

    /** Keys already in the event's "custom" object are kept. */
    private static void putAll(CrashEventResult data, Map<? extends String, ? extends String> map) {
        if (map == null || map.isEmpty()) {
            return;
        }
        JSONObject custom = data.params.optJSONObject("custom");
        if (custom == null) {
            custom = new JSONObject();
            data.put("custom", custom);
        }
        for (Map.Entry<? extends String, ? extends String> entry : map.entrySet()) {
            if (!custom.has(entry.getKey())) {
                try {
                    custom.put(entry.getKey(), entry.getValue());
                } catch (Throwable ignored) {
                }
            }
        }
    }

    public CrashData fillCrashInfo(CrashData data) {
        return data;
    }

    public void onRecordEnd(CrashEventResult data) {
    }

    /** Whether this type is collected only in the app's main process. */
    public boolean isMainProcessOnly() {
        return true;
    }

    /** Whether a stored crash that failed to upload is kept for the next try. */
    public boolean isRetryable() {
        return true;
    }

    /** Whether the upload runs on the monitor's worker rather than on the reporting thread. */
    public boolean isAsyncReport() {
        return false;
    }

    public int getPriority() {
        return 0;
    }

    public boolean isUploadEnabled() {
        return true;
    }

    /** Whether the crash is uploaded without being stored first. */
    public boolean isReportOnly() {
        return false;
    }
}

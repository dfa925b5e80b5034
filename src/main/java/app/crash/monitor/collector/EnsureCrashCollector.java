/*
 * Collects ensure crash data in any process, reported synchronously and never retried.
 * fillCrashInfo fills only the unique key, passing a null header.
 */
package app.crash.monitor.collector;

import android.content.Context;

import app.crash.entity.CrashData;
import app.crash.util.CrashUtils;
import com.apm.insight.CrashType;

public class EnsureCrashCollector extends CrashCollector {
    public EnsureCrashCollector(Context context, ActivityTracker activityTracker, BatteryTracker batteryTracker) {
        super(CrashType.ENSURE, context, activityTracker, batteryTracker);
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    /**
     * Unlike the block collector, reports from this collector are not asynchronous.
     */
    @Override
    public boolean isAsyncReport() {
        return false;
    }

    @Override
    public CrashData fillCrashInfo(CrashData data) {
        CrashUtils.fillUniqueKey(data, null, crashType);
        return data;
    }

    @Override
    public boolean isMainProcessOnly() {
        return false;
    }
}

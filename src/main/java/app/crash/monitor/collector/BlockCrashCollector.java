/*
 * Collects block crash data in any process, reported asynchronously and never retried.
 * fillCrashInfo adds only the unique key, computed with a null header.
 */
package app.crash.monitor.collector;

import android.content.Context;

import app.crash.entity.CrashData;
import app.crash.util.CrashUtils;
import com.apm.insight.CrashType;

public class BlockCrashCollector extends CrashCollector {
    public BlockCrashCollector(Context context, ActivityTracker activityTracker, BatteryTracker batteryTracker) {
        super(CrashType.BLOCK, context, activityTracker, batteryTracker);
    }

    /**
     * Together with isAsyncReport returning true, this is the only difference from the ensure
     * collector.
     */
    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public boolean isAsyncReport() {
        return true;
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

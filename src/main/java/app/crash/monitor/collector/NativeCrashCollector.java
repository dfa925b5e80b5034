/*
 * Collects native crashes on top of CrashCollector. It reports priority 6, with upload disabled
 * and reportOnly off. processStep builds the report header in stages: step 0 creates it with SDK
 * info and the unique key, step 1 adds device and locale info, and step 2 adds app info. Steps 1
 * and 2 read the header stored at step 0, so the steps must run in order.
 */
package app.crash.monitor.collector;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

import app.crash.event.CrashEventResult;
import app.crash.util.CrashUtils;

public class NativeCrashCollector extends CrashCollector {
    public NativeCrashCollector(Context context, ActivityTracker activityTracker, BatteryTracker batteryTracker) {
        super(CrashType.NATIVE, context, activityTracker, batteryTracker);
    }

    @Override
    public int getPriority() {
        return 6;
    }

    @Override
    public boolean isUploadEnabled() {
        return false;
    }

    @Override
    public boolean isReportOnly() {
        return false;
    }

    @Override
    public CrashEventResult processStep(int step, CrashEventResult resultJSONObject) {
        Header header;
        // The base class processes every step first; step numbers other than 0–2 return its result
        // unchanged.
        CrashEventResult resultJSONObject2 = super.processStep(step, resultJSONObject);
        if (step == 0) {
            header = Header.create(context);
            header.addSdkInfo();
            resultJSONObject2.setHeader(header);
            // Runs after setHeader so the unique key is computed from the header now attached to
            // the result.
            CrashUtils.fillUniqueKey(resultJSONObject2, header, crashType);
        } else if (step == 1) {
            header = resultJSONObject2.getHeader();
            header.addDeviceInfo();
            header.addLocaleInfo();
        } else if (step == 2) {
            Header.addAppInfo(resultJSONObject2.getHeader());
        }
        return resultJSONObject2;
    }

    @Override
    public void onRecordEnd(CrashEventResult resultJSONObject) {
    }
}

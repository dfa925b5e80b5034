/*
 * Builds ANR crash data for the main process only. fillCrashInfo attaches a header with app,
 * process, SDK, device and locale info and adds the resolved process name. Only then does it fill
 * the unique key, passing the finished header.
 */
package app.crash.monitor.collector;

import android.content.Context;

import app.crash.entity.CrashData;
import app.crash.process.ProcessNameResolver;
import app.crash.util.CrashUtils;
import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

public class AnrCrashCollector extends CrashCollector {
    public AnrCrashCollector(Context context, ActivityTracker activityTracker, BatteryTracker batteryTracker) {
        super(CrashType.ANR, context, activityTracker, batteryTracker);
    }

    @Override
    public CrashData fillCrashInfo(CrashData data) {
        Header header = Header.create(context);
        Header.addAppInfo(header);
        Header.addProcessInfo(header);
        header.addSdkInfo();
        header.addDeviceInfo();
        header.addLocaleInfo();
        data.setHeader(header);
        data.put("process_name", ProcessNameResolver.resolve(this.context));

        CrashUtils.fillUniqueKey(data, header, crashType);
        return data;
    }

    @Override
    public boolean isMainProcessOnly() {
        return true;
    }
}

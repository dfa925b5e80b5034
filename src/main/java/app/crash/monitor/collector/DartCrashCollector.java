/*
 * Builds Dart crash data. fillCrashInfo attaches a header with app, process, SDK, device and
 * locale info, then fills the unique key from that header. Retry, async and main-process behaviour
 * are inherited unchanged.
 */
package app.crash.monitor.collector;

import android.content.Context;

import app.crash.entity.CrashData;
import app.crash.util.CrashUtils;
import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

public class DartCrashCollector extends CrashCollector {
    public DartCrashCollector(Context context, ActivityTracker activityTracker, BatteryTracker batteryTracker) {
        super(CrashType.DART, context, activityTracker, batteryTracker);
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

        CrashUtils.fillUniqueKey(data, header, crashType);
        return data;
    }
}

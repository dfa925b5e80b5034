/*
 * Deprecated collector for custom Java crashes. Its fillCrashInfo attaches a header with app,
 * process, SDK, device and locale info. Unlike the ANR and Dart collectors, it fills no unique key
 * and keeps the inherited process, retry and async settings.
 */
package app.crash.monitor.collector;

import android.content.Context;

import app.crash.entity.CrashData;
import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

@Deprecated
public class CustomJavaCrashCollector extends CrashCollector {
    public CustomJavaCrashCollector(Context context, ActivityTracker activityTracker, BatteryTracker batteryTracker) {
        super(CrashType.CUSTOM_JAVA, context, activityTracker, batteryTracker);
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
        return data;
    }
}

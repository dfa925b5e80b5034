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
        Header header = Header.oO0OOOo0(context);
        Header.oo0O0o0O(header);
        Header.oO0OOOo(header);
        header.O000O0();
        header.oooO0o0O();
        header.o00O0O0o();
        data.setHeader(header);
        return data;
    }
}

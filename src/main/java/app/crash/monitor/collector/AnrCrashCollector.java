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
        Header header = Header.oO0OOOo0(context);
        Header.oo0O0o0O(header);
        Header.oO0OOOo(header);
        header.O000O0();
        header.oooO0o0O();
        header.o00O0O0o();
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

package app.crash.monitor.collector;

import android.content.Context;

import app.crash.entity.CrashData;
import app.crash.launch.LaunchIdGenerator;
import app.crash.util.CrashUtils;
import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

public class LaunchCrashCollector extends CrashCollector {
    public LaunchCrashCollector(Context context, ActivityTracker activityTracker, BatteryTracker batteryTracker) {
        super(CrashType.LAUNCH, context, activityTracker, batteryTracker);
    }

    // each stage adds its own part of the header
    @Override
    public CrashData onLaunchStage(int stage, CrashData data) {
        // The base class handles the stage first, and its returned data is what each case below
        // works on.
        data = super.onLaunchStage(stage, data);
        switch (stage) {
            // Only stage 0 creates the header. Stages 5, 2 and 1 read it back with getHeader, so
            // stage 0 must have run on this data first. Other stage numbers get only the base
            // handling.
            case 0:
                Header header = Header.oO0OOOo0(context);
                header.O000O0();
                data.setHeader(header);

                CrashUtils.fillUniqueKey(data, header, crashType);
                break;
            case 5:
                header = data.getHeader();
                Header.oO0OOOo(header);
                break;
            case 2:
                header = data.getHeader();
                Header.oo0O0o0O(header);
                try {
                    // A failure here is ignored so the stage still finishes.
                    header.OOO0.put("launch_did", LaunchIdGenerator.generate(context));
                } catch (Throwable e) {
                }
                break;
            case 1:
                header = data.getHeader();
                header.oooO0o0O();
                header.o00O0O0o();
                break;
        }
        return data;
    }
}

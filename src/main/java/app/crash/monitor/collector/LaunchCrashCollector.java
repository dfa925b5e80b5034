/*
 * Builds launch crash data in stages. Each call to onLaunchStage first runs the superclass stage
 * work, then adds one part of the header chosen by stage number. Stage 0 creates the header with
 * SDK info and fills the unique key. Stages 1, 2 and 5 extend data.getHeader(), so they rely on
 * stage 0 having already run on the same data.
 */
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
        data = super.onLaunchStage(stage, data);
        // Any stage number other than 0, 1, 2 or 5 gets only the superclass work.
        switch (stage) {
            case 0:
                Header header = Header.create(context);
                header.addSdkInfo();
                data.setHeader(header);

                CrashUtils.fillUniqueKey(data, header, crashType);
                break;
            case 5:
                header = data.getHeader();
                Header.addProcessInfo(header);
                break;
            case 2:
                header = data.getHeader();
                Header.addAppInfo(header);
                try {
                    // A failure while generating launch_did is ignored, so the app info added just
                    // above is still kept.
                    header.json.put("launch_did", LaunchIdGenerator.generate(context));
                } catch (Throwable e) {
                }
                break;
            case 1:
                header = data.getHeader();
                header.addDeviceInfo();
                header.addLocaleInfo();
                break;
        }
        return data;
    }
}

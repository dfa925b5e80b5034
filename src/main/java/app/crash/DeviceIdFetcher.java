/*
 * Fetches the device id from AppLog, stores it on the runtime object and writes it to the app info
 * provider's did file, ignoring any write error, then schedules a config refresh.
 */
package app.crash;

import com.bytedance.applog.AppLog;

import java.util.Objects;

import app.crash.monitor.AppInfoProvider;
import app.sync.task.ConfigPollTask;

import app.crash.util.CrashUtils;

public final class DeviceIdFetcher implements Runnable {
    @Override
    public void run() {
        String deviceId = CrashEnv.getRuntime().deviceId = AppLog.getDid();
        AppInfoProvider appInfoProvider = AppInfoProvider.getInstance();
        Objects.requireNonNull(appInfoProvider);
        try {
            CrashUtils.writeStringToFile(appInfoProvider.didFile, deviceId, false);
        } catch (Throwable unused) {
        }
        ConfigPollTask.scheduleRefresh();
    }
}

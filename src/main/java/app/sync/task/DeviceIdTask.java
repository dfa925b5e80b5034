/*
 * Keeps retrying until AppLog.getDid returns a usable device id, then stores it in the runtime and
 * writes it to the provider's did file. Once the runtime already holds an id, run returns at once
 * and stops rescheduling.
 */
package app.sync.task;

import android.os.Handler;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;

import java.util.Objects;

import app.crash.CrashEnv;
import app.crash.monitor.AppInfoProvider;
import app.crash.monitor.CrashMonitor;

import app.crash.util.CrashUtils;

public class DeviceIdTask extends PeriodicTask {

    public DeviceIdTask(Handler handler, long initialDelay, long intervalMillis) {
        super(handler, initialDelay, intervalMillis);
    }

    @Override
    public void run() {
        String deviceId;
        if (CrashEnv.getRuntime().deviceId != null) {
            return;
        }

        CrashMonitor cm = CrashEnv.getCrashMonitor();
        // This check sits outside the try, so a null monitor throws out of run and no retry is
        // posted.
        Objects.requireNonNull(cm);
        try {
            Objects.requireNonNull(cm.paramsProvider);
            deviceId = AppLog.getDid();
        } catch (Throwable e) {
            // Any failure, including a null params provider, is treated the same as getting no id.
            deviceId = "";
        }

        // An empty id or "0" counts as missing and triggers another attempt.
        if (!TextUtils.isEmpty(deviceId) && !"0".equals(deviceId)) {
            CrashEnv.getRuntime().deviceId = deviceId;
            AppInfoProvider provider = AppInfoProvider.getInstance();
            Objects.requireNonNull(provider);
            try {
                // A failed file write is ignored; the in-memory id is already set, so the task
                // will not retry it.
                CrashUtils.writeStringToFile(provider.didFile, deviceId, false);
            } catch (Throwable e) {
                // ignore
            }
        } else {
            if (intervalMillis > 0) {
                handler.postDelayed(this, intervalMillis);
            } else {
                handler.post(this);
            }
        }
    }

}

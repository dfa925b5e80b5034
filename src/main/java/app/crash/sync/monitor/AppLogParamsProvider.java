package app.crash.sync.monitor;

import com.bytedance.applog.AppLog;

import java.util.HashMap;
import java.util.Map;

import app.crash.CrashInitializer;

/** The app parameters that crash reports carry: those the app set the monitor up with, and the device id once registered. */
public class AppLogParamsProvider {
    private final CrashInitializer initializer;

    public AppLogParamsProvider(CrashInitializer initializer) {
        this.initializer = initializer;
    }

    public Map<String, Object> getAllConfig() {
        Map<String, Object> config = new HashMap<>();
        CrashInitializer.Config c = initializer.config;
        config.put("aid", c.appId);
        config.put("region", c.region);
        config.put("session_ms", c.sessionMs);
        if (c.versionName != null) {
            config.put("app_version", c.versionName);
        }
        String did = AppLog.getDid();
        if (did != null) {
            config.put("device_id", did);
        }
        config.putAll(initializer.customParams);
        return config;
    }
}

package app.crash.sync.monitor;

import java.util.Map;

import app.crash.CrashEnv;

/** Puts the app parameters, and the extra info of the providers, into the custom data of every later crash report. */
public class AppInfoProvider {
    private static final AppInfoProvider instance = new AppInfoProvider();

    public static AppInfoProvider getInstance() {
        return instance;
    }

    public void updateConfig(Map<String, Object> config, Map<String, String> extraInfo) {
        Map<String, String> customData = CrashEnv.dataStore.customData;
        synchronized (customData) {
            if (config != null) {
                for (Map.Entry<String, Object> entry : config.entrySet()) {
                    if (entry.getValue() != null) {
                        customData.put(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
            }
            if (extraInfo != null) {
                customData.putAll(extraInfo);
            }
        }
    }
}

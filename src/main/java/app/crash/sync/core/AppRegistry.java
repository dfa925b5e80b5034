package app.crash.sync.core;

import com.apm.insight.CrashType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.crash.CrashEnv;
import app.crash.ExtraInfoProvider;
import app.crash.sync.ConfigRequestItem;

/** The extra info that the app's providers registered with the crash monitor hand out. */
public final class AppRegistry {

    /** The apps whose settings the monitor asks for, in registration order. */
    public static final List<ConfigRequestItem> configItems = new CopyOnWriteArrayList<>();

    public static Map<String, String> getExtraInfo() {
        Map<String, String> info = new HashMap<>();
        for (Map.Entry<CrashType, List<ExtraInfoProvider>> entry : CrashEnv.dataStore.crashCallbacks.entrySet()) {
            for (ExtraInfoProvider provider : entry.getValue()) {
                try {
                    Map<? extends String, ? extends String> extra = provider.getExtraInfo(entry.getKey());
                    if (extra != null) {
                        info.putAll(extra);
                    }
                } catch (Throwable ignored) {
                }
            }
        }
        return info;
    }
}

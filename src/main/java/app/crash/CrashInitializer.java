/*
 * Starts the crash SDK from an app context and holds the caller's settings. The static init
 * resolves an Application, rejecting contexts that cannot yield one, and runs SdkInitializer under
 * that class's lock. It then builds a CrashInitializer whose constructor fills Config and hands
 * the instance to CrashBootstrap. A config refresh is scheduled after each key array is stored.
 */
package app.crash;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;

import app.crash.monitor.SdkInitializer;
import app.sync.task.ConfigPollTask;

public class CrashInitializer {
    public HashMap<String, String> customParams = new HashMap<>();
    public Config config;

    public class Config {
        public String appId;
        public String[] dataKeys;
        public String[] extraKeys;
        public String region;
        public long sessionMs = -1;
        public String versionName;
    }

    public CrashInitializer(String appId, long sessionMs, String region, String... strArr) {
        Config obj = new Config();
        this.config = obj;
        obj.appId = appId;
        this.config.dataKeys = strArr;
        this.config.region = region;
        this.config.sessionMs = sessionMs;
        // The CrashBootstrap object is not kept, so whatever it does with this instance happens in
        // its constructor, after the config is filled.
        new CrashBootstrap(this);
    }

    public static CrashInitializer init(Context context, String appId, long sessionMs, String region, String[] strArr, String[] strArr2) {
        Context context2 = context;
        boolean initialized = SdkInitializer.initialized;
        synchronized (SdkInitializer.class) {
            Application application = CrashEnv.application;
            // An Application is taken from the context only when none is stored yet; otherwise the
            // stored one is used and the context is passed on unchanged.
            if (application == null) {
                if (context instanceof Application) {
                    application = (Application) context;
                    // An Application whose base context is not attached yet cannot be used, so
                    // init fails with IllegalArgumentException.
                    if (application.getBaseContext() == null) {
                        throw new IllegalArgumentException("\u521d\u59cb\u5316\u65f6\u4f20\u5165\u7684Application\u8fd8\u672aattach, \u8bf7\u5728init\u65f6\u4f20\u5165attachBaseContext\u7684\u53c2\u6570, \u5e76\u5728init\u4e4b\u524d\u624b\u52a8\u8c03\u7528Npth.setApplication(Application).");
                    }
                } else {
                    try {
                        application = (Application) context.getApplicationContext();
                    } catch (Throwable th) {
                        // A failed cast or lookup here, and a null result in the next check, both
                        // end in IllegalArgumentException.
                        throw new IllegalArgumentException("\u521d\u59cb\u5316\u65f6\u4f20\u5165\u4e86baseContext, \u5bfc\u81f4\u65e0\u6cd5\u83b7\u53d6Application\u5b9e\u4f8b, \u8bf7\u5728init\u4e4b\u524d\u624b\u52a8\u8c03\u7528Npth.setApplication(Application).");
                    }
                    if (application == null) {
                        throw new IllegalArgumentException("\u521d\u59cb\u5316\u65f6\u4f20\u5165\u4e86baseContext, \u5bfc\u81f4\u65e0\u6cd5\u83b7\u53d6Application\u5b9e\u4f8b, \u8bf7\u5728init\u4e4b\u524d\u624b\u52a8\u8c03\u7528Npth.setApplication(Application).");
                    }
                    if (application.getBaseContext() != null) {
                        // When the Application has a base context, it replaces the passed context.
                        context2 = application.getBaseContext();
                    }
                }
            }
            SdkInitializer.init(application, context2, true, true, true, true);
        }
        CrashInitializer initializer = new CrashInitializer(appId, sessionMs, region, strArr);
        // The constructor has already set dataKeys; extraKeys is stored only after the first
        // refresh has been scheduled, and a second refresh follows it.
        initializer.config.dataKeys = strArr;
        ConfigPollTask.scheduleRefresh();
        initializer.config.extraKeys = strArr2;
        ConfigPollTask.scheduleRefresh();
        return initializer;
    }
}

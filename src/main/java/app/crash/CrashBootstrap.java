package app.crash;

import app.crash.sync.monitor.AppLogParamsProvider;

/** Hands a new initializer's settings to the monitor: the app id and the parameters that reports carry. */
public class CrashBootstrap {

    public CrashBootstrap(CrashInitializer initializer) {
        CrashEnv.getRuntime().appId = initializer.config.appId;
        CrashEnv.getCrashMonitor().paramsProvider = new AppLogParamsProvider(initializer);
    }
}

package app.crash.monitor;

import java.io.File;

import app.crash.CrashEnv;
import app.crash.format.PathResolver;

/** Where the crash monitor keeps the app's info between runs: the device id file. */
public class AppInfoProvider {
    private static AppInfoProvider instance;

    public final File didFile;

    private AppInfoProvider(File didFile) {
        this.didFile = didFile;
    }

    /** Null before the monitor has a context. */
    public static synchronized AppInfoProvider getInstance() {
        if (instance == null && CrashEnv.appContext != null) {
            instance = new AppInfoProvider(new File(PathResolver.resolve(CrashEnv.appContext), "did"));
        }
        return instance;
    }
}

/*
 * Holds process-wide crash state: the Application and context set once by init, the start time,
 * the config and data holders, and a monitor and runtime object built on first use. It also builds
 * the random ids that name reports, sessions and the per-process crash folder, and each of them
 * embeds the process id from getProcessId.
 */
package app.crash;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.runtime.r_2;

import java.util.Random;

import app.crash.monitor.CrashMonitor;
import app.crash.monitor.LogPrinter;
import app.crash.monitor.SdkConfigHolder;

public final class CrashEnv {

    public static Application application;
    public static Context appContext;

    public static long initTime;

    public static SdkConfigHolder sdkConfig = new SdkConfigHolder();
    public static CrashDataStore dataStore = new CrashDataStore();

    public static volatile r_2 runtimeManager = null;

    @SuppressLint({"StaticFieldLeak"})
    public static volatile CrashMonitor crashMonitor;

    public static volatile String processId = null;
    public static Object lock = new Object();

    /**
     * Double-checked lazy creation, where the volatile field lets other threads see the finished
     * monitor; it uses whatever appContext holds at the first call.
     */
    public static CrashMonitor getCrashMonitor() {
        if (crashMonitor == null) {
            synchronized (CrashEnv.class) {
                if (crashMonitor == null) {
                    crashMonitor = new CrashMonitor(appContext, new LogPrinter());
                }
            }
        }
        return crashMonitor;
    }

    public static String buildReportId(long timeMillis, CrashType type, boolean isExit, boolean isActiveReport) {
        // Example with timeMillis 1000, isExit true and isActiveReport false: 1000_<type
        // name>_<process id>_oom_<initTime>_normal_<random hex>G; Long.toHexString prints a
        // negative value as 16 digits with no sign, so the random part is at most 16 characters.
        return new StringBuilder()
                .append(timeMillis)
                .append("_")
                .append(type.getName())
                .append('_')
                .append(getProcessId())
                .append('_')
                .append(isExit ? "oom_" : "normal_")
                .append(initTime)
                .append('_')
                .append(isActiveReport ? "ignore_" : "normal_")
                .append(Long.toHexString(new Random().nextLong()))
                .append('G')
                .toString();
    }

    public static String buildSessionId() {
        return getProcessId() + "_" + Long.toHexString(new Random().nextLong()) + 'G';
    }

    public static String getProcessId() {
        if (processId == null) {
            synchronized (lock) {
                if (processId == null) {
                    // Reached only when no id exists yet, which means init has not run; this id
                    // ends in 'U', while init replaces it with one ending in 'G', so ids built
                    // before and after init carry different process ids.
                    processId = Long.toHexString(new Random().nextLong()) + 'U';
                }
            }
        }
        return processId;
    }

    /** The folder of this process's crash files: one per process start. */
    public static String getCrashDirName() {
        // Before init, initTime is 0, so the name starts with "0_".
        return initTime + "_" + getProcessId();
    }

    public static r_2 getRuntime() {
        if (runtimeManager == null) {
            synchronized (CrashEnv.class) {
                if (runtimeManager == null) {
                    runtimeManager = new r_2(appContext);
                }
            }
        }
        return runtimeManager;
    }

    /**
     * The body runs only while application is null, so later calls change nothing.
     */
    public static void init(Application app, Context context) {
        if (application == null) {
            initTime = System.currentTimeMillis();
            appContext = context;
            application = app;
            processId = Long.toHexString(new Random().nextLong()) + 'G';
        }
    }
}

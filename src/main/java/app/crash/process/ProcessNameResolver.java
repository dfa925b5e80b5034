/*
 * Finds the name of the current process, falling back to the package name when the lookup fails.
 */
package app.crash.process;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/** The name of the process this code runs in. */
public final class ProcessNameResolver {

    public static String resolve(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                // Below API 28, this looks for this process's pid among the running app processes.
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // With no match or no list, the package name is returned, so CrashMonitor then counts this
        // process as the main one.
        return context.getPackageName();
    }
}

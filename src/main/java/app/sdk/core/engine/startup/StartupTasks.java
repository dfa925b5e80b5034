package app.sdk.core.engine.startup;

/** The core's work before its native library loads; no caller in the tree shows any beyond this call. */
public final class StartupTasks {
    private StartupTasks() {
    }

    public static void run() {
    }
}

package app.crash.monitor;

/** Start-up state of the crash monitor. */
public final class SdkInitializer {
    public static volatile boolean debug;
}

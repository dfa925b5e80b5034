package app.crash;

/** Debug switches of the crash monitor: one per thread, one for the native side. */
public final class ModeFlags {
    public static final ThreadLocal<Boolean> threadFlag = new ThreadLocal<>();
    public static volatile boolean nativeFlag;
}

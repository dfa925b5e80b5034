package app.router.log;

/** Whether the router logs its debug lines (and rescans its route classes on every start). */
public final class LogSettings {
    public static volatile boolean instance;
}

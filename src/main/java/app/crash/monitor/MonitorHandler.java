package app.crash.monitor;

/** Holds the crash monitor's single worker thread, started on first use. */
public final class MonitorHandler {
    private static WorkerThread worker;

    public static synchronized WorkerThread getWorker() {
        if (worker == null) {
            worker = new WorkerThread("npth_monitor");
        }
        return worker;
    }
}

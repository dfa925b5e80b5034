/*
 * Holds shared status flags and an update timestamp, reached through a static instance created on
 * first request. All flags start false and lastUpdate starts at zero; only isDone and isReady read
 * flags here.
 */
package app.notify.dispatch;

import java.util.concurrent.atomic.AtomicBoolean;

public class StateFlags {

    public static StateFlags instance;

    public final AtomicBoolean readyFlag;

    public volatile boolean running;
    public long lastUpdate;

    public final AtomicBoolean doneFlag;
    public final AtomicBoolean pendingFlag;
    public final AtomicBoolean failedFlag;

    public static StateFlags getInstance() {
        // Creates the instance on the first call; later calls return the same object.
        if (instance == null) {
            instance = new StateFlags();
        }
        return instance;
    }

    public StateFlags() {
        lastUpdate = 0L;
        readyFlag = new AtomicBoolean(false);
        running = false;
        doneFlag = new AtomicBoolean(false);
        pendingFlag = new AtomicBoolean(false);
        failedFlag = new AtomicBoolean(false);
    }

    public boolean isDone() {
        return doneFlag.get();
    }

    public boolean isReady() {
        return readyFlag.get();
    }
}

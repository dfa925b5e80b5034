/*
 * Supplies a server-adjusted time by adding a stored offset to the local clock. The singleton's
 * constructor schedules a background read of time_diff from the dpsdk_time_diff preferences. Until
 * that read runs, timeDiff stays 0 and getServerTime returns the plain local time.
 */
package app.init2;

import app.common.SpHelper;
import sdk.app.core.internal.lib.thread.PriorityRunnable;
import sdk.app.core.internal.lib.thread.ThreadPoolManager;

public class ServerClock {
    // Offset added to the local clock; loaded from preferences in the background.
    public long timeDiff;
    public static ServerClock INSTANCE = new ServerClock();

    public SpHelper prefs;

    public ServerClock() {
        this.prefs = SpHelper.getInstance("dpsdk_time_diff", 0);

        ThreadPoolManager.getInstance().execute(new PriorityRunnable() {
            @java.lang.Override
            public void run() {
                ServerClock.this.timeDiff = ServerClock.this.prefs.prefs.getLong("time_diff", 0);
            }
        });
    }

    public long getServerTime() {
        long currentTimeMillis = System.currentTimeMillis();
        return currentTimeMillis + this.timeDiff;
    }
}

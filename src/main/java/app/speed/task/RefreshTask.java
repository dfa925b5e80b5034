/*
 * Timer task that calls refresh on its owner each time it runs.
 */
package app.speed.task;

import java.util.TimerTask;

/**
 * Refresh task
 */
public class RefreshTask extends TimerTask {
    public final Refreshable owner;

    public RefreshTask(Refreshable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refresh();
    }
}

/*
 * Wraps a call to the owning CoreManager's notifyResult with the fixed code -1 in a Runnable, so
 * the call can be run later.
 */
package app.core.manager;

public class NotifyResultTask implements Runnable {
    public final CoreManager owner;

    public NotifyResultTask(CoreManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.notifyResult(-1);
    }
}

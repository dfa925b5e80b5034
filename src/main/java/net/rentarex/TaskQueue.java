/*
 * Holds a cancel flag and a list of pending runnables; clearing a null or empty list does nothing.
 */
package net.rentarex;

import java.util.List;

public class TaskQueue {
    public boolean cancelled;
    public List<Runnable> pending;

    public void clearPending() {
        if (this.pending == null || this.pending.isEmpty())
            return;
        this.pending.clear();
    }
}

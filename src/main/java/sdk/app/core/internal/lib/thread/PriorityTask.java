/*
 * Wraps a Callable as a FutureTask ordered by priority, with higher values first in a
 * PriorityBlockingQueue. For priorities 7 and 3, compareTo gives -1 for the 7, so it is taken
 * first.
 */
package sdk.app.core.internal.lib.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class PriorityTask<V> extends FutureTask<V> implements Comparable {
    public int priority;

    public PriorityTask(Callable<V> callable, int priority, int threadPoolIndex) {
        super(callable);
        this.priority = priority;
    }

    @Override
    public int compareTo(Object o) {
        PriorityTask task = (PriorityTask) o;
        if (this.priority < task.priority) {
            return 1;
        } else if (this.priority > task.priority) {
            return -1;
        } else {
            return 0;
        }
    }
}

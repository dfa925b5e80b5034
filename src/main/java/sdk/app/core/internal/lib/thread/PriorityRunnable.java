/*
 * Base for runnables placed in a PriorityBlockingQueue. compareTo rejects null with
 * NullPointerException and otherwise reports every pair as equal.
 */
package sdk.app.core.internal.lib.thread;

import java.util.Objects;
import java.util.UUID;

public abstract class PriorityRunnable implements Comparable, Runnable {

    public PriorityRunnable() {
        UUID.randomUUID().toString();
        String.valueOf(System.nanoTime());
    }

    @Override
    public int compareTo(Object o) {
        PriorityRunnable another = (PriorityRunnable) o;
        Objects.requireNonNull(another);
        return 0;
    }
}

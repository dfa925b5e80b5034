/*
 * Runs its delegate and silently discards any Throwable, so a failure in the wrapped action never
 * reaches the caller; InitTask wraps ChainedTask in it.
 */
package app.boot.tasks;

import io.reactivex.rxjava3.functions.Action;

public final class SafeRunnable implements Action {
    public final Action delegate;
    @Override
    public final void run() {
        Action task = this.delegate;
        try {
            task.run();
        } catch (Throwable ignored) {
        }
    }

    public SafeRunnable(Action delegate) {
        this.delegate = delegate;
    }
}

package app.boot.tasks;

import o0O0oO0O.OOO0.OOO0.oo000.OOO0;

public final class SafeRunnable implements OOO0 {
    public final OOO0 delegate;
    @Override
    public final void run() {
        OOO0 task = this.delegate;
        try {
            task.run();
        } catch (Throwable ignored) {
        }
    }

    public SafeRunnable(OOO0 delegate) {
        this.delegate = delegate;
    }
}

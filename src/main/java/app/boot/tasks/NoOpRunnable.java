package app.boot.tasks;

import o0O0oO0O.OOO0.OOO0.oo000.OOO0;

public final class NoOpRunnable implements OOO0 {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();
    @Override
    public final void run() {
        PrefsHolder instance = PrefsHolder.instance;
    }
}

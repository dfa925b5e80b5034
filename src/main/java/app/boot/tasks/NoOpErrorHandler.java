package app.boot.tasks;

import o0O0oO0O.OOO0.OOO0.oo000.o00O0oOo_2;

public final class NoOpErrorHandler implements o00O0oOo_2 {
    public static final NoOpErrorHandler INSTANCE = new NoOpErrorHandler();
    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        PrefsHolder instance = PrefsHolder.instance;
    }
}

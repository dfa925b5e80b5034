/*
 * Error consumer that accepts any Throwable and discards it, doing nothing beyond reading
 * PrefsHolder.instance.
 */
package app.boot.tasks;

import io.reactivex.rxjava3.functions.Consumer;

public final class NoOpErrorHandler implements Consumer {
    public static final NoOpErrorHandler INSTANCE = new NoOpErrorHandler();
    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        PrefsHolder instance = PrefsHolder.instance;
    }
}

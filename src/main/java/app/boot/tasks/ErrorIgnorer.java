/*
 * Shared singleton error consumer that casts the incoming value to Throwable and reads
 * PrefsHolder.instance, doing nothing more.
 */
package app.boot.tasks;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorIgnorer implements Consumer {
    public static final ErrorIgnorer INSTANCE;
    static {
        INSTANCE = new ErrorIgnorer();
    }
    // the error is not handled
    @Override
    public final void accept(final Object o) {
        // A value that is not a Throwable makes this cast throw ClassCastException.
        Throwable error = (Throwable) o;
        PrefsHolder instance = PrefsHolder.instance;
    }
}

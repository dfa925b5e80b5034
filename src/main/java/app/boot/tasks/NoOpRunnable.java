/*
 * Action that does nothing beyond reading PrefsHolder.instance; InitTask passes its shared
 * instance to ChainedTask.
 */
package app.boot.tasks;

import io.reactivex.rxjava3.functions.Action;

public final class NoOpRunnable implements Action {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();
    @Override
    public final void run() {
        PrefsHolder instance = PrefsHolder.instance;
    }
}

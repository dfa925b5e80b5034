/*
 * Checks whether the lock is enabled and hands the Boolean to a FinishHandler, which runs onError
 * as its next step. A failed check is logged through ErrorLogConsumer and then replaced by FALSE,
 * so the success path handles it too. onFinally runs once the Single has terminated.
 */
package app.boot.tasks;

import java.util.Objects;

import io.reactivex.rxjava3.functions.Action;

public final class ChainedTask implements Action {
    public final PrefsHolder host;
    public final Action onFinally;
    public final Action onError;
    @Override
    public final void run() {
        PrefsHolder prefsHolder = this.host;
        Action action = this.onFinally;
        Action action2 = this.onError;
        Objects.requireNonNull(prefsHolder);
        io.reactivex.rxjava3.core.Single<Boolean> it = LockScreenManager.instance.checkLockEnabled();
        ErrorLogConsumer errorLogConsumer = new ErrorLogConsumer(prefsHolder);
        // doOnError must come before onErrorReturnItem, because the error is replaced by FALSE
        // there and could no longer be logged after it.
        io.reactivex.rxjava3.core.Single<Boolean> mapped = it.doOnError(errorLogConsumer).onErrorReturnItem(Boolean.FALSE);
        mapped.doFinally(action)
                .subscribe(new FinishHandler(prefsHolder, action2), new RunOnAccept(action2));
    }
    public ChainedTask(final PrefsHolder host, final Action onFinally, final Action onError) {
        this.host = host;
        this.onFinally = onFinally;
        this.onError = onError;
    }
}

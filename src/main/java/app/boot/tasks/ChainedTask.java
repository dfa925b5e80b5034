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
        o0O0oO0O.OOO0.OOO0.oO0OOOo0.oooO0o_2 mapped = new o0O0oO0O.OOO0.OOO0.o00O0oOo.o00O0oOo.o00O0oOo.oo0O0o0O<>(it,
                errorLogConsumer).oO0OOOo(Boolean.FALSE);
        Objects.requireNonNull(action, "onFinally is null");
        new o0O0oO0O.OOO0.OOO0.o00O0oOo.o00O0oOo.o00O0oOo.oO0OOOo0<>(mapped, action)
                .o0000oO(new FinishHandler(prefsHolder, action2), new RunOnAccept(action2));
    }
    public ChainedTask(final PrefsHolder host, final Action onFinally, final Action onError) {
        this.host = host;
        this.onFinally = onFinally;
        this.onError = onError;
    }
}

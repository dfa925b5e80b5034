package app.boot.tasks;

import app.debug.cache.AppBootstrap;
import java.util.concurrent.Callable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;

public final class CallableChain implements Action {
    public final PrefsHolder context;
    public final Action onFailure;

    public CallableChain(PrefsHolder userPreferences, Action onFailure) {
        this.context = userPreferences;
        this.onFailure = onFailure;
    }

    @Override
    public final void run() {
        PrefsHolder adPreferences = this.context;
        Action next = this.onFailure;
        AppBootstrap bootstrap = AppBootstrap.instance;
        Callable<Boolean> bool = () -> bootstrap.canStart();
        Observable.fromCallable(bool)
                .subscribeOn(o0O0oO0O.OOO0.OOO0.O000O0.OOO0.oo0O0o0O_3)
                .observeOn(o0O0oO0O.OOO0.OOO0.OOO0.O000O0.oO0OOOo0.OOO0())
                .subscribe(new BooleanResultHandler(adPreferences, next));
    }
}

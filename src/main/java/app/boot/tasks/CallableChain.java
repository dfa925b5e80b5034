/*
 * Runs AppBootstrap.canStart() on the io scheduler and delivers its Boolean on the Android main
 * thread to a BooleanResultHandler. Despite its name, the onFailure field holds the action that
 * runs when the check returns true.
 */
package app.boot.tasks;

import app.debug.cache.AppBootstrap;
import java.util.concurrent.Callable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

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
        // The callable is only invoked on subscription, so canStart executes on an io thread
        // rather than the caller's. Because subscribe gets no error consumer, an exception from
        // canStart goes to RxJava's global error handler.
        Callable<Boolean> bool = () -> bootstrap.canStart();
        Observable.fromCallable(bool)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BooleanResultHandler(adPreferences, next));
    }
}

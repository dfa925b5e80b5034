package app.boot.tasks;

import app.debug.cache.AppBootstrap;
import java.util.concurrent.Callable;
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
        Callable<Boolean> bool = () -> bootstrap.canStart();
        new o0O0oO0O.OOO0.OOO0.o00O0oOo.o00O0oOo.oo000.oO00Oo0_2<>(bool)
                .oo0OOoOO(Schedulers.io())
                .oO00Oo0(AndroidSchedulers.mainThread())
                .o0OoOO00(new BooleanResultHandler(adPreferences, next), o0O0oO0O.OOO0.OOO0.o00O0oOo.oO0OOOo0.OOO0.o00O0oOo_4,
                        o0O0oO0O.OOO0.OOO0.o00O0oOo.oO0OOOo0.OOO0.oo0O0o0O);
    }
}

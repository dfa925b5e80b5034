package app.boot.tasks;

import app.debug.cache.AppBootstrap;
import java.util.concurrent.Callable;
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
        new o0O0oO0O.OOO0.OOO0.o00O0oOo.o00O0oOo.oo000.oO00Oo0_2<>(bool)
                .oo0OOoOO(o0O0oO0O.OOO0.OOO0.O000O0.OOO0.oo0O0o0O_3)
                .oO00Oo0(o0O0oO0O.OOO0.OOO0.OOO0.O000O0.oO0OOOo0.OOO0())
                .o0OoOO00(new BooleanResultHandler(adPreferences, next), o0O0oO0O.OOO0.OOO0.o00O0oOo.oO0OOOo0.OOO0.o00O0oOo_4,
                        o0O0oO0O.OOO0.OOO0.o00O0oOo.oO0OOOo0.OOO0.oo0O0o0O);
    }
}

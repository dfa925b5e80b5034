package app.boot.tasks;

import io.reactivex.rxjava3.functions.Consumer;

public final class RunOnAccept implements Consumer {
    public final o0O0oO0O.OOO0.OOO0.oo000.OOO0 action;
    @Override
    public final void accept(Object th) {
        o0O0oO0O.OOO0.OOO0.oo000.OOO0 targetObj = this.action;
        Throwable error = (Throwable) th;
        targetObj.run();
    }

    public RunOnAccept(o0O0oO0O.OOO0.OOO0.oo000.OOO0 action) {
        this.action = action;
    }
}

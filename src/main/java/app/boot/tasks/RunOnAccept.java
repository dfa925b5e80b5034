package app.boot.tasks;

import o0O0oO0O.OOO0.OOO0.oo000.o00O0oOo_2;

public final class RunOnAccept implements o00O0oOo_2 {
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

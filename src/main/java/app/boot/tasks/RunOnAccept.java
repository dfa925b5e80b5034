/*
 * Adapts an Action into an error consumer: the received Throwable is cast and ignored, then the
 * action runs, and anything it throws propagates out of accept.
 */
package app.boot.tasks;

import io.reactivex.rxjava3.functions.Consumer;

public final class RunOnAccept implements Consumer {
    public final io.reactivex.rxjava3.functions.Action action;
    @Override
    public final void accept(Object th) throws Throwable {
        io.reactivex.rxjava3.functions.Action targetObj = this.action;
        Throwable error = (Throwable) th;
        targetObj.run();
    }

    public RunOnAccept(io.reactivex.rxjava3.functions.Action action) {
        this.action = action;
    }
}

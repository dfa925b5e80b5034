// Stand-in for an obfuscated RxJava one-shot Disposable base (no registry serves it): OOO0 runs once, on the first dispose.
package o0O0oO0O.OOO0.OOO0.OOO0;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class o0000oO implements Disposable {
    private final AtomicBoolean disposed = new AtomicBoolean();

    public abstract void OOO0();

    @Override
    public final void dispose() {
        if (disposed.compareAndSet(false, true)) {
            OOO0();
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed.get();
    }
}

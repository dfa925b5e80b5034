// Stand-in: the tree's obfuscated name for RxJava 3's CompositeDisposable (final there, so this one hands on to it): oO0OOOo0 adds, oo0O0o0O disposes.
package o0O0oO0O.OOO0.OOO0.oo0O0o0O;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public class OOO0 implements Disposable {
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** Adds the disposable; once this container is disposed, it disposes the one given instead. */
    public boolean oO0OOOo0(Disposable disposable) {
        return disposables.add(disposable);
    }

    /** Disposes every disposable held, and any added later. */
    public void oo0O0o0O() {
        disposables.dispose();
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}

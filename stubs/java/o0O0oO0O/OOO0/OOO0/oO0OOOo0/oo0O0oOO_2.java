// Stand-in: the tree's obfuscated name for RxJava 3's ObservableEmitter; OOO0 is its tryOnError.
package o0O0oO0O.OOO0.OOO0.oO0OOOo0;

import io.reactivex.rxjava3.core.ObservableEmitter;

public interface oo0O0oOO_2<T> extends ObservableEmitter<T> {
    /** Signals the error unless the downstream is gone; false when it was not delivered. */
    boolean OOO0(Throwable t);
}

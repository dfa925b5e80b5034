// Stand-in: the tree's obfuscated name for RxJava 3's SingleEmitter.
package o0O0oO0O.OOO0.OOO0.oO0OOOo0;

import io.reactivex.rxjava3.core.SingleEmitter;

public interface oOO00Oo0_2<T> extends SingleEmitter<T> {
}

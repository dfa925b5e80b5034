// Stand-in: the tree's obfuscated name for RxJava 3's Function (map/flatMap mappers); it is that Function, so Rx operators take it.
package o0O0oO0O.OOO0.OOO0.oo000;

import androidx.annotation.Nullable;

public interface oO0OOOo<T, R> extends io.reactivex.rxjava3.functions.Function<T, R> {
    /** The tree's mappers take and may give null; RxJava reports a null result as an error. */
    @Override
    @Nullable
    R apply(@Nullable T t) throws Exception;
}

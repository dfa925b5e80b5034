// Stand-in: the tree's obfuscated name for RxJava 3's Consumer (subscribe callbacks); it is that Consumer, so Rx operators take it.
package o0O0oO0O.OOO0.OOO0.oo000;

import androidx.annotation.Nullable;

public interface o00O0oOo_2<T> extends io.reactivex.rxjava3.functions.Consumer<T> {
    /** The tree's consumers may be handed null. */
    @Override
    void accept(@Nullable T t) throws Exception;
}

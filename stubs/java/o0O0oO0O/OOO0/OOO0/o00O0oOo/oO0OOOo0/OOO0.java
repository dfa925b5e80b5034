// Stand-in: the tree's obfuscated name for RxJava 3's internal Functions holder; o00O0oOo_4 is ON_ERROR_MISSING, oo0O0o0O is EMPTY_ACTION, oO0OOOo is JustValue.
package o0O0oO0O.OOO0.OOO0.o00O0oOo.oO0OOOo0;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.functions.Functions;

public final class OOO0 {
    public static final Consumer<Throwable> o00O0oOo_4 = Functions.ON_ERROR_MISSING;

    public static final Action oo0O0o0O = Functions.EMPTY_ACTION;

    private OOO0() {
    }

    /** The supplier of one fixed value (RxJava's Functions.JustValue). */
    public static final class oO0OOOo<T> implements Supplier<T> {
        private final T value;

        public oO0OOOo(T value) {
            this.value = value;
        }

        @Override
        public T get() {
            return value;
        }
    }
}

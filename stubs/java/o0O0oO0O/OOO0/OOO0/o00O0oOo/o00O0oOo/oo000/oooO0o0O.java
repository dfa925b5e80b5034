// Stand-in: the tree's obfuscated name for RxJava 3's ObservableError; it signals the supplied error to each observer.
package o0O0oO0O.OOO0.OOO0.o00O0oOo.o00O0oOo.oo000;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Supplier;
import o0O0oO0O.OOO0.OOO0.oO0OOOo0.o0OoOO00_2;

public final class oooO0o0O<T> extends o0OoOO00_2<T> {
    private final Supplier<? extends Throwable> errorSupplier;

    public oooO0o0O(Supplier<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;
    }

    @Override
    public void oo0O0oOO(Observer<? super T> observer) {
        Observable.<T>error(errorSupplier).subscribe(observer);
    }
}

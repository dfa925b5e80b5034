// Stand-in: the tree's obfuscated name for RxJava 3's ObservableJust; it emits its one item, then completes.
package o0O0oO0O.OOO0.OOO0.o00O0oOo.o00O0oOo.oo000;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import o0O0oO0O.OOO0.OOO0.oO0OOOo0.o0OoOO00_2;

public final class oOO00Oo0_2<T> extends o0OoOO00_2<T> {
    private final T value;

    public oOO00Oo0_2(T value) {
        this.value = value;
    }

    @Override
    public void oo0O0oOO(Observer<? super T> observer) {
        Observable.just(value).subscribe(observer);
    }
}

// Stand-in: the tree's obfuscated name for RxJava 3's Single; it is a Single, and its operators hand on to RxJava's.
package o0O0oO0O.OOO0.OOO0.oO0OOOo0;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

public abstract class oooO0o_2<T> extends Single<T> {
    /** Wraps a Single of RxJava's under the tree's name. */
    public static <T> oooO0o_2<T> wrap(SingleSource<T> source) {
        return new oooO0o_2<T>() {
            @Override
            protected void subscribeActual(SingleObserver<? super T> observer) {
                source.subscribe(observer);
            }
        };
    }

    /** zip */
    public static <T1, T2, R> oooO0o_2<R> o00O0O0o(SingleSource<? extends T1> first, SingleSource<? extends T2> second,
            BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        return wrap(Single.zip(first, second, zipper));
    }

    /** map */
    public final <R> oooO0o_2<R> o00O0oOo(Function<? super T, ? extends R> mapper) {
        return wrap(map(mapper));
    }

    /** observeOn */
    public final oooO0o_2<T> o0ooo000(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    /** onErrorReturnItem */
    public final oooO0o_2<T> oO0OOOo(T item) {
        return wrap(onErrorReturnItem(item));
    }

    /** subscribe with the success and error callbacks */
    public final Disposable o0000oO(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return subscribe(onSuccess, onError);
    }

    /** toObservable, as the tree's Observable */
    public final o0OoOO00_2<T> oooO0o0O() {
        oooO0o_2<T> self = this;
        return new o0OoOO00_2<T>() {
            @Override
            public void oo0O0oOO(io.reactivex.rxjava3.core.Observer<? super T> observer) {
                self.toObservable().subscribe(observer);
            }
        };
    }
}

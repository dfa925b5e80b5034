// Stand-in: the tree's obfuscated name for RxJava 3's ObservableFromCallable; it hands on to Observable.fromCallable.
package o0O0oO0O.OOO0.OOO0.o00O0oOo.o00O0oOo.oo000;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import java.util.concurrent.Callable;

public final class oO00Oo0_2<T> extends Observable<T> {
    private final Observable<T> source;

    public oO00Oo0_2(Callable<? extends T> callable) {
        this.source = Observable.fromCallable(callable);
    }

    private oO00Oo0_2(Observable<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /** subscribeOn */
    public oO00Oo0_2<T> oo0OOoOO(Scheduler scheduler) {
        return new oO00Oo0_2<>(source.subscribeOn(scheduler));
    }

    /** observeOn */
    public oO00Oo0_2<T> oO00Oo0(Scheduler scheduler) {
        return new oO00Oo0_2<>(source.observeOn(scheduler));
    }

    /** subscribe with the next, error and complete callbacks */
    public Disposable o0OoOO00(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        return source.subscribe(onNext, onError, onComplete);
    }
}

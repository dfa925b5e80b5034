// Stand-in: the tree's obfuscated name for RxJava 3's ObservableCreate; it hands on to Observable.create, and OOO0 is its emitter.
package o0O0oO0O.OOO0.OOO0.o00O0oOo.o00O0oOo.oo000;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Cancellable;
import io.reactivex.rxjava3.functions.Consumer;

import o0O0oO0O.OOO0.OOO0.oO0OOOo0.oo0O0oOO_2;

public final class oo000<T> extends Observable<T> {
    private final Observable<T> source;

    public oo000(ObservableOnSubscribe<T> source) {
        this.source = Observable.create(source);
    }

    private oo000(Observable<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /** subscribeOn */
    public oo000<T> oo0OOoOO(Scheduler scheduler) {
        return new oo000<>(source.subscribeOn(scheduler));
    }

    /** observeOn */
    public oo000<T> oO00Oo0(Scheduler scheduler) {
        return new oo000<>(source.observeOn(scheduler));
    }

    /** flatMap(mapper, delayErrors, maxConcurrency); the tree's mappers are untyped */
    @SuppressWarnings("unchecked")
    public <R> oo000<R> O000O0(Function<? super T, ?> mapper, boolean delayErrors, int maxConcurrency) {
        return new oo000<>(source.flatMap(t -> (ObservableSource<R>) mapper.apply(t), delayErrors, maxConcurrency));
    }

    /** doOnSubscribe */
    public oo000<T> oO0OOOo(Consumer<? super Disposable> onSubscribe) {
        return new oo000<>(source.doOnSubscribe(onSubscribe));
    }

    /** doFinally */
    public oo000<T> oo000(Action onFinally) {
        return new oo000<>(source.doFinally(onFinally));
    }

    /** subscribe with the next, error and complete callbacks */
    @SuppressWarnings("unchecked")
    public Disposable o0OoOO00(Consumer<?> next, Consumer<? super Throwable> onError, Action onComplete) {
        Consumer<? super T> onNext = (Consumer<? super T>) next;
        return source.subscribe(onNext, onError, onComplete);
    }

    /** The emitter handed to a source: RxJava's own emitter under the tree's name. */
    public static final class OOO0<T> implements oo0O0oOO_2<T> {
        private final ObservableEmitter<T> emitter;

        public OOO0(ObservableEmitter<T> emitter) {
            this.emitter = emitter;
        }

        @Override
        public boolean OOO0(Throwable t) {
            return emitter.tryOnError(t);
        }

        @Override
        public void onNext(T value) {
            emitter.onNext(value);
        }

        @Override
        public void onError(Throwable error) {
            emitter.onError(error);
        }

        @Override
        public void onComplete() {
            emitter.onComplete();
        }

        @Override
        public void setDisposable(Disposable d) {
            emitter.setDisposable(d);
        }

        @Override
        public void setCancellable(Cancellable c) {
            emitter.setCancellable(c);
        }

        @Override
        public boolean isDisposed() {
            return emitter.isDisposed();
        }

        @Override
        public ObservableEmitter<T> serialize() {
            return emitter.serialize();
        }

        @Override
        public boolean tryOnError(Throwable t) {
            return emitter.tryOnError(t);
        }
    }
}

// Stand-in: the tree's obfuscated name for RxJava 3's SingleCreate; it hands on to Single.create, and OOO0_2 is its emitter.
package o0O0oO0O.OOO0.OOO0.o00O0oOo.o00O0oOo.o00O0oOo;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Cancellable;
import o0O0oO0O.OOO0.OOO0.oO0OOOo0.oOO00Oo0_2;
import o0O0oO0O.OOO0.OOO0.oO0OOOo0.oo000OoO_2;
import o0O0oO0O.OOO0.OOO0.oO0OOOo0.oooO0o_2;

public final class OOO0<T> extends oooO0o_2<T> {
    private final oo000OoO_2<T> source;

    public OOO0(oo000OoO_2<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        Single.<T>create(emitter -> source.OOO0(new OOO0_2<>(emitter))).subscribe(observer);
    }

    /** The emitter handed to a source: RxJava's own under the tree's name; OOO0 is its onSuccess. */
    public static final class OOO0_2<T> implements oOO00Oo0_2<T> {
        private final SingleEmitter<T> emitter;

        public OOO0_2(SingleEmitter<T> emitter) {
            this.emitter = emitter;
        }

        /** onSuccess */
        public void OOO0(T value) {
            emitter.onSuccess(value);
        }

        @Override
        public void onSuccess(T value) {
            emitter.onSuccess(value);
        }

        @Override
        public void onError(Throwable error) {
            emitter.onError(error);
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
        public boolean tryOnError(Throwable t) {
            return emitter.tryOnError(t);
        }
    }
}

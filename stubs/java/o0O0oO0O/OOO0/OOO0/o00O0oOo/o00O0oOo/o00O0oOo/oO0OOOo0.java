// Stand-in: the tree's obfuscated name for RxJava 3's SingleDoFinally; it hands on to Single.doFinally.
package o0O0oO0O.OOO0.OOO0.o00O0oOo.o00O0oOo.o00O0oOo;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Action;
import o0O0oO0O.OOO0.OOO0.oO0OOOo0.oooO0o_2;

public final class oO0OOOo0<T> extends oooO0o_2<T> {
    private final Single<T> source;

    public oO0OOOo0(SingleSource<T> source, Action onFinally) {
        this.source = Single.wrap(source).doFinally(onFinally);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }
}

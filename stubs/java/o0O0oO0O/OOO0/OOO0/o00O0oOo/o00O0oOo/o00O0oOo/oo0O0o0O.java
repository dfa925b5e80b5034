// Stand-in: the tree's obfuscated name for RxJava 3's SingleDoOnError; it hands on to Single.doOnError.
package o0O0oO0O.OOO0.OOO0.o00O0oOo.o00O0oOo.o00O0oOo;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Consumer;
import o0O0oO0O.OOO0.OOO0.oO0OOOo0.oooO0o_2;

public final class oo0O0o0O<T> extends oooO0o_2<T> {
    private final Single<T> source;

    public oo0O0o0O(SingleSource<T> source, Consumer<? super Throwable> onError) {
        this.source = Single.wrap(source).doOnError(onError);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }
}

// Stand-in: the tree's obfuscated name for RxKotlin's Observable.subscribeBy with its defaults (a null callback is left out); it hands on to Observable.subscribe.
package o0O0oO0O.OOO0.OOO0.o0ooo000;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OOO0 {
    private OOO0() {
    }

    /** subscribeBy(onError, onComplete, onNext); the mask is Kotlin's default-argument mask and changes nothing here. */
    public static <T> Disposable oO0OOOo(Observable<T> source, Function1<? super Throwable, Unit> onError,
            Function0<Unit> onComplete, Function1<? super T, Unit> onNext, int mask) {
        return source.subscribe(
                onNext == null ? Functions.emptyConsumer() : onNext::invoke,
                onError == null ? Functions.ON_ERROR_MISSING : onError::invoke,
                onComplete == null ? Functions.EMPTY_ACTION : onComplete::invoke);
    }
}

// Stand-in: the tree's obfuscated name for RxJava 3's ObservableEmpty; o0ooo000 is its instance, the source that completes at once.
package o0O0oO0O.OOO0.OOO0.o00O0oOo.o00O0oOo.oo000;

import io.reactivex.rxjava3.core.Observable;

public final class oO0Oo0Oo {
    public static final Observable<Object> o0ooo000 = Observable.empty();

    private oO0Oo0Oo() {
    }
}

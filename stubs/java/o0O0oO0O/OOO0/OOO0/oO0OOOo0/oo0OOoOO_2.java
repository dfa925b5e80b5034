// Stand-in: the tree's obfuscated name for RxJava 3's ObservableOnSubscribe; OOO0 is its subscribe, handed an emitter of the tree's name.
package o0O0oO0O.OOO0.OOO0.oO0OOOo0;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public interface oo0OOoOO_2<T> extends ObservableOnSubscribe<T> {
    void OOO0(oo0O0oOO_2<T> emitter) throws Exception;

    @Override
    default void subscribe(ObservableEmitter<T> emitter) throws Throwable {
        OOO0(new o0O0oO0O.OOO0.OOO0.o00O0oOo.o00O0oOo.oo000.oo000.OOO0<>(emitter));
    }
}

// Stand-in for an obfuscated RxJava Observable base (no registry serves it): oo0O0oOO is its subscribeActual, create() its first item, waited for.
package o0O0oO0O.OOO0.OOO0.oO0OOOo0

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

abstract class o0OoOO00_2<T : Any> : Observable<T>() {
    abstract fun oo0O0oOO(observer: oOOO0OO0_2<in T>)

    override fun subscribeActual(observer: Observer<in T>) = oo0O0oOO(observer)

    fun create(): T = blockingFirst()

    /** subscribe with the next, error and complete callbacks */
    fun o0OoOO00(
        onNext: io.reactivex.rxjava3.functions.Consumer<in T>,
        onError: io.reactivex.rxjava3.functions.Consumer<in Throwable>,
        onComplete: io.reactivex.rxjava3.functions.Action
    ): io.reactivex.rxjava3.disposables.Disposable = subscribe(onNext, onError, onComplete)

    companion object {
        /** The source of the one given item (RxJava's just). */
        @JvmStatic
        fun <T : Any> o00O0O0o(item: T): o0OoOO00_2<T> = object : o0OoOO00_2<T>() {
            override fun oo0O0oOO(observer: oOOO0OO0_2<in T>) = just(item).subscribe(observer)
        }
    }
}

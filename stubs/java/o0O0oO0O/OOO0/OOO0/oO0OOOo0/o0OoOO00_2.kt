// Stand-in for an obfuscated RxJava Observable base (no registry serves it): oo0O0oOO is its subscribeActual, create() its first item, waited for; the operators the tree calls by obfuscated names hand on to RxJava's.
package o0O0oO0O.OOO0.OOO0.oO0OOOo0

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

abstract class o0OoOO00_2<T : Any> : Observable<T>() {
    abstract fun oo0O0oOO(observer: oOOO0OO0_2<in T>)

    override fun subscribeActual(observer: Observer<in T>) = oo0O0oOO(observer)

    fun create(): T = blockingFirst()

    /** doOnSubscribe */
    fun oO0OOOo(onSubscribe: Consumer<in Disposable>): o0OoOO00_2<T> = of(doOnSubscribe(onSubscribe))

    /** map; the tree's mappers are untyped, so the result type is the caller's */
    @Suppress("UNCHECKED_CAST")
    fun <R : Any> oOO0OO(mapper: Function<in T, *>): o0OoOO00_2<R> = of(map(mapper as Function<in T, R>))

    /** observeOn */
    fun oO00Oo0(scheduler: Scheduler): o0OoOO00_2<T> = of(observeOn(scheduler))

    /** doFinally */
    fun oo000(action: Action): o0OoOO00_2<T> = of(doFinally(action))

    /** compose */
    fun <R : Any> oo0O0o0O(transformer: ObservableTransformer<in T, out R>): o0OoOO00_2<R> = of(compose(transformer))

    /** subscribe(onNext, onError, onComplete) */
    @Suppress("UNCHECKED_CAST")
    fun o0OoOO00(onNext: Consumer<*>, onError: Consumer<in Throwable>, onComplete: Action): Disposable =
        subscribe(onNext as Consumer<in T>, onError, onComplete)

    companion object {
        /** The tree's base over any RxJava source. */
        @JvmStatic
        fun <T : Any> of(source: ObservableSource<T>): o0OoOO00_2<T> = source as? o0OoOO00_2<T> ?: object : o0OoOO00_2<T>() {
            override fun oo0O0oOO(observer: oOOO0OO0_2<in T>) = source.subscribe(observer)
        }

        /** The source of the one given item (RxJava's just). */
        @JvmStatic
        fun <T : Any> o00O0O0o(item: T): o0OoOO00_2<T> = object : o0OoOO00_2<T>() {
            override fun oo0O0oOO(observer: oOOO0OO0_2<in T>) = just(item).subscribe(observer)
        }
    }
}

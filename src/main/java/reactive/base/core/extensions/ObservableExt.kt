package reactive.base.core.extensions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/** Hands each item to [subscriber]. */
fun <T : Any> Observable<T>.observe(subscriber: (T) -> Unit): Disposable = subscribe(subscriber)

package app.functional

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

/** Subscribes the app's Rx sources with plain callbacks; errors go to [onError], which ignores them unless given. */
object ObserverFactory {
    fun <T : Any> subscribe(single: Single<T>, onError: (Throwable) -> Unit = {}, onComplete: (T) -> Unit = {}): Disposable =
        single.subscribe(onComplete, onError)

    fun <T : Any> observe(observable: Observable<T>, onNext: (T) -> Unit): Disposable = observable.subscribe(onNext)
}

package app.core.framework.base.common.result

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The subscriptions that live as long as their owner; [dispose] ends them all.
 */
class DailyForecast {
    val disposables = CompositeDisposable()

    fun add(disposable: Disposable): Boolean = disposables.add(disposable)

    fun dispose() = disposables.dispose()
}

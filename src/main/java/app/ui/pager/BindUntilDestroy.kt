/*
 * Returns a transformer that completes the upstream at the first ON_DESTROY of this owner's
 * lifecycle, by taking until an inner stream fires on that event.
 */
package app.ui.pager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

/** Ends the stream when the owner is destroyed (the lifecycle is watched on the main thread). */
fun <T : Any> LifecycleOwner.bindUntilDestroy(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
    upstream.takeUntil(Observable.create<Unit> { emitter ->
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) emitter.onNext(Unit)
        }
        // Lifecycle observers must be added and removed on the main thread, hence subscribeOn and
        // unsubscribeOn. setCancellable removes the observer once takeUntil disposes the inner
        // stream.
        lifecycle.addObserver(observer)
        emitter.setCancellable { lifecycle.removeObserver(observer) }
    }.subscribeOn(AndroidSchedulers.mainThread()).unsubscribeOn(AndroidSchedulers.mainThread()))
}

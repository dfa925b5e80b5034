/*
 * Ties a request to one screen's lifecycle by turning that screen's destroy event into a stream
 * value.
 */
package app.base.result

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable

/** A request of one screen ([owner]); [ended] emits when the screen is destroyed. */
class ResultRequest(val owner: LifecycleOwner) {
    /**
     * Each subscription adds its own observer. It emits true on ON_DESTROY and never completes.
     * Cancelling removes the observer, and LATEST keeps only the newest value for a slow
     * subscriber.
     */
    fun ended(): Flowable<Boolean> = Flowable.create({ emitter ->
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) emitter.onNext(true)
        }
        owner.lifecycle.addObserver(observer)
        emitter.setCancellable { owner.lifecycle.removeObserver(observer) }
    }, BackpressureStrategy.LATEST)
}

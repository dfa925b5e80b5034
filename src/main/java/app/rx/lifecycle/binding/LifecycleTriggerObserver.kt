/*
 * Reacts to a success by rebinding the task queue to its owner's lifecycle when that lifecycle
 * differs from the one being observed. It then drains queued tasks if the queue is resumed, and it
 * ignores failures.
 */
package app.rx.lifecycle.binding

import app.base.component.AbstractProvider
import app.base.component.LifecycleTaskQueue

class LifecycleTriggerObserver(val data: LifecycleTaskQueue) : AbstractProvider<Any>() {
    override fun onSuccess(result: Any?) {
        val currentOwner = data.owner.lifecycle
        // Rebind when the owner's lifecycle is not the one currently observed
        if (currentOwner != data.observer.lifecycleRef?.get()) {
            // A null lifecycleRef, or a null from its get, also counts as different, so the queue
            // is bound in that case too.
            data.bindLifecycle(data.owner)
            // Tasks already queued run here only when the queue reports that it is resumed;
            // otherwise this call leaves them queued.
            if (data.isResumed()) {
                data.drain()
            }
        }
    }

    /**
     * The provided value is the wrapped queue itself.
     */
    override fun get(): Any = data

    override fun onFailure(error: Any?) {
    }
}

package app.rx.lifecycle.binding

import app.base.component.AbstractProvider
import app.base.component.LifecycleTaskQueue

class LifecycleTriggerObserver(val data: LifecycleTaskQueue) : AbstractProvider() {
    override fun onChanged(value: Any?) {
        val currentOwner = data.lifecycleOwner.lifecycle
        // Rebind when the owner's lifecycle is not the one currently observed
        if (currentOwner != data.observer.reference?.get()) {
            data.bindLifecycle(data.lifecycleOwner)
            // Drain only when already resumed; otherwise rebinding alone happens and queued tasks
            // wait.
            if (data.isResumed()) {
                data.drain()
            }
        }
    }

    override fun get(): Any = data

    override fun onCleared(value: Any?) {
    }
}

package app.core.weather.ui.ext

import app.base.component.AbstractProvider
import app.base.component.BaseActivity
import app.base.component.LifecycleTaskQueue
import app.core.framework.base.common.component.AppInfoProvider
import app.rx.lifecycle.binding.LifecycleTriggerObserver

/** The activity's task queue, made on first use and kept in its pendingResult slot. */
fun BaseActivity.getOrCreateLifeQueue(): LifecycleTaskQueue {
    while (true) {
        (pendingResult.get() as? LifecycleTaskQueue)?.let { return it }
        val queue = LifecycleTaskQueue(this)
        if (pendingResult.compareAndSet(null, queue)) return queue
    }
}

/** The owner's internal task queue, kept behind the observer that rebinds it to the owner's lifecycle. */
fun AppInfoProvider.getOrCreateInternalLifeQueue(): LifecycleTaskQueue {
    while (true) {
        (internalLifeQueue.get() as? AbstractProvider<*>)?.let { return it.get() as LifecycleTaskQueue }
        val queue = LifecycleTaskQueue(this)
        if (internalLifeQueue.compareAndSet(null, LifecycleTriggerObserver(queue))) return queue
    }
}

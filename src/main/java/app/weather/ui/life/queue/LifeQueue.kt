/*
 * Runs queued tasks in order while their activity is resumed. getOrCreateLifeQueue keeps one queue
 * per activity in a weak map. Each queue drains on ON_RESUME, and on ON_DESTROY it drops its tasks
 * and its map entry.
 */
package app.weather.ui.life.queue

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import java.util.WeakHashMap

/** Tasks of one activity that run while it is resumed: at once, or when it next resumes. */
class LifeQueue(private val activity: FragmentActivity) {
    private val pending = ArrayDeque<Runnable>()

    init {
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) drain()
            if (event == Lifecycle.Event.ON_DESTROY) {
                pending.clear()
                synchronized(queues) { queues.remove(activity) }
            }
        })
    }

    fun enqueue(task: Runnable) {
        pending.addLast(task)
        // When the activity is already resumed, the new task runs at once, after any tasks still
        // waiting.
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) drain()
    }

    private fun drain() {
        while (pending.isNotEmpty()) pending.removeFirst().run()
    }
}

private val queues = WeakHashMap<FragmentActivity, LifeQueue>()

fun getOrCreateLifeQueue(activity: FragmentActivity): LifeQueue =
    synchronized(queues) { queues.getOrPut(activity) { LifeQueue(activity) } }

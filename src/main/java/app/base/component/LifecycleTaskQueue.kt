/*
 * Queues Runnables and runs them in FIFO order on the calling thread once the lifecycle owner is
 * resumed. The observer's onCreate and onResume callbacks also drain the queue, so tasks queued
 * while the owner was not resumed run at those points. The task list is guarded by its own
 * monitor, and an atomic flag allows one drain at a time.
 */
package app.base.component

import androidx.lifecycle.Lifecycle
import app.lifecycle.callbacks.LifecycleCallbacks
import androidx.lifecycle.LifecycleOwner as BaseLoadingBinding
import app.ui.lifecycle.addWrappedObserver
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class LifecycleTaskQueue constructor(lifecycleOwner: BaseLoadingBinding)  {

    val owner = lifecycleOwner;
    val tasks: LinkedList<Runnable> = LinkedList<Runnable>()
    /**
     * Set for the length of a drain; a second caller seeing true returns at once instead of
     * running tasks concurrently.
     */
    val running = AtomicBoolean(false);

    val observer: TaskLifecycleObserver = TaskLifecycleObserver();

    init {
        bindLifecycle(lifecycleOwner)
    }

    fun bindLifecycle(lifecycleOwner: BaseLoadingBinding) {
        val lifecycle = lifecycleOwner.lifecycle;
        lifecycle.addWrappedObserver(observer);
        observer.lifecycleRef = WeakReference(lifecycle)
    }


    fun isResumed(): Boolean {
        val lifecycle = owner.lifecycle;
        return (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED));
    }

    /**
     * 尾部插入一个
     */
    public fun enqueue(task: Runnable) {
        synchronized(tasks) {
            tasks.add(task);
        }
        // Tasks enqueued before the owner reaches RESUMED simply wait in the list.
        if (isResumed()) drain();
    }


    fun drain() {
        // only one drain runs at a time
        if (running.compareAndSet(false, true)) {
            try {
                val empty = synchronized(tasks) { tasks.isEmpty() }
                if (!empty) {
                    while (true) /*运行队列中的任务*/ {
                        val task: Runnable? = try {
                            synchronized(tasks) { tasks.poll() }
                        } catch (e: Exception) {
                            null
                        }
                        if (task == null) break
                        // Tasks run outside the lock. A task that enqueues another one triggers a
                        // drain that returns immediately, and this loop then polls and runs the
                        // new task.
                        task.run()
                    }
                }
            } finally {
                // Reset in finally, so a throwing task still releases the flag; the tasks still
                // queued behind it stay in the list.
                running.compareAndSet(true, false);
            }
        }
    }

    inner class TaskLifecycleObserver : LifecycleCallbacks {
        override fun onStart(owner: BaseLoadingBinding) {

        }

        override fun onCreate(owner: BaseLoadingBinding) {
            drain()
        }

        override fun onResume(owner: BaseLoadingBinding) {
            drain()
        }

        override fun onPause(owner: BaseLoadingBinding) {

        }

        override fun onStop(owner: BaseLoadingBinding) {

        }

        override fun onDestroy(owner: BaseLoadingBinding) {

        }

        var lifecycleRef: WeakReference<Lifecycle>? = null
    }
}

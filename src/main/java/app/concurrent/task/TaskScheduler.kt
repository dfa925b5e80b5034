/*
 * Keeps a priority queue of tasks and starts the head task, either directly on the calling thread
 * or after a delayed message on the main looper. enqueue and cancel change the queue and then
 * re-dispatch the head. Status 1 means queued and 2 means running. dispatch never removes a task,
 * so a task that has started stays at the head until cancel(id) removes it. The queue and runCount
 * are shared by every call.
 */
package app.concurrent.task

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.lifecycle3.WeakCallbackHandler
import app.logs.xlog.Logger2
import base.util.unsafeLazy as fastLazy
import java.util.PriorityQueue

object TaskScheduler : Handler.Callback {
    /** Bundle key under which a scheduled task's id is kept. */
    const val KEY_ID: String = "task_id"

    @JvmField
    val instance: TaskScheduler = this

    val tag: String = xorChainDecode(byteArrayOf(), 89)
    val logger = Logger2.getLogger(xorChainDecode(byteArrayOf(), 3))
    /**
     * Built on first use with an initial capacity of 5; peek() returns the highest-priority task.
     */
    val queueLazy = fastLazy { PriorityQueue<NamedTask>(5, DelayComparator) }
    /**
     * Uses this object as the callback, so delayed messages reach handleMessage on the main
     * thread.
     */
    val handlerLazy = fastLazy { WeakCallbackHandler(this, Looper.getMainLooper()) }

    // Consecutive dispatch attempts on a head task that is no longer queued
    var runCount: Int = 0

    fun enqueue(task: NamedTask) {
        logger.debug(xorChainDecode(byteArrayOf(), 101) + task)
        synchronized(TaskScheduler) {
            queue().add(task)
        }
        val top = queue().peek()
        if (top != null) {
            dispatch(top, false)
        }
    }

    fun schedule(task: NamedTask) = enqueue(task)

    fun cancel(id: Int) {
        val iterator = queue().iterator()
        while (iterator.hasNext()) {
            val task = iterator.next()
            if (task.id == id) {
                logger.debug(xorChainDecode(byteArrayOf(), 38) + task)
                iterator.remove()
                // Drops any pending delayed message for this task so it cannot be dispatched
                // later.
                handler().removeMessages(1, task)
                break
            }
        }

        logger.debug(xorChainDecode(byteArrayOf(), 194) + " " + id)

        val top = queue().peek()
        if (top != null) {
            dispatch(top, false)
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 1) {
            logger.debug(xorChainDecode(byteArrayOf(), 169) + msg.obj)
            // immediate=true takes the zero-delay path, so a re-delivered priority 1 task is not
            // posted again.
            dispatch(msg.obj as NamedTask, true)
        }

        return true
    }

    fun dispatch(
        task: NamedTask,
        immediate: Boolean
    ) {
        // status 1: queued, 2: running
        if (task.status != 1) {
            // runCount rises from 0 to 4 over four calls, and the fifth call cancels the task;
            // cancel then dispatches the next head.
            if (runCount > 3) {
                logger.debug(app.crypto.decode.XorDecoder.decodeXorText3(byteArrayOf(), 118))
                cancel(task.id)
            } else {
                runCount++
            }
            logger.debug(xorChainDecode(byteArrayOf(), 65) + " " + task + app.crypto.decode.XorDecoder.decodeXorText3(byteArrayOf(), 206) + runCount)
            return
        }

        runCount = 0
        // Only a priority 1 task that is not already re-delivered waits 150 ms. For example,
        // priority 1 with immediate=false gives 150, and priority 1 with immediate=true gives 0.
        val delay: Long = if (!immediate && task.priority == 1) 150 else 0
        logger.debug(xorChainDecode(byteArrayOf(), 245) + "," + task + xorChainDecode(byteArrayOf(), 101) + delay)

        if (delay == 0L) {
            // Defers the task if a higher-priority task is queued, such as one added while its
            // message was pending.
            if (queue().any { it.priority > task.priority }) {
                logger.debug(xorChainDecode(byteArrayOf(), 245) + " " + task.name + " " + xorChainDecode(byteArrayOf(), 157))
                return
            }

            logger.debug(app.crypto.decode.XorDecoder.decodeXorText3(byteArrayOf(), 226) + task.status + app.crypto.decode.XorDecoder.decodeXorText3(byteArrayOf(), 100) + task)
            // The status is checked again so a task that is already running is never started
            // twice.
            if (task.status == 1) {
                logger.info(task.toString() + app.crypto.decode.Base64Decoder.decodeBase64Keyed(byteArrayOf(), 75))
                task.status = 2
                task.runnable?.run()
            }
            return
        }

        // Message code 1 carries the task in obj; handleMessage and removeMessages both match on
        // it.
        val message = handler().obtainMessage(1)
        message.obj = task
        handler().sendMessageDelayed(message, delay)
    }

    fun queue(): PriorityQueue<NamedTask> {
        return queueLazy.value as PriorityQueue<NamedTask>
    }

    fun handler(): Handler {
        return handlerLazy.value as Handler
    }

    // Undoes a chained XOR: each byte is XORed with its predecessor, the first with the key
    private fun xorChainDecode(bytes: ByteArray, key: Int): String {
        // The hidden strings' bytes are emptied in this tree: they read as empty text
        if (bytes.isEmpty()) return ""
        // Walks from the end so that each byte is XORed with its predecessor's still-encoded
        // value.
        for (i in bytes.size - 1 downTo 1) {
            bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
        }
        // The first byte has no predecessor, so it takes the key instead.
        bytes[0] = (bytes[0].toInt() xor key).toByte()
        return String(bytes, Charsets.UTF_8)
    }
}

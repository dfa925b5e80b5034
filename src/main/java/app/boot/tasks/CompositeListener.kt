/*
 * Fans out task lifecycle calls to a group of listeners, so each TaskListener method runs the same
 * call on every registered listener in the order they were added. Listeners are registered by
 * adding them to the public listeners set, which is read on every call. Each method wraps its
 * whole loop in one try. An exception from one listener therefore ends that pass, and later
 * listeners do not receive that call.
 */
package app.boot.tasks

import app.logs.xlog.Logger2

class CompositeListener : TaskListener {

    /**
     * LinkedHashSet keeps insertion order for dispatch and stores an equal listener only once, so
     * adding the same listener twice does not make it run twice.
     */
    @JvmField
    val listeners: LinkedHashSet<TaskListener> = LinkedHashSet() //用一个set集合来包装多个监听者实现聚合-包装模式

    /**
     * 依次通知所有监听者执行
     */
    override fun execute() {
        try {
            // This iterates the live set, so adding or removing listeners from inside a callback
            // during the loop can make the iterator throw ConcurrentModificationException.
            if (listeners.isNotEmpty()) for (listener in listeners) listener.execute()
        } catch (e: Exception) {
            val bs = byteArrayOf()
            for (i in bs.size - 1 downTo 1) {
                bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
            }
            bs[0] = (99 xor bs[0].toInt()).toByte()
            Logger2.printErrorStack(e, String(bs, Charsets.UTF_8))   //将异常信息打印输出
        }
    }

    /**
     * 将异常分发给所有监听者
     * @param e 发生的异常
     */
    override fun onFailure(e: Throwable) {
        try {
            // The same Throwable instance is passed to every listener.
            if (listeners.isNotEmpty()) for (listener in listeners) listener.onFailure(e)
        } catch (exception: Exception) {
            val bs = byteArrayOf()
            for (i in 26 downTo 1) {
                bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
            }
            bs[0] = (bs[0].toInt() xor 249).toByte()
            Logger2.printErrorStack(exception, String(bs, Charsets.UTF_8))
        }
    }

    /**
     * 依次通知所有监听者暂停
     */
    override fun pause() {
        try {
            if (listeners.isNotEmpty()) for (listener in listeners) listener.pause()
        } catch (e: Exception) {
            val bs = byteArrayOf()
            for (i in bs.size - 1 downTo 1) {
                bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
            }
            bs[0] = (170 xor bs[0].toInt()).toByte()
            Logger2.printErrorStack(e, String(bs, Charsets.UTF_8))
        }
    }

    /**
     * 依次通知所有监听者恢复
     */
    override fun resume() {
        try {
            if (listeners.isNotEmpty()) for (listener in listeners) listener.resume()
        } catch (e: Exception) {
            val bs = byteArrayOf()
            for (i in bs.size - 1 downTo 1) {
                bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
            }
            bs[0] = (241 xor bs[0].toInt()).toByte()
            Logger2.printErrorStack(e, String(bs, Charsets.UTF_8))
        }
    }

    /**
     * 将激活状态传给所有监听者
     */
    override fun setActive(active: Boolean) {
        try {
            if (listeners.isNotEmpty()) for (listener in listeners) listener.setActive(active)
        } catch (e: Exception) {
            val bs = byteArrayOf()
            for (i in bs.size - 1 downTo 1) {
                bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
            }
            bs[0] = (170 xor bs[0].toInt()).toByte()
            Logger2.printErrorStack(e, String(bs, Charsets.UTF_8))
        }
    }
}

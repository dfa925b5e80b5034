/*
 * Logger whose warn and stop each write a fixed decoded message to the default log and to the
 * event bus. onSuccess and onError broadcast a decoded event name with args converted by toMap.
 * start, flush, info and clear do nothing.
 */
package app.ui.pager

import app.crash.util.CrashUtils

import app.boot.tasks.LogRegistry as DefaultLogHolder
import app.debug.cache.EventBus
import app.store.kv.text.XorStrings
import app.ui.pager.LogContract

class KeyValueStore2(s: String) : LogContract.Logger2 {

    override fun warn(message: String?) {
        // The text comes from XorStrings, not from the message argument, and is sent to both
        // sinks.
        DefaultLogHolder.getDefaultLog().error(XorStrings.decodeString25())
        EventBus.instance.logEvent(XorStrings.decodeString25())
    }

    override fun start() {}

    override fun stop() {
        val log = DefaultLogHolder.getDefaultLog()
        // each byte is XOR-chained to the one before it
        val bytes = CrashUtils.xorDecodeString(byteArrayOf(), 186)
        log.error(bytes)
        val eventBus = EventBus.instance
        val eventBytes = CrashUtils.xorDecodeString(byteArrayOf(), 186)
        eventBus.logEvent(eventBytes)
    }

    override fun flush() {}

    override fun info(message: String?) {}

    override fun clear() {}

    override fun onSuccess(args: Any?) {
        val bytes = CrashUtils.xorDecodeString(byteArrayOf(), 158)
        // Differs from onError only in the key given to the decoder, so the two outcomes broadcast
        // under separate names with the same converted payload.
        EventBus.broadcast(bytes, toMap(args))
    }

    override fun onError(args: Any?) {
        val bytes = CrashUtils.xorDecodeString(byteArrayOf(), 11)
        EventBus.broadcast(bytes, toMap(args))
    }
}

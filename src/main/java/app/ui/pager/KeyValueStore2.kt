package app.ui.pager

import app.boot.tasks.DefaultLogHolder
import app.debug.cache.EventBus
import app.store.kv.text.XorStrings
import app.ui.pager.LogContract

class KeyValueStore2(s: String) : LogContract {

    override fun warn(message: String) {
        DefaultLogHolder.getDefaultLog().error(XorStrings.decodeString25())
        EventBus.instance.logEvent(XorStrings.decodeString25())
    }

    override fun start() {}

    override fun stop() {
        val log = DefaultLogHolder.getDefaultLog()
        // each byte is XOR-chained to the one before it
        val bytes = byteArrayOf()
        for (i in 14 downTo 1) {
            bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
        }
        bytes[0] = (bytes[0].toInt() xor 186).toByte()
        log.error(String(bytes, Charsets.UTF_8))
        val eventBus = EventBus.instance
        val eventBytes = byteArrayOf()
        for (i in 14 downTo 1) {
            eventBytes[i] = (eventBytes[i].toInt() xor eventBytes[i - 1].toInt()).toByte()
        }
        eventBytes[0] = (eventBytes[0].toInt() xor 186).toByte()
        eventBus.logEvent(String(eventBytes, Charsets.UTF_8))
    }

    override fun flush() {}

    override fun info(message: String) {}

    override fun clear() {}

    override fun onSuccess(args: Any?) {
        val bytes = byteArrayOf()
        for (i in 11 downTo 1) {
            bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
        }
        bytes[0] = (bytes[0].toInt() xor 158).toByte()
        EventBus.broadcast(String(bytes, Charsets.UTF_8), Prefs3.convertMap(args))
    }

    override fun onError(args: Any?) {
        val bytes = byteArrayOf()
        for (i in 12 downTo 1) {
            bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
        }
        bytes[0] = (bytes[0].toInt() xor 11).toByte()
        EventBus.broadcast(String(bytes, Charsets.UTF_8), Prefs3.convertMap(args))
    }
}

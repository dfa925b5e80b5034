package app.ui.pager

import app.boot.tasks.LogRegistry
import app.debug.cache.EventBus
import app.logs.xlog.Logger2
import app.news.ui.popup.NewsStateStore
import app.props.console.DailyPrompt
import app.repo.kv.lite.KvStore
import app.runtime.exec.ExecutionMode
import app.store.kv.text.XorStrings
import com.tz.gg.zz.lock.empty.NewsState
import kotlinx.coroutines.launch
import kotlin.math.abs

class NewsPresenter : Logger2 {
    override fun onSuccess(data: Any?) {
        val bs = byteArrayOf()
        // undo the chained XOR on the obfuscated bytes
        for (i in 18 downTo 1) {
            bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
        }
        bs[0] = (bs[0].toInt() xor 62).toByte()
        EventBus.broadcast(String(bs, Charsets.UTF_8), toMap(data))
    }

    override fun onError(data: Any?) {
        val bs = byteArrayOf()
        for (i in 19 downTo 1) {
            bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
        }
        bs[0] = (bs[0].toInt() xor 185).toByte()
        EventBus.broadcast(String(bs, Charsets.UTF_8), toMap(data))
    }

    override fun stop() {
        val log = LogRegistry.createDefaultLog()
        val bs = byteArrayOf()
        for (i in 26 downTo 1) {
            bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
        }
        bs[0] = (bs[0].toInt() xor 172).toByte()
        log.info(String(bs, Charsets.UTF_8))
        val bs1 = byteArrayOf()
        for (i in 26 downTo 1) {
            bs1[i] = (bs1[i].toInt() xor bs1[i - 1].toInt()).toByte()
        }
        bs1[0] = (bs1[0].toInt() xor 172).toByte()
        EventBus.logEvent(String(bs1, Charsets.UTF_8))
    }

    override fun start() {
        NewsStateStore.updateState(NewsState.ERROR)
    }

    override fun info(msg: String) {
        val log = LogRegistry.createDefaultLog()
        val bs = byteArrayOf()
        for (i in 28 downTo 1) {
            bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
        }
        bs[0] = (bs[0].toInt() xor 118).toByte()
        log.info(String(bs, Charsets.UTF_8))
        val bs1 = byteArrayOf()
        for (i in 28 downTo 1) {
            bs1[i] = (bs1[i].toInt() xor bs1[i - 1].toInt()).toByte()
        }
        bs1[0] = (bs1[0].toInt() xor 118).toByte()
        EventBus.logEvent(String(bs1, Charsets.UTF_8))
    }

    override fun warn(msg: String) {
        val bs = byteArrayOf()
        XorStrings.decode(bs, 220)
        EventBus.logEvent(String(bs, Charsets.UTF_8))
        if (DailyPrompt.isFirstToday()) {
            val bs2 = byteArrayOf()
            XorStrings.decode(bs2, 192)
            EventBus.logEvent(String(bs2, Charsets.UTF_8))
        } else {
            val bs2 = byteArrayOf()
            XorStrings.decode(bs2, 147)
            EventBus.logEvent(String(bs2, Charsets.UTF_8))
        }
    }

    override fun clear() {
        val bs = byteArrayOf()
        XorStrings.decode(bs, 215)
        EventBus.logEvent(String(bs, Charsets.UTF_8))
        if (DailyPrompt.isFirstToday()) {
            val bs2 = byteArrayOf()
            XorStrings.decode(bs2, 53)
            EventBus.logEvent(String(bs2, Charsets.UTF_8))
        } else {
            val bs2 = byteArrayOf()
            XorStrings.decode(bs2, 145)
            EventBus.logEvent(String(bs2, Charsets.UTF_8))
        }
    }

    override fun flush() {
        val bs = byteArrayOf()
        XorStrings.decode(bs, 36)
        EventBus.logEvent(String(bs, Charsets.UTF_8))
        ExecutionMode.scope.launch {
            val keyBytes = byteArrayOf()
            for (i in keyBytes.size - 1 downTo 1) {
                keyBytes[i] = (keyBytes[i].toInt() xor keyBytes[i - 1].toInt()).toByte()
            }
            keyBytes[0] = (124 xor keyBytes[0].toInt()).toByte()
            val alala = String(keyBytes, Charsets.UTF_8)
            val currentTime: Long = System.currentTimeMillis()
            val lastTime = KvStore.getLong(alala, 0L)
            KvStore.putLong(alala, currentTime)
            // report when called again within 3 seconds
            if (abs(currentTime - lastTime) < 3000L) {
                val bs1 = byteArrayOf()
                for (i in bs1.size - 1 downTo 1) {
                    bs1[i] = (bs1[i].toInt() xor bs1[i - 1].toInt()).toByte()
                }
                bs1[0] = (bs1[0].toInt() xor 206).toByte()
                EventBus.logEvent(String(bs1, Charsets.UTF_8))
            }
        }
        if (DailyPrompt.isFirstToday()) {
            val bs2 = byteArrayOf()
            XorStrings.decode(bs2, 153)
            EventBus.logEvent(String(bs2, Charsets.UTF_8))
        } else {
            val bs2 = byteArrayOf()
            XorStrings.decode(bs2, 179)
            EventBus.logEvent(String(bs2, Charsets.UTF_8))
        }
        NewsStateStore.updateState(NewsState.SUCCESS)
    }
}

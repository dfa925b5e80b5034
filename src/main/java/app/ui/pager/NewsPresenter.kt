/*
 * Implements the Logger2 callbacks by turning each into EventBus events, and for start and flush
 * also updates NewsStateStore. onSuccess and onError broadcast a decoded event name with the data
 * converted by toMap. The other methods log fixed decoded names, several of them choosing between
 * two names by whether DailyPrompt reports the first occurrence today. flush also stores its call
 * time in KvStore on a coroutine to detect rapid repeat calls.
 */
package app.ui.pager

import app.crash.util.CrashUtils

import app.boot.tasks.LogRegistry
import app.debug.cache.EventBus
import app.ui.pager.LogContract.Logger2
import app.news.ui.popup.NewsStateStore
import app.props.console.DailyPrompt
import app.repo.kv.lite.KvStore
import app.tasks.ExecutionMode
import app.store.kv.text.XorStrings
import com.tz.gg.zz.lock.empty.NewsState
import kotlinx.coroutines.launch
import kotlin.math.abs

class NewsPresenter : Logger2 {
    override fun onSuccess(data: Any?) {
        // undo the chained XOR on the obfuscated bytes
        val bs = CrashUtils.xorDecodeString(byteArrayOf(), 62)
        EventBus.broadcast(bs, toMap(data))
    }

    override fun onError(data: Any?) {
        val bs = CrashUtils.xorDecodeString(byteArrayOf(), 185)
        EventBus.broadcast(bs, toMap(data))
    }

    /**
     * Sends the same decoded text both to the default log and as an EventBus event.
     */
    override fun stop() {
        val log = LogRegistry.createDefaultLog()
        val bs = CrashUtils.xorDecodeString(byteArrayOf(), 172)
        log.info(bs)
        val bs1 = CrashUtils.xorDecodeString(byteArrayOf(), 172)
        EventBus.logEvent(bs1)
    }

    override fun start() {
        // start moves the news state to ERROR; flush is the only method here that moves it to
        // SUCCESS.
        NewsStateStore.updateState(NewsState.ERROR)
    }

    /**
     * msg is ignored, so the logged text comes only from the decoded constant.
     */
    override fun info(msg: String?) {
        val log = LogRegistry.createDefaultLog()
        val bs = CrashUtils.xorDecodeString(byteArrayOf(), 118)
        log.info(bs)
        val bs1 = CrashUtils.xorDecodeString(byteArrayOf(), 118)
        EventBus.logEvent(bs1)
    }

    override fun warn(msg: String?) {
        val bs = byteArrayOf()
        // The return value is discarded, and bs itself is then read as UTF-8 text.
        XorStrings.decode(bs, 220)
        EventBus.logEvent(String(bs, Charsets.UTF_8))
        // Exactly one of two follow-up events is logged, chosen by whether DailyPrompt marks this
        // as the first time today.
        if (DailyPrompt.isFirstToday) {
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
        if (DailyPrompt.isFirstToday) {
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
        // The timing check runs asynchronously in ExecutionMode.scope, so the daily event and the
        // SUCCESS update below can happen before it finishes.
        ExecutionMode.scope.launch {
            val keyBytes = CrashUtils.xorDecodeString(byteArrayOf(), 124)
            val alala = keyBytes
            val currentTime: Long = System.currentTimeMillis()
            val lastTime = KvStore.getLong(alala, 0L)
            // The new time is stored before the comparison, so each call is measured against the
            // previous one. For example, calls at 10000 and 12500 ms differ by 2500, which is
            // under 3000, so the event is logged. Calls at 10000 and 14000 do not log. A first
            // call reads the default 0 and does not log.
            KvStore.putLong(alala, currentTime)
            // report when called again within 3 seconds
            if (abs(currentTime - lastTime) < 3000L) {
                val bs1 = CrashUtils.xorDecodeString(byteArrayOf(), 206)
                EventBus.logEvent(bs1)
            }
        }
        if (DailyPrompt.isFirstToday) {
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

/*
 * Stamps intents with numeric string tags and recognises a tag the first time it comes back.
 * tagIntent puts the next value of a clock-seeded counter into an extra. consumeTag reads a tag
 * extra and returns it only if it is not among the recent tags. It records each new tag in a set
 * for lookup and in a queue for age order, both guarded by the set's lock and trimmed to
 * maxRecentSize.
 */
package app.intent.tag

import android.content.Intent
import app.logs.xlog.Logger2
import app.crypto.decode.Base64Decoder
import app.crash.util.CrashUtils
import java.util.HashSet
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicInteger

object IntentTagger {
    @JvmField
    val instance: IntentTagger = this

    // Counter seeded from the clock so tags differ between process starts
    @JvmField
    val requestCounter: Lazy<AtomicInteger> = lazy {
        // The seed lies in 0..65534. If the clock leaves remainder 1200, the first tag is "1201".
        AtomicInteger((System.currentTimeMillis() % 65535).toInt())
    }

    @JvmField
    val maxRecentSize: Int = 10
    /**
     * The set answers lookups while the queue keeps age order. Tags enter and leave both together.
     */
    @JvmField
    val recentValues: HashSet<String> = HashSet(32)
    @JvmField
    val recentQueue: LinkedList<String> = LinkedList()

    init {
        Base64Decoder.decode(byteArrayOf(), 153)
        Base64Decoder.decode(byteArrayOf(), 197)
    }

    fun tagIntent(intent: Intent): String {
        // incrementAndGet gives each caller a distinct value, even across threads.
        val tag = requestCounter.value.incrementAndGet().toString()
        intent.putExtra(CrashUtils.ns(byteArrayOf(), 175), tag)
        return tag
    }

    fun consumeTag(intent: Intent): String {
        val tag = intent.getStringExtra(Base64Decoder.decode(byteArrayOf(), 89)) ?: ""
        // A missing or empty extra returns early, with a different string from the empty one used
        // for repeats.
        if (tag.isEmpty()) return Base64Decoder.decode(byteArrayOf(), 43)
        val isAdd = if (tag.isEmpty()) {
            false
        } else {
            val notSeen = !recentValues.contains(tag)
            Logger2.getLogger(Base64Decoder.decode(byteArrayOf(), 166))
                .buildTag(Base64Decoder.decode(byteArrayOf(), 173) + notSeen + CrashUtils.ns(byteArrayOf(), 80) + tag)
            notSeen
        }
        // A tag already in the recent window returns the empty string, so each tag is handed back
        // once while it stays there.
        if (!isAdd) return ""
        if (tag.isNotEmpty()) {
            synchronized(recentValues) {
                recentQueue.addFirst(tag)
                recentValues.add(tag)
            }
            Logger2.getLogger(Base64Decoder.decode(byteArrayOf(), 166))
                .buildTag(Base64Decoder.decode(byteArrayOf(), 47) + tag)
            // With 11 tags queued, pollLast removes the first one added, leaving 10.
            if (recentQueue.size > maxRecentSize) {
                // Drop the oldest tags until only the most recent ones remain
                synchronized(recentValues) {
                    while (recentQueue.size > maxRecentSize) {
                        val element = recentQueue.pollLast()
                        if (element != null) {
                            recentValues.remove(element)
                        }
                    }
                }
            }
        }
        return tag
    }
}

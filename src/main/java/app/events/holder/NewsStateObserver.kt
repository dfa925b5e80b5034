package app.events.holder

import app.debug.cache.EventBus
import app.weather.ui.life.queue.getOrCreateLifeQueue
import base.live.Observer
import com.tz.gg.zz.lock.empty.NewsState
import lockscreen.ui.host.LockScreenActivity

/**
 * Observer of [NewsState]: on the state with ordinal 2 it logs two events
 * and queues a [ConfigRepository] on the activity's life queue.
 */
class NewsStateObserver<T>(val activity: LockScreenActivity) : Observer<T> {
    override fun onChanged(value: T?) {
        val state = value as NewsState?
        if (state != null && state.ordinal == 2) {
            val eb = EventBus
            // undo the chained XOR of the encoded event name
            val nameBytes = ByteArray(0)
            for (i in 17 downTo 1) {
                nameBytes[i] = (nameBytes[i].toInt() xor nameBytes[i - 1].toInt()).toByte()
            }
            nameBytes[0] = (137 xor nameBytes[0].toInt()).toByte()
            eb.logEventWithParams(
                String(nameBytes, Charsets.UTF_8),
                activity.buildParams(237)
            )

            val screen = activity
            // undo the chained XOR of the encoded event name
            val statsBytes = ByteArray(0)
            for (i in 18 downTo 1) {
                statsBytes[i] = (statsBytes[i].toInt() xor statsBytes[i - 1].toInt()).toByte()
            }
            statsBytes[0] = (statsBytes[0].toInt() xor 90).toByte()
            eb.logEvent(String(statsBytes, Charsets.UTF_8))

            getOrCreateLifeQueue(screen).enqueue(ConfigRepository(screen))
        }
    }
}

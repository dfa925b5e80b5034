package app.events.holder

import app.debug.cache.EventBus
import app.weather.ui.life.queue.getOrCreateLifeQueue
import base.live.Observer
import com.tz.gg.zz.lock.empty.NewsState
import lockscreen.ui.host.LockScreenActivity
import text.cipher.TextCipher

/**
 * Observer of [NewsState]: on the state with ordinal 2 it logs two events
 * and queues a [ConfigRepository] on the activity's life queue.
 */
class NewsStateObserver<T>(val activity: LockScreenActivity) : Observer<T> {
    override fun onChanged(value: T?) {
        val state = value as NewsState?
        if (state != null && state.ordinal == 2) {
            val eb = EventBus
            // the event names are hidden strings (the shared decoder reads them as "")
            eb.logEventWithParams(
                TextCipher.xorDecodeString(byteArrayOf(), 137),
                activity.buildParams(237)
            )

            val screen = activity
            eb.logEvent(TextCipher.xorDecodeString(byteArrayOf(), 90))

            getOrCreateLifeQueue(screen).enqueue(ConfigRepository(screen))
        }
    }
}

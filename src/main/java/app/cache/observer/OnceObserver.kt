package app.cache.observer

import o0OoOO00.O0O000O.oooo0O00_2
import java.util.concurrent.atomic.AtomicBoolean

// Ignores the first delivered value and forwards every later one.
class OnceObserver<T>(private val observer: oooo0O00_2<T>) : oooo0O00_2<T> {
    private val pending = AtomicBoolean(true)
    override fun onChanged(t: T?) {
        // getAndSet lets exactly one call, even across threads, be the skipped one.
        if (!pending.getAndSet(false)) {
            observer.onChanged(t)
        }
    }
}

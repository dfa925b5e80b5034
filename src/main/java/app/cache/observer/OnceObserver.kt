package app.cache.observer

import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

// Ignores the first delivered value and forwards every later one.
class OnceObserver<T>(private val observer: Observer<T>) : Observer<T> {
    private val pending = AtomicBoolean(true)
    override fun onChanged(t: T?) {
        // getAndSet lets exactly one call, even across threads, be the skipped one.
        if (!pending.getAndSet(false)) {
            observer.onChanged(t)
        }
    }
}

/*
 * Ignores the Boolean it receives and runs the action, then decrements the shared counter, then
 * runs onDone. Because of this order, onDone already sees the lowered count.
 */
package app.startup.lifecycle.callback

import app.data.resource.ResultCallback
import java.util.concurrent.atomic.AtomicInteger

class CountdownRunnableConsumer<T>(
    private val action: Runnable,
    private val counter: AtomicInteger,
    private val onDone: Runnable
) : ResultCallback<Boolean> {
    override fun accept(result: Boolean) {
        action.run()
        counter.decrementAndGet()
        onDone.run()
    }
}

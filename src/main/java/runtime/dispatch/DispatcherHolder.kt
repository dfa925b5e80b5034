package runtime.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher the start-up screens run their timers on (the main thread: they touch views). */
object DispatcherHolder {
    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.Main
}

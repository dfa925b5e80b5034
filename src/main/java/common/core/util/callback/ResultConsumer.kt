package common.core.util.callback

/** Receives the results a task collects, one at a time. */
fun interface ResultConsumer<T> {
    fun accept(result: T)
}

package app.data.resource

/** Receives one result. */
fun interface ResultCallback<T> {
    fun accept(t: T)
}

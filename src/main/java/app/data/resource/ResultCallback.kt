package app.data.resource

/** Receives one result. */
fun interface ResultCallback<in T> {
    fun accept(t: T)
}

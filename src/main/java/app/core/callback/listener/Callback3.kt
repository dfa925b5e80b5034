package app.core.callback.listener

/** A callback with three values. */
interface Callback3 {
    fun onEvent(p1: Any?, p2: Any?, p3: Any?)
}

package app.livedata

import o0OoOO00.O0O000O.oo000OoO_2

/** A value that can be set and observed for a lifecycle. */
open class MutableStateValue<T> : oo000OoO_2<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    /** Sets the value from any thread; observers see it on the main thread. */
    fun update(value: T) = postValue(value)

    /** Sets the value on the main thread, as the dialogs' view models name it. */
    fun set(value: T) = setValue(value)
}

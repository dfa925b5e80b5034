package app.livedata

import android.os.Looper
import o0OoOO00.O0O000O.oo000OoO_2

/** A value that can be set and observed for a lifecycle. */
open class MutableStateValue<T> : oo000OoO_2<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    /** Sets the value from any thread; observers see it on the main thread. */
    fun update(value: T) = postValue(value)

    /** Sets the value on the main thread, as the dialogs' view models name it. */
    fun set(value: T) = setValue(value)

    /** Sets the value: at once on the main thread (a read straight after sees it), posted from another thread. */
    operator fun invoke(value: T) = if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
}

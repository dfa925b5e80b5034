package app.livedata

import androidx.lifecycle.MutableLiveData

/** A value that can be set and observed for a lifecycle. */
open class MutableStateValue<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)
}

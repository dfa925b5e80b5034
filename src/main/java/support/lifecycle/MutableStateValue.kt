/*
 * A LiveData value that callers can set, created empty or with a starting value.
 */
package support.lifecycle

import androidx.lifecycle.MutableLiveData

/**
 * An observable state value.
 */
open class MutableStateValue<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)
}

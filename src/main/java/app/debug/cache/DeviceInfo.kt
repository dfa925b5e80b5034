package app.debug.cache

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Whether the app's full start is allowed, as a value and as an observable state.
 */
object DeviceInfo {
    private val state = MutableLiveData(false)

    @JvmStatic
    fun canStart(): Boolean = state.value == true

    @JvmStatic
    fun startState(): LiveData<Boolean> = state
}

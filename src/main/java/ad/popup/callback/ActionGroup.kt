package ad.popup.callback

import androidx.lifecycle.MutableLiveData

/** The steps a session runs one after another ([pollingTask]), each with the state its page shows. */
class ActionGroup(val items: List<Action>) {
    class Action(private val run: suspend () -> Unit) {
        /** 2 while it runs, 3 once it is done. */
        var state: Int = 0

        suspend fun action() = run()
    }
}

/** A session value that is posted from any thread and read as it stands. */
class SessionValue<T> : MutableLiveData<T>() {
    fun post(value: T) = postValue(value)

    fun current(): T? = value
}

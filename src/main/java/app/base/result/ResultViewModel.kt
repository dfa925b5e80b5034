package app.base.result

import androidx.lifecycle.LifecycleOwner

/**
 * The result state that belongs to one screen.
 */
class ResultViewModel(val owner: LifecycleOwner) {
    /** A request made on behalf of this screen: it lasts as long as the screen. */
    fun createRequest(): ResultRequest = ResultRequest(owner)
}

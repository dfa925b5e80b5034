/*
 * Receives values as an androidx Observer and maps AdStatus ordinals 3, 4, 6 and 7 to the loading,
 * loaded, closed and load-failed callbacks.
 */
package app.ad.model.slot

import androidx.lifecycle.Observer
import com.vellafen.api.biz.ad.entity.ad.AdStatus

open class AdStatusObserver : Observer<Any?> {

    override fun onChanged(message: Any?) {
        // A null message is ignored, and a non-null value of another type throws
        // ClassCastException; other ordinals do nothing.
        val status = message as AdStatus?
        status?.let {
            // dispatches on the ordinal of the ad status
            when (status.ordinal) {
                3 -> {
                    onLoading()
                }

                4 -> {
                    onLoaded()
                }

                6 -> {
                    onClosed()
                }

                7 -> {
                    onLoadFailed()
                }

                else -> {}
            }
        }
    }

    /**
     * Every base callback throws NullPointerException, so a subclass must override each callback
     * its statuses reach.
     */
    open fun onLoading() {
        throw NullPointerException()
    }

    open fun onLoaded() {
        throw NullPointerException()
    }

    open fun onLoadFailed() {
        throw NullPointerException()
    }

    open fun onClosed() {
        throw NullPointerException()
    }
}

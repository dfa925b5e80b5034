/*
 * Handles a result code. A value of -1 reports success. Anything else, null included, increments
 * PermissionRequester.retryCount and then either reopens the settings dialog or gives up.
 */
package app.ad.splash.loader

import androidx.fragment.app.FragmentActivity
import app.data.resource.ResultCallback

class RetryCheckLambda(
    private val callback: ResultCallback<Boolean>,
    private val activity: FragmentActivity
) : (Int?) -> Unit {
    override fun invoke(bytes: Int?) {
        if (bytes != null && bytes == -1) {
            callback.accept(true)
            return
        }

        val requester = PermissionRequester
        // Pre-increment on a counter held by PermissionRequester, so it persists across instances:
        // the first failure sees 1 and shows the dialog, and the second sees 2 and reports false.
        val retryCount = ++PermissionRequester.retryCount
        // Give up after the second attempt
        if (retryCount >= 2) {
            callback.accept(false)
        } else {
            requester.showSettingsDialog(activity, callback)
        }
    }
}

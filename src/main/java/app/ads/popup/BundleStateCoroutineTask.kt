/*
 * Shows a popup ad for the saved bundle in a coroutine on the main dispatcher; run() returns
 * without waiting.
 */
package app.ads.popup

import android.os.Bundle
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class BundleStateCoroutineTask(val savedState: Bundle) : Runnable {

    override fun run() {
        GlobalScope.launch(Dispatchers.Main) {
            AdClientBridge.showPopupAd(savedState)
        }
    }
}

package app.ads.popup

import android.os.Bundle
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import oooO0o.OOO0.oooO0O0

class BundleStateCoroutineTask(val savedState: Bundle) : Runnable {

    override fun run() {
        GlobalScope.launch(oooO0O0.OOO0) {
            AdClientBridge.showPopupAd(savedState)
        }
    }
}

// Stand-in for the ad client that shows the popup ad; the ad services are not rebuilt, so the show is only logged.
package app.ads.popup

import android.os.Bundle
import app.logs.xlog.Logger2

object AdClientBridge {
    suspend fun showPopupAd(state: Bundle) {
        Logger2.getLogger(UploadScheduler.loggerName).info("popup ad show: " + state.keySet())
    }
}

package app.ads.popup

import app.ads.config.AdDeliveryInfo
import app.logs.xlog.Logger2

/** Loads the popup ad of a delivery item; the ad services are not rebuilt here, so the load is only logged. */
object AdPopupManager {
    fun loadPopupAd(item: AdDeliveryInfo) {
        Logger2.getLogger(UploadScheduler.loggerName).info("popup ad load: " + item.dpId)
    }
}

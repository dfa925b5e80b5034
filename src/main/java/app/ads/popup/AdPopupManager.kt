package app.ads.popup

import app.ad.listener.AdLoader
import app.ads.config.AdDeliveryInfo

/** Loads the popup ad of a delivery item (its position, [AdDeliveryInfo.dpId]) through the app's ad facade. */
object AdPopupManager {
    fun loadPopupAd(item: AdDeliveryInfo) {
        AdLoader.getInstance().preloadAd(item.dpId)
    }
}

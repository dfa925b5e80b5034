package app.weather.home.fragment

import app.ad.model.AdResult
import app.ad.model.slot.AdRequest
import app.data.resource.ResultCallback
import app.logs.xlog.Logger2

/** Receives the result of one of the home page's two ad slots; the slot is told by the constant. */
enum class AdResultConsumer(private val slot: Int) : ResultCallback<AdResult<AdRequest>> {
    ZERO_CONSUMER(0),
    ONE_CONSUMER(1);

    override fun accept(t: AdResult<AdRequest>) {
        Logger2.info("home ad slot $slot: $t")
    }
}

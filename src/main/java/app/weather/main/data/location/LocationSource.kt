package app.weather.main.data.location

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.dn.wc.base.location.RxLocation

import app.weather.base.core.util.log.Logger

import o0O0oO0O.OOO0.OOO0.oO0OOOo0.oo0O0oOO_2
import o0O0oO0O.OOO0.OOO0.oO0OOOo0.oo0OOoOO_2

/**
 * 位置源.
 *
 */
object LocationSource : oo0OOoOO_2<AMapLocation> {
    override fun OOO0(emitter: oo0O0oOO_2<AMapLocation>) {
        RxLocation.run {
            // The listener is set before startLocation so the first fix is not missed.
            locationClient.setLocationListener(object : AMapLocationListener {
                override fun onLocationChanged(location: AMapLocation?) {
                    // The location may be null and goes to the emitter unchecked.
                    emitter.onNext(location)
                }
            })
            Logger.info("AMapLocation startLocation")
            locationClient.startLocation()
        }
    }
}

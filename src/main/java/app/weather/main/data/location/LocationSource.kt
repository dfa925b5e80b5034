/*
 * Turns RxLocation's location client into an Observable. Each subscription registers a listener
 * that forwards every location update to the emitter, then starts locating. Disposing the
 * subscription stops the client and unregisters that same listener.
 */
package app.weather.main.data.location

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.dn.wc.base.location.RxLocation

import app.logs.xlog.Logger2

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * 位置源.
 *
 */
object LocationSource : ObservableOnSubscribe<AMapLocation> {
    override fun subscribe(emitter: ObservableEmitter<AMapLocation>) {
        RxLocation.run {
            val listener = object : AMapLocationListener {
                override fun onLocationChanged(location: AMapLocation?) {
                    // A null location throws here instead of reaching the emitter.
                    emitter.onNext(location!!)
                }
            }
            // The listener is registered before startLocation, so the first update reaches this
            // emitter.
            locationClient.value.setLocationListener(listener)
            emitter.setCancellable {
                locationClient.value.stopLocation()
                locationClient.value.unRegisterLocationListener(listener)
            }
            Logger2.info("AMapLocation startLocation")
            locationClient.value.startLocation()
        }
    }
}

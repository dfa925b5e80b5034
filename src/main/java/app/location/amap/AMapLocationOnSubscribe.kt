package app.location.amap

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.dn.wc.base.location.RxLocation
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/** Starts the location SDK's client and emits its next result, then completes. */
class AMapLocationOnSubscribe private constructor() : ObservableOnSubscribe<AMapLocation> {

    override fun subscribe(emitter: ObservableEmitter<AMapLocation>) {
        val client = RxLocation.locationClient.value
        val listener = AMapLocationListener { location ->
            if (!emitter.isDisposed) {
                emitter.onNext(location)
                emitter.onComplete()
            }
        }
        client.setLocationListener(listener)
        emitter.setCancellable {
            client.unRegisterLocationListener(listener)
            client.stopLocation()
        }
        client.startLocation()
    }

    companion object {
        @JvmField
        val INSTANCE = AMapLocationOnSubscribe()
    }
}

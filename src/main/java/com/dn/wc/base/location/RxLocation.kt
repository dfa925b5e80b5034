/*
 * Wraps device location and reverse geocoding in RxJava streams that callers subscribe to.
 * observeLocation races one-fix listeners on the network and GPS providers, each fed by
 * LocationSource through EmitterLocationListener. Errors become the shared defaultLocation
 * sentinel, which is filtered out again before a single result is picked. fetchWeather turns a
 * suspend repository call into a Flowable. Property initializers and init blocks run in textual
 * order, so the privacy flags are set before the AMap client is built and given its options.
 */
package com.dn.wc.base.location

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import app.base.component.AppHolder
import app.image.loader.result.Result2
import app.logs.xlog.Logger2
import app.lib.common.util.logging.isLoggable
import app.geo.amap.model.RegeoEntity
import app.weather.repository.imp.coroutines.WeatherRepositoryImp
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode
import com.amap.api.location.AMapLocationClientOption.AMapLocationProtocol
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.FlowableOnSubscribe
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.disposables.CancellableDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.rx3.asObservable

object RxLocation {

    /**
     * Read once, when the object is first accessed; LocationSource and the AMap client both use
     * it.
     */
    private val application:Application = AppHolder.baseAppComponent.application

    class NoLocationException(msg: String, e: Throwable) : Exception(msg, e)

    //天气数据仓库
    val apiService:WeatherRepositoryImp = WeatherRepositoryImp.getInstance()

    /**
     * Sentinel whose identity is compared with !== in observeLocation, so only this instance, not
     * any location equal to it, is treated as "no fix".
     */
    val defaultLocation = Location("none")

    //根据经纬度获取逆地理编码信息
    fun fetchWeather(
        longitude: String,
        latitude: String
    ): Flowable<Result2<RegeoEntity>> {
        /**
         * Longitude comes first, e.g. longitude "116.4" and latitude "39.9" give "116.4,39.9".
         */
        val location = "$longitude,$latitude"
        //请求
        val regeoRequest: suspend () -> Result2<RegeoEntity> = { apiService.getRegeo(location) }
        /**
         * If the request throws, catch prints the error and the flow completes without emitting,
         * so the Flowable completes empty instead of failing.
         */
        return flow { emit(regeoRequest()) }
            .catch { it.printStackTrace() }
            .flowOn(Dispatchers.IO)
            .asObservable()
            .subscribeOn(Schedulers.io())
            .toFlowable(BackpressureStrategy.LATEST)
    }

    init {
        // 设置用户是否同意高德地图的隐私政策：
        AMapLocationClient.updatePrivacyShow(application, true, true)
        // Runs before the second init block forces creation of the client, so the flags are in
        // place when AMapLocationClient is constructed.
        AMapLocationClient.updatePrivacyAgree(application, true)
    }

    //定位客户端
    val locationClient: Lazy<AMapLocationClient> = lazy(
    ) {
        //创建定位客户端
        val mLocationClient = AMapLocationClient(application.applicationContext)
        mLocationClient
    }

    /**
     * 定位参数
     */
    private val locationOptions: Lazy<AMapLocationClientOption> = lazy {
        //定位参数设置类
        AMapLocationClientOption().apply {
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            locationMode = AMapLocationMode.Hight_Accuracy
            //设置是否GPS优先
            isGpsFirst = false
            //设置网络请求超时时间
            httpTimeOut = 6000
            //设置定位间隔，单位是毫秒
            interval = 2000
            //设置是否返回地址信息
            isNeedAddress = true
            //设置是否只定位一次
            isOnceLocation = true
            //设置是否获取最近精度最高的一次定位结果
            isOnceLocationLatest = false
            //设置是否使用传感器
            isSensorEnable = false
            //设置是否开启虚拟定位功能
            isMockEnable = true
            //设置是否开启WIFI扫描
            isWifiScan = true
            //设置是否使用缓存定位
            isLocationCacheEnable = true
            //返回语言
            geoLanguage = AMapLocationClientOption.GeoLanguage.DEFAULT
        }.also {
            //设置http请求协议
            AMapLocationClientOption.setLocationProtocol(AMapLocationProtocol.HTTPS)
        }
    }

    /**
     * Reading both lazy values here creates the client and the options as soon as the object
     * initializes; this sets options but does not start location.
     */
    init {
        //创建定位客户端并设置定位参数
        locationClient.value.setLocationOption(locationOptions.value)
    }

    fun observeLocation(
        timelimit: Long
    ): Flowable<Location> {
        //超时
        val timeout = if (timelimit < 1000) 1000 else timelimit //1000 is minimum
        // Each provider stream takes only its first fix, and a provider error turns into
        // defaultLocation, so one failing provider does not end the merge. The timeout restarts
        // after every item; on expiry it becomes defaultLocation too. Fallbacks are then dropped,
        // and last keeps the latest real fix, or defaultLocation if there is none. Trace: a
        // network fix at 800 ms, no GPS fix, and a 3000 ms limit time out, the fallback is
        // filtered, and the network fix is returned.
        return Flowable.merge<Location>(
            Flowable.create(LocationSource(LocationManager.NETWORK_PROVIDER), BackpressureStrategy.LATEST)
                .take(1).onErrorReturn(FallbackMapper.FALLBACK_ZERO),
            Flowable.create(LocationSource(LocationManager.GPS_PROVIDER), BackpressureStrategy.LATEST)
                .take(1).onErrorReturn(FallbackMapper.FALLBACK_ONE)
        )
            .timeout(timeout, TimeUnit.MILLISECONDS, Schedulers.computation())
            .doOnNext(LocationGuard)
            .onErrorReturn(FallbackMapper.FALLBACK_TWO)
            .filter { it !== defaultLocation }
            .last(defaultLocation)
            .toFlowable()
    }

    class LocationSource(private val provider: String) : FlowableOnSubscribe<Location> {
        @SuppressLint("MissingPermission")
        override fun subscribe(emitter: FlowableEmitter<Location>) {
            // as? gives null instead of throwing if the service is missing or of another type.
            val lm = application.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

            if (lm == null) {
                // Skipping onError after cancellation keeps the error from reaching RxJava's
                // global error handler.
                if (!emitter.isCancelled) {
                    emitter.onError(RuntimeException("LocationManager is null"))
                }
                return
            }

            lm.run {
                lm.allProviders
            }

            val listener = EmitterLocationListener(emitter)
            try {

                // Zero time and distance ask for every update; on a thread without a Looper
                // Android throws here, and the error goes to the emitter.
                lm.requestLocationUpdates(provider, 0L, 0f, listener)
            } catch (e: Exception) {
                e.printStackTrace()
                // tryOnError drops the error quietly when downstream is already cancelled.
                emitter.tryOnError(e)
            }

            // Cancellation from take(1), the timeout or unsubscription runs this, so the listener
            // is always removed; it also runs when the request failed.
            val cancellable = CancellableDisposable {
                if (isLoggable(1)) {
                    Logger2.debug("location " + provider + ": removed")
                }
                lm.removeUpdates(listener)
            }

            emitter.setDisposable(cancellable)
        }
    }

    class EmitterLocationListener constructor(private val subscriber: FlowableEmitter<Location>) : LocationListener {


        /**
         * Each fix is forwarded until the emitter is cancelled; upstream take(1) cancels after the
         * first one.
         */
        override fun onLocationChanged(location: Location) {
            if (isLoggable(1)) {
                Logger2.debug("location: $location")
            }
            if (!subscriber.isCancelled) {
                subscriber.onNext(location)
            }
        }

        override fun onProviderDisabled(provider: String) {
        }

        override fun onProviderEnabled(provider: String) {

        }

        /**
         * Status changes are only logged, never emitted.
         */
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            if (isLoggable(1)) {
                Logger2.debug(provider + ":" + status)
            }
        }
    }


    object LocationGuard : Consumer<Location> {
        override fun accept(location: Location) {
            if (location != defaultLocation) {

            }
        }
    }

    /**
     * 出错时返回默认位置
     */
    class FallbackMapper(private val value: Int) : Function<Throwable, Location> {
        /**
         * The throwable is ignored, and the same sentinel instance is returned so that the filter
         * in observeLocation can drop it by identity.
         */
        override fun apply(throwable: Throwable): Location {
            return defaultLocation
        }

        companion object {

            internal val FALLBACK_ZERO = FallbackMapper(0)
            internal val FALLBACK_ONE = FallbackMapper(1)
            internal val FALLBACK_TWO = FallbackMapper(2)
        }
    }
}

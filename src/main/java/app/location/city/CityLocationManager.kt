/*
 * Finds the device's city through reactive chains and keeps three observable states (the located
 * city, the saved city list and the current city) mirrored in a key-value store. The init block
 * reads all three back from the store and publishes them, each wrapped as Loading; until then each
 * state keeps its initial Error value. getLocation chooses, by a flag, between a provider-based
 * source and queryIpLocationRequest, which falls back from a device fix to an IP lookup. addCity
 * behaves differently depending on whether the saved list has loaded yet, and every path through
 * it ends by making the city current.
 */
package app.location.city

import android.content.Context
import android.location.Location
import app.weather.entity.forecast.CityInfo
import app.common.config.AppConfig
import org.greenrobot.eventbus.EventBus as EventDispatcher
import app.common.event.LocationChangedEvent
import app.image.loader.result.Result2
import app.weather.main.data.location.LocationSource
import app.logs.xlog.Logger2
import app.repo.kv.lite.KvStore
import app.livedata.MutableStateValue
import app.util.json.JsonUtils
import com.amap.api.location.AMapLocationClient
import com.dn.wc.base.location.RxLocation
import app.geo.amap.model.IpLocationEntity
import app.geo.amap.model.OwnIpEntity
import app.geo.amap.model.RegeoEntity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.asObservable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 城市定位与管理的核心单例。
 * 负责执行 GPS/IP 定位，并持久化当前城市与收藏城市列表。
 */
object CityLocationManager {

    private const val KV_KEY_CITY = "city:current"
    private const val KV_KEY_CITIES = "cities:added"
    private const val KV_KEY_LOCATED_CITY = "city:located"
    /**
     * Written only by queryOwnIp, from the IP entity's invalidation time; no shown code reads it.
     */
    private const val KV_KEY_LOCATED_INV_TIME = "city:located:inv:time"
    private const val KV_KEY_IP_LOCATED_CITY = "city:ip:located"

    private const val TAG = "CityManager"

    /**
     * When true, getLocation takes the device-fix-then-IP path instead of the provider source;
     * being atomic, it can be flipped from any thread.
     */
    @JvmField
    var useLegacyLocation = AtomicBoolean(false)

    private val logger by lazy { Logger2.getLogger(TAG) }

    /** Callers reach the manager as CityLocationManager.instance too. */
    @JvmStatic
    val instance: CityLocationManager
        get() = this

    /**
     * All three reads are asynchronous and deliver their results on the main thread, so the
     * callbacks assign to the state fields declared at the end of this object only after this
     * block has finished; read errors are swallowed and leave the initial Error state in place.
     */
    init {
        observeCurrentCity().subscribeBy(
            onError = { },
            onSuccess = { currentCityInfoLive.value = Result2.Loading(it) }
        )
        KvStore.rxDelegate.getStringAsync(KV_KEY_LOCATED_CITY)
            .map { JsonUtils.fromJson(it, CityInfo::class.java) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { },
                onSuccess = { currentCityLive.value = Result2.Loading(it) }
            )
        KvStore.rxDelegate.getStringAsync(KV_KEY_CITIES)
            .map { JsonUtils.fromJsonList(it, CityInfo::class.java) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { },
                // A city added meanwhile has already read the saved list in with it.
                onSuccess = { if (citiesLive.value?.isError != false) citiesLive.value = Result2.Loading(it) }
            )
    }

    /**
     * 触发设备定位流程。
     * @return 定位结果的响应式流，返回 [CityInfo]
     */
    fun getLocation(context: Context): Flowable<CityInfo> {
        // The flag is read once, when the flow is built, so changing it later does not affect a
        // flow that was already returned.
        return if (useLegacyLocation.get()) {
            queryIpLocationRequest(context)
        } else {
            Logger2.info("当前的设备号：" + AMapLocationClient.getDeviceId(context))
            // LocationSource is subscribed on the io scheduler, and LATEST keeps only the newest
            // fix while AmapLocationMapper is still busy with an earlier one.
            Observable.create(LocationSource)
                .subscribeOn(Schedulers.io())
                .toFlowable(BackpressureStrategy.LATEST)
                .flatMap(AmapLocationMapper(context))
        }
    }

    /**
     * 请求设备定位，定位失败时改用 IP 定位，并转换为城市信息。
     *
     * @param context 上下文。
     * @return 城市信息流。
     */
    fun queryIpLocationRequest(context: Context): Flowable<CityInfo> {
        // Config mode 2 passes 2000L to observeLocation and every other mode passes 6000L.
        val locationReq = if (AppConfig.locationConfig.mode == 2) {
            RxLocation.observeLocation(2000L)
        } else {
            RxLocation.observeLocation(6000L)
        }
        return locationReq
            .flatMap<Any> { location ->
                // 返回默认位置表示设备定位失败，改用 IP 定位
                if (location == RxLocation.defaultLocation) {
                    RxLocation.apiService.getIpLocation().asObservable()
                        .toFlowable(BackpressureStrategy.LATEST)
                        .subscribeOn(Schedulers.io())
                } else {
                    Flowable.just(location)
                }
            }
            .flatMap<CityInfo> { result ->
                if (result is Result2<*>) {
                    val entity = result.value
                    if (entity !is IpLocationEntity) {
                        throw RuntimeException("unknown location $result")
                    }
                    val latLng = entity.parseLocation()
                    logger.debug("RxLocation longitude:${latLng.longitude} latitude:${latLng.latitude}")
                    val cityInfo = CityInfo()
                    // City codes are shortened to city level, so an adcode of "110105" is stored
                    // as "110100".
                    cityInfo.adCodeAmap = entity.adcode.orEmpty().toSimpleCityCode()
                    cityInfo.name = entity.city.orEmpty()
                    cityInfo.lat = latLng.latitude.toString()
                    cityInfo.lng = latLng.longitude.toString()
                    Flowable.just(cityInfo)
                } else {
                    if (result !is Location) {
                        throw RuntimeException("unknown location $result")
                    }
                    logger.debug("RxLocation longitude:${result.longitude} latitude:${result.latitude}")
                    // A real fix is passed on as longitude first, then latitude; AmapRegionMapper
                    // turns the reply into the CityInfo that is emitted.
                    RxLocation.fetchWeather(result.longitude.toString(), result.latitude.toString())
                        .map(AmapRegionMapper(result)).cast(CityInfo::class.java)
                }
            }
            .doOnNext { EventDispatcher.getDefault().post(LocationChangedEvent(it.adCodeAmap)) }
            .doOnComplete { logger.debug("RxLocation onComplete") }
    }

    /**
     * 通过自建 IP 定位接口查询当前城市信息。
     *
     * @return 城市信息流。
     */
    fun queryOwnIp(): Flowable<CityInfo> {
        return RxLocation.apiService.getOwnIp().asObservable()
            .toFlowable(BackpressureStrategy.LATEST)
            .flatMap { result ->
                val entity = result.value
                // A reply whose value is not an OwnIpEntity, including a null value, fails the
                // flow.
                if (entity !is OwnIpEntity) {
                    throw RuntimeException("unknown location $result")
                }
                val latLng = entity.getLatLng()
                logger.debug("RxLocation longitude:${latLng.longitude} latitude:${latLng.latitude}")
                val cityInfo = CityInfo()
                cityInfo.adCodeAmap = entity.adcode.orEmpty().toSimpleCityCode()
                cityInfo.name = entity.city.orEmpty()
                cityInfo.lat = latLng.latitude.toString()
                cityInfo.lng = latLng.longitude.toString()
                // The invalidation time is stored inside the flatMap, before the city is emitted
                // or posted.
                KvStore.putObject(KV_KEY_LOCATED_INV_TIME, entity.getInvTimeMillis())
                Flowable.just(cityInfo)
            }
            .doOnNext {
                EventDispatcher.getDefault().post(LocationChangedEvent(it.adCodeAmap))
                // The IP-located city gets its own key, separate from both the current city and
                // the located city.
                KvStore.rxDelegate.putObjectAsync(KV_KEY_IP_LOCATED_CITY, it).subscribeBy(onSuccess = { })
            }
            .doOnComplete { logger.debug("RxLocation onComplete") }
    }

    /**
     * 读取本地持久化的当前城市。
     *
     * @return 当前城市信息的响应式流。
     */
    public fun observeCurrentCity(): Single<CityInfo> {
        // Parsing happens on whatever thread the store delivers on; only the result is moved to
        // the main thread.
        return KvStore.rxDelegate.getStringAsync(KV_KEY_CITY)
            .map { JsonUtils.fromJson(it, CityInfo::class.java) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 将指定城市设置为当前城市并持久化。
     *
     * @param currentCityInfo 待设置的城市。
     */
    public fun setCurrentCity(currentCityInfo: CityInfo) {
        // The state is updated at once, while the store write finishes later, so for a short time
        // observeCurrentCity can still read the previous city.
        currentCityInfoLive.value = Result2.Loading(currentCityInfo)
        currentCityInfoLive.value?.value?.let {
            KvStore.rxDelegate.putObjectAsync(KV_KEY_CITY, it).subscribeBy(onSuccess = { })
        }
    }

    /**
     * 将指定城市设置为定位所得的城市并持久化
     *
     * @param cityInfo 定位得到的城市信息
     */
    public fun setLocatedCity(cityInfo: CityInfo) {
        // This is the same pattern as setCurrentCity, but for the located-city state and key, so
        // the current city is left as it is.
        currentCityLive.value = Result2.Loading(cityInfo)
        currentCityLive.value?.value?.let {
            KvStore.rxDelegate.putObjectAsync(KV_KEY_LOCATED_CITY, it).subscribeBy(onSuccess = { })
        }
    }

    /**
     * 将城市添加到收藏列表（已存在同编码城市时不重复添加），并设为当前城市。
     *
     * @param cityInfo 待收藏的城市。
     */
    public fun addCity(cityInfo: CityInfo) {
        val list = ArrayList<CityInfo>()
        // Until the saved list has loaded, or if loading failed, the state is still its initial
        // Error. The list then starts with this city at once, and the saved cities are read and
        // put before it before anything is stored; with nothing readable only this city is kept.
        if (citiesLive.value?.isError!!) {
            list.add(cityInfo)
            citiesLive.value = Result2.Loading(list)
            KvStore.rxDelegate.getStringAsync(KV_KEY_CITIES)
                .map { JsonUtils.fromJsonList(it, CityInfo::class.java) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { saveCities() },
                    onSuccess = { saved ->
                        val cities = ArrayList(saved)
                        for (city in citiesLive.value?.value.orEmpty() + cityInfo) {
                            if (cities.none { it.adCodeAmap == city.adCodeAmap }) {
                                cities.add(city)
                            }
                        }
                        citiesLive.value = Result2.Loading(cities)
                        saveCities()
                    }
                )
        } else {
            citiesLive.value?.value?.let {
                val cities = ArrayList(it)
                // When the loaded list is empty, the city is added and saved without any duplicate
                // check.
                if (cities.isEmpty()) {
                    cities.add(cityInfo)
                    citiesLive.value = Result2.Loading(cities)
                    saveCities()
                } else {
                    // Cities are matched by adCodeAmap alone, so two entries with different names
                    // but the same code count as the same city.
                    var exists = false
                    for (city in cities) {
                        if (city.adCodeAmap == cityInfo.adCodeAmap) {
                            exists = true
                        }
                    }
                    // If the city is a duplicate, the list is neither changed nor saved, but it
                    // still becomes the current city below.
                    if (!exists) {
                        cities.add(cityInfo)
                        citiesLive.value = Result2.Loading(cities)
                        saveCities()
                    }
                }
            }
        }
        // This runs on every path and synchronously, so the city becomes current before any
        // asynchronous merge above has finished.
        setCurrentCity(cityInfo)
    }

    /**
     * 持久化收藏城市列表。
     */
    public fun saveCities() {
        // Whatever list the state holds at call time is written; when its value is null, nothing
        // is stored.
        citiesLive.value?.value?.let {
            KvStore.rxDelegate.putObjectAsync(KV_KEY_CITIES, it).subscribeBy(onSuccess = { })
        }
    }

    /**
     * 规范化行政区划编码。
     * 长度不少于 6 位时保留前 4 位并以 "00" 结尾，否则原样返回。
     *
     * @return 处理后的编码。
     */
    fun String.toSimpleCityCode(): String {
        // Only the first four characters survive, so "110105" and "11010599" both give "110100",
        // while "1101" is returned unchanged.
        return if (this.length >= 6) {
            val prefix = this.substring(0, 4)
            "${prefix}00"
        } else {
            this
        }
    }

    /**
     * 将 IP 定位结果转换为展示名称。
     *
     * @param addressName 用于比较的地址名。
     * @param entity IP 定位结果。
     * @return 用于展示的名称。
     */
    fun resolveCityName(addressName: String, entity: RegeoEntity): String {
        // Fields that are not strings count as absent, because of the as? String casts.
        val city = entity.addressComponent?.city as? String
        // The city name is used only when it differs from addressName; otherwise the method falls
        // through to the province.
        if (city is String && city != addressName) {
            return city
        }
        val province = entity.addressComponent?.province as? String
        // A province equal to the city is skipped. For example, with city "Beijing" equal to
        // addressName and province "Beijing", the country is returned, or "" if that is absent
        // too.
        if (province is String && province != city) {
            return province
        }
        return entity.addressComponent?.country as? String ?: ""
    }

    /**
     * 定位所得城市的可观测状态。
     */
    @JvmField
    val currentCityLive = MutableStateValue<Result2<CityInfo>>(Result2.Error("error", null))

    /**
     * 收藏城市列表的可观测状态。
     */
    @JvmField
    val citiesLive = MutableStateValue<Result2<List<CityInfo>>>(Result2.Error("error", null))

    /**
     * 当前城市的可观测状态。
     */
    @JvmField
    val currentCityInfoLive = MutableStateValue<Result2<CityInfo>>(Result2.Error("error", null))
}

package app.weather.repository.imp.coroutines

import app.geo.amap.model.Geocode
import app.geo.amap.model.IpLocationEntity
import app.geo.amap.model.OwnIpEntity
import app.geo.amap.model.RegeoEntity
import app.geo.amap.model.ResponseWrap
import app.image.loader.result.Result2
import app.logs.xlog.Logger2
import app.storage2.NetworkUtils2
import app.weather.api.AreaApi
import app.weather.di.ApiClients
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

class WeatherRepositoryImp {
    val api: AreaApi = ApiClients.instance.areaApi

    companion object {
        /**
         * lazy initialises under synchronization by default, so all threads share one instance.
         */
        private val instanceLazy by lazy {
            WeatherRepositoryImp()
        }

        @JvmStatic
        fun getInstance(): WeatherRepositoryImp {
            return instanceLazy
        }
    }

    // Emits the response data only when both checks pass; failures are mapped to an error result.
    fun <T> requestFlow(block: suspend () -> ResponseWrap<T>): Flow<Result2<T>> {
        return flow<Result2<T>> {
            val response = block.invoke()
            // If either check fails, the flow completes with no emission, so collectors see
            // neither Success nor Error.
            if (response.hasData() && response.isSuccess) {
                emit(Result2.Success(response.data!!))
            }
        }.catch { cause: Throwable ->
            cause.printStackTrace()
            Logger2.info("commonBlock" + cause.message)
            if (NetworkUtils2.isNetworkAvailable()) {
                emit(Result2.Error("数据异常,稍后再试", null))
            } else {
                emit(Result2.Error("无网络连接,请检查网络", null))
            }
        }.flowOn(Dispatchers.IO)
    }

    /** 当前 IP 所在位置 */
    fun getIpLocation(): Flow<Result2<IpLocationEntity>> = requestFlow { IpLocationContinuation(this)() }

    /** 自建 IP 定位 */
    fun getOwnIp(): Flow<Result2<OwnIpEntity>> = requestFlow { OwnIpLambda(this)() }

    /** 逆地理编码: "经度,纬度" 所在的地址; a failed or empty answer gives an Error. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getRegeo(location: String): Result2<RegeoEntity> =
        flow<Result2<*>> { LocationBlockLambda { RegeoLocationLambda(this@WeatherRepositoryImp, location) }(this) }
            .catch { LocationBlockLambda2(this, it) }
            .flowOn(Dispatchers.IO)
            .firstOrNull() as Result2<RegeoEntity>? ?: Result2.Error("数据异常,稍后再试", null)

    /** 地理编码: the place of an adcode, as the data state; a failure or no geocode gives an Error, an answer without data none. */
    @Suppress("UNCHECKED_CAST")
    fun getGeoLocationById(adcode: String): Flow<Result2<Geocode>> =
        flow<Result2<*>> { GeoLocationByIdLambda(this@WeatherRepositoryImp, adcode)(this) }
            .catch { GetGeoLocationByIdHandler(this, it) }
            .flowOn(Dispatchers.IO) as Flow<Result2<Geocode>>

}

package app.weather.repository.imp.coroutines

import app.geo.amap.model.ResponseWrap
import app.image.loader.result.Result2
import app.logs.xlog.Logger2
import app.storage2.NetworkUtils2
import app.weather.api.AreaApi
import app.weather.di.ApiClients
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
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
        return flow {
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


}

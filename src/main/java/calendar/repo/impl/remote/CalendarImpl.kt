/*
 * Serves almanac, luck and knowledge data as flows of Result2, reading cached JSON from KvStore
 * first and falling back to the remote API. The web fetchers store each accepted entity back in
 * KvStore, so getYellowCalendar and getLuckInfo answer later calls from that store whenever an
 * entry with a non-empty key and text exists. Each flow runs its upstream on Dispatchers.IO and
 * turns any upstream exception into a single Failure value. The web fetchers catch their own
 * exceptions and also return Failure rather than throwing.
 */
package calendar.repo.impl.remote

import android.util.Log
import app.calendar.data.CalendarDataSource
import app.calendar.data.Result2
import app.calendar.net.api.ApiHolder
import app.debug.cache.AppBootstrap
import app.logs.xlog.Logger2
import app.query.sort.PairKeyComparator
import app.query.sort.QueryStringBuilder
import app.repo.kv.lite.KvStore
import app.util.json.JsonUtils
import com.dn.cxs.calendarblue.data.entity.KnowledgeEntity
import com.dn.cxs.calendarblue.data.entity.LuckEntity
import com.dn.cxs.calendarblue.data.entity.Response
import com.dn.cxs.calendarblue.data.entity.YellowCalendarEntity
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okio.ByteString

/** okio 1 names this ByteString.encodeUtf8(text). */
private fun String.encodeUtf8(): ByteString = ByteString.encodeUtf8(this)

class CalendarImpl : CalendarDataSource {
    override suspend fun getYellowCalendar(key: String): Flow<Result2<YellowCalendarEntity>> {
        return flow {
            // 尝试从缓存获取数据
            val commands = "api:calendar:yellow:entity:$key"
            val calendarEntityCache = KvStore.getEntry(commands)

            // A hit needs a non-null entry with a non-empty key and non-empty text. Anything else
            // goes to the network, which stores its result under the same string built above, so
            // the next call with this key is served locally.
            if (calendarEntityCache != null && calendarEntityCache.key.isNotEmpty() && !calendarEntityCache.text.isNullOrEmpty()) {
                // A decoding error thrown here reaches the catch below, which emits a Failure
                // instead of falling back to the network.
                val response = JsonUtils.fromJson(calendarEntityCache.text, YellowCalendarEntity::class.java)
                emit(Result2.Success(response))
            } else {
                emit(getYellowCalendarDataFromWeb(key))
            }
        }.catch {
            // catch only sees exceptions from upstream of it. Because the web fetcher handles its
            // own exceptions, this mostly covers reading and decoding the stored entry.
            emit(Result2.Failure("农历接口异常"))
        }.flowOn(Dispatchers.IO)
    }

    // 从网络获取 运势 数据
    suspend fun getLuckDataFromWeb(key: String): Result2<LuckEntity> {
        return try {
            val response = ApiHolder.api.getConstellationInfo(key)
            // A result is accepted only when the response is ok and has data, and the entity
            // itself also reports data. Every other branch returns the same Failure message.
            if (response.isOk() && response.hasData()) {
                val dataEntity: LuckEntity = response.data!!
                if (dataEntity.hasData()) {
                    // The key ends with the entity's own date field. getLuckInfo looks up a key
                    // ending in the local date in yyyyMMdd form, so it finds this entry only when
                    // the two strings are equal.
                    val commands = "api:calendar:luck:entity:$key:${dataEntity.date}"

                    KvStore.putObject(commands, dataEntity)
                    Result2.Success(dataEntity)
                } else {
                    Result2.Failure("数据拉取失败")
                }
            } else {
                Result2.Failure("数据拉取失败")
            }
        } catch (e: Exception) {
            Log.e(
                "RemoteDataSource",
                "getLuckData--Exception--${e.message}"
            )
            Result2.Failure("数据拉取失败")
        }
    }

    // 从网络获取 黄历 数据
    suspend fun getYellowCalendarDataFromWeb(key: String): Result2<YellowCalendarEntity> {
        return try {
            val response = ApiHolder.api.getCalendarInfo(key)
            Log.d("RemoteDataSource", "---黄历返回数据1-->$response")

            if (response.isOk() && response.hasData()) {
                val dataEntity: YellowCalendarEntity = response.data!!
                // Only entities that report data are stored and returned. A response that is ok
                // but holds an empty entity still yields Failure.
                if (dataEntity.hasData()) {
                    Log.d("RemoteDataSource", "---黄历返回数据-->$dataEntity")

                    // 缓存数据
                    KvStore.putObject("api:calendar:yellow:entity:$key", dataEntity)
                    Result2.Success(dataEntity)
                } else {
                    Log.d("RemoteDataSource", "---黄历返回数据失败-->")
                    Result2.Failure("数据拉取失败")
                }
            } else {
                Result2.Failure("数据拉取失败")
            }

        } catch (e: Exception) {
            Log.e(
                "RemoteDataSource",
                "getYellowCalendarData--Exception--${e.message}"
            )
            Result2.Failure("数据拉取失败")
        }
    }

    override suspend fun getLuckInfo(key: String): Flow<Result2<LuckEntity>> {
        return flow {
            // 尝试从缓存获取数据
            val date = SimpleDateFormat("yyyyMMdd").format(Date())
            val commands = "api:calendar:luck:entity:$key:$date"

            val luckEntityCache = KvStore.getEntry(commands)

            if (luckEntityCache != null && luckEntityCache.key.isNotEmpty() && !luckEntityCache.text.isNullOrEmpty()) {
                val response = JsonUtils.fromJson(luckEntityCache.text, LuckEntity::class.java)
                emit(Result2.Success(response))
            } else {
                emit(getLuckDataFromWeb(key))
            }
        }.catch {
            emit(Result2.Failure("接口异常"))
        }.flowOn(Dispatchers.IO)
    }

    // This fetcher stores nothing in KvStore and does not check the entity itself, so every call
    // hits the network.
    suspend fun getKnowledgeTip(): Result2<KnowledgeEntity> {
        return try {
            val response = ApiHolder.api.getKnowledgeTips()
            if (response.isOk() && response.hasData()) {
                val dataEntity: KnowledgeEntity = response.data!!
                Result2.Success(dataEntity)
            } else {
                Result2.Failure("数据拉取失败")
            }
        } catch (e: Exception) {
            Result2.Failure("数据拉取失败")
        }
    }

    /**
     * 今日知识描述
     */
    override suspend fun getKnowledge(): Flow<Result2<KnowledgeEntity>> {
        // Each collection of this flow calls getKnowledgeTip once. Exceptions thrown while
        // building the parameters below are turned into a Failure by catch.
        return flow {
            val appId = AppBootstrap.getAppId()
            val prjId = AppBootstrap.getPrjId()
            val timestamp = System.currentTimeMillis().toString()
            val params = listOf(
                Pair("appid", appId),
                Pair("prjid", prjId),
                Pair("platform", "android"),
                Pair("timestamp", timestamp),
                Pair("cha", AppBootstrap.getCha()),
                Pair("imei", AppBootstrap.getImei()),
                Pair("oaid", AppBootstrap.getOaid()),
                Pair("lsn", AppBootstrap.getLsn())
            ).toMutableList()

            val app_key = AppBootstrap.appKey

            val c = PairKeyComparator()
            params.sortWith(c)
            val paramStr = QueryStringBuilder.buildQuery(params, true)

            //参数md5签名
            val inputStr: String = "$paramStr&key=$app_key"
            val bs = inputStr.encodeUtf8()
            // The sign is the lowercase hex MD5 of the UTF-8 bytes of the sorted query plus
            // "&key=" and the app key. It is appended after hashing, so it is not part of its own
            // input.
            val sign = bs.md5().hex()

            params.add(Pair("sign", sign))

            val newParams = QueryStringBuilder.buildQuery(params, false)
            val ba = newParams.encodeUtf8()
            // Only the Base64url form of the signed query is logged here. The request below is
            // made without these parameters.
            Logger2.info("请求参数-->${ba.base64Url()}")

            emit(getKnowledgeTip())
        }.catch {
            emit(Result2.Failure("接口异常"))
        }.flowOn(Dispatchers.IO)
    }

}

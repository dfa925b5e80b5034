/*
 * Chooses between the cached IP-located city and a fresh own-IP query, based on the cache entry's
 * age and a stored interval; the Int input is ignored.
 */
package app.location.city

import app.logs.xlog.Logger2
import app.repo.kv.lite.KvStore
import app.weather.entity.forecast.CityInfo
import io.reactivex.rxjava3.functions.Function
import app.util.json.JsonUtils
import io.reactivex.rxjava3.core.Flowable

object CachedCityLoader : Function<Int, Any> {

    override fun apply(integer: Int): Any {
        val store = KvStore.instance
        val cacheEntity = store.getEntry("city:ip:located")
        val call: Flowable<CityInfo>
        if (cacheEntity != null) {
            val cityInfo = JsonUtils.fromJson(cacheEntity.text, CityInfo::class.java)
            val timeSpace = store.getLong("city:located:inv:time", 0L)
            Logger2.info("自有ip接口请求间隔-->$timeSpace--毫秒秒")
            // With an interval of 600000 ms and an entry updated 300000 ms ago, the cached city is
            // reused. An unset interval defaults to 0, so in that case every call queries again.
            call = if (Math.abs(cacheEntity.updatedAt - System.currentTimeMillis()) >= timeSpace) {
                CityLocationManager.instance.queryOwnIp()
            } else {
                Flowable.just(cityInfo)
            }
        } else {
            call = CityLocationManager.instance.queryOwnIp()
        }
        return call
    }

}

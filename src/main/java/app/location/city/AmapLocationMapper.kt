/*
 * Maps one AMapLocation fix into a stream of CityInfo. On a successful fix it logs the reported
 * fields and copies the coordinates, codes and names into a new CityInfo. An area or
 * point-of-interest name becomes the display address; if neither exists, a weather lookup by
 * coordinates supplies the result instead. A failed fix is replaced by CityLocationManager's
 * IP-based query, so that case still yields a Flowable.
 */
package app.location.city

import android.content.Context
import app.logs.xlog.Logger2
import app.weather.entity.forecast.CityInfo
import com.amap.api.location.AMapLocation
import com.dn.wc.base.location.RxLocation
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function

// 高德地图 如果没有定位到 使用天气ip定位code 请求数据
class AmapLocationMapper(val context: Context) : Function<AMapLocation, Flowable<CityInfo>> {
    @Throws(Exception::class)
    override fun apply(amapLocation: AMapLocation): Flowable<CityInfo> {
        val call: Flowable<CityInfo>
        // Only error code 0 takes the fix path; any other code goes to the IP query in the else
        // branch.
        if (amapLocation.errorCode == 0) {
            val builder = StringBuilder()
            builder.append("定位成功\n")
            builder.append("定位类型: " + amapLocation.locationType + "\n")
            builder.append("经    度    : " + amapLocation.longitude + "\n")
            builder.append("纬    度    : " + amapLocation.latitude + "\n")
            builder.append("精    度    : " + amapLocation.accuracy + "米" + "\n")
            builder.append("提供者    : " + amapLocation.provider + "\n")
            builder.append("速    度    : " + amapLocation.speed + "米/秒" + "\n")
            builder.append("角    度    : " + amapLocation.bearing + "\n")
            builder.append("星    数    : " + amapLocation.satellites + "\n")
            builder.append("国    家    : " + amapLocation.country + "\n")
            builder.append("省            : " + amapLocation.province + "\n")
            builder.append("市            : " + amapLocation.city + "\n")
            builder.append("城市编码 : " + amapLocation.cityCode + "\n")
            builder.append("区            : " + amapLocation.district + "\n")
            builder.append("区域 码   : " + amapLocation.adCode + "\n")
            builder.append("地    址    : " + amapLocation.address + "\n")
            builder.append("兴趣点    : " + amapLocation.poiName + "\n")
            builder.append("aoi    : " + amapLocation.aoiName + "\n")
            builder.append("位置语义信息    : " + amapLocation.description + "\n")
            builder.append("定位信息描述    : " + amapLocation.locationDetail + "\n")
            builder.append("街道名称    : " + amapLocation.street + "\n")
            builder.append("门牌号    : " + amapLocation.streetNum + "\n")

            builder.append("定位时间: " + System.currentTimeMillis() + "\n")
            // The builder is local and used only for this log line, so its labels do not affect
            // the CityInfo built below.
            Logger2.info("printAMapLocation:$builder")
            val cityInfo = CityInfo()
            cityInfo.lat = amapLocation.latitude.toString()
            cityInfo.lng = amapLocation.longitude.toString()
            cityInfo.adCodeAmap = amapLocation.adCode
            cityInfo.district = amapLocation.district
            cityInfo.name = amapLocation.city
            cityInfo.streetName = amapLocation.street
            // An area name wins over a point-of-interest name. An aoi of "A" with a poi of "B"
            // gives "A", and an empty aoi with a poi of "B" gives "B". If both are empty,
            // formatAddress stays empty, which triggers the coordinate lookup below.
            val builderCity = StringBuilder()
            // 区域优先
            if (amapLocation.getAoiName().isNotEmpty()) {
                builderCity.append(amapLocation.aoiName)
            } else if (amapLocation.getPoiName().isNotEmpty()) {
                builderCity.append(amapLocation.poiName)
            }
            cityInfo.formatAddress = builderCity.toString()
            // With formatAddress "A" and district "D", formatDistrict is "D". The city name
            // replaces the district only when the address text equals the district name, so the
            // two labels do not repeat.
            cityInfo.formatDistrict = if (cityInfo?.formatAddress != amapLocation.district) amapLocation.district else amapLocation.city
            // With no aoi or poi name, a weather lookup by lng and lat is mapped through
            // AMapLocationParser; otherwise the built city is emitted directly.
            call = if (cityInfo.formatAddress.isEmpty()) {
                // cast fails the stream with ClassCastException if the parser emits anything other
                // than a CityInfo.
                RxLocation.fetchWeather(cityInfo.lng, cityInfo.lat).map(AMapLocationParser(cityInfo)).cast(CityInfo::class.java)
            } else {
                Flowable.just(cityInfo)
            }
        } else {
            call = CityLocationManager.instance.queryIpLocationRequest(context)
        }
        return call
    }
}

/*
 * Turns a reverse-geocode result into address text on one CityInfo, as an RxJava mapping step.
 * Only a Loading result carrying a RegeoEntity produces output. Every other state, and a Loading
 * result without an entity, throws so the stream errors. The held location is changed in place and
 * returned, so each call overwrites the same object's formatAddress and formatDistrict. Address
 * sources are tried in a fixed order, and each later stage runs only while formatCompleted is
 * still false. Most stages take the district label from CityLocationManager.resolveCityName.
 */
package app.location.city

import app.image.loader.result.Result2
import app.logs.xlog.Logger2
import app.geo.amap.model.Poi
import app.geo.amap.model.RegeoEntity
import app.geo.amap.model.StreetNumber
import app.weather.entity.forecast.CityInfo
import com.google.gson.Gson
import io.reactivex.rxjava3.functions.Function

/**
 * The constructor-supplied location is the only output object, so callers sharing one parser see
 * its fields rewritten on every emission.
 */
class AMapLocationParser(@JvmField val location: CityInfo):
    Function<Result2<*>, Any> {
    override fun apply(locationResult: Result2<*>): Any {
        Logger2.info("aMapLocation $locationResult")
        // Success, Error and any other state all throw below, so only Loading feeds the address
        // logic.
        if(locationResult.isLoading) {
            // A Loading result with no RegeoEntity fails the stream and leaves location untouched.
            val aMapRegeo = locationResult.value as RegeoEntity?
            if(aMapRegeo!=null) {
                val cityLocationManager = CityLocationManager
                location.let { location ->
                    Logger2.info("aMapRegeo: $aMapRegeo")
                    // Gson round-trips the POI and street-number values through JSON to turn
                    // whatever object the entity holds into typed Poi and StreetNumber.
                    val gson = Gson()
                    var formatCompleted = false
                    // Address source order: first POI, building, street number, township, district, city
                    if(!aMapRegeo.pois.isNullOrEmpty()) {
                        // A conversion failure here is logged and swallowed, leaving
                        // formatCompleted false so the building stage runs next.
                        try {
                            val json = gson.toJson(aMapRegeo.pois!![0])
                            val poi = gson.fromJson(json, Poi::class.java)
                            val name = poi.name
                            // A null POI name also falls through to the building stage without
                            // touching location.
                            if(name != null) {
                                location.formatAddress = name
                                var cityName = aMapRegeo.addressComponent?.township as? String
                                // The district label prefers township, but not when it is missing
                                // or repeats the POI name. In that case district is used unless it
                                // equals township, else cityOrProvince. Example: POI "A", township
                                // "A", district "B" gives formatDistrict "B". With township
                                // missing, any String district is taken.
                                if(cityName !is String || name == cityName) {
                                    val district = aMapRegeo.addressComponent?.district as? String
                                    if(district is String && district != cityName) {
                                        cityName = district
                                    } else {
                                        cityName = aMapRegeo.addressComponent?.cityOrProvince.orEmpty()
                                    }
                                }

                                location.formatDistrict = cityName.orEmpty()
                                Logger2.info("poi $poi")
                                formatCompleted = true
                            }
                        } catch (t: Exception) {
                            Logger2.info("aMapRegeoFormat format error $t")
                        }
                    }

                    if(!formatCompleted) {
                        val building = aMapRegeo.addressComponent?.building
                        if(building != null) {
                            var buildingName = building.name as? String
                            if(buildingName == null) {
                                buildingName = ""
                            }
                            // A missing, non-String or empty building name skips this stage.
                            if(buildingName.length>0) {
                                formatCompleted = true
                                location.formatAddress = building.name as? String ?: ""
                                location.formatDistrict = cityLocationManager.resolveCityName(
                                    location.formatAddress,
                                    aMapRegeo
                                )
                            }
                        }

                        if(!formatCompleted) {
                            val rawStreetNumber = aMapRegeo.addressComponent?.streetNumber
                            if(rawStreetNumber != null) {
                                try {
                                    // Round-tripping through Gson converts the raw street-number
                                    // value, and any failure here or in the cast below is caught
                                    // and falls through to township.
                                    val streetNumber = gson.fromJson(gson.toJson(rawStreetNumber), StreetNumber::class.java)
                                    var street: Any? = null
                                    if(streetNumber != null) {
                                        street = streetNumber.street
                                    }

                                    // A null or non-String street makes this cast throw, so
                                    // formatCompleted stays false.
                                    location.formatAddress = street as String
                                    location.formatDistrict =
                                        cityLocationManager.resolveCityName(
                                            location.formatAddress,
                                            aMapRegeo
                                        )
                                    formatCompleted = true
                                } catch (t: Exception) {
                                    Logger2.info("aMapRegeoFormat format error $t")
                                }
                            }

                            if(!formatCompleted) {
                                // Township, and district below, count only when they hold a
                                // String; other values move on to the next source.
                                var regeoName = aMapRegeo.addressComponent?.township
                                if(regeoName is String) {
                                    location.formatAddress = regeoName
                                    location.formatDistrict =
                                        cityLocationManager.resolveCityName(
                                            location.formatAddress,
                                            aMapRegeo
                                        )
                                    formatCompleted = true
                                }
                            }

                            if(!formatCompleted) {
                                var regeoName = aMapRegeo.addressComponent?.district
                                if(regeoName is String) {
                                    location.formatAddress = regeoName
                                    location.formatDistrict =
                                        cityLocationManager.resolveCityName(
                                            location.formatAddress,
                                            aMapRegeo
                                        )
                                } else {
                                    // The last resort sets only formatAddress, to cityOrProvince
                                    // or empty; formatDistrict keeps whatever it held before this
                                    // call.
                                    location.formatAddress =
                                        aMapRegeo.addressComponent?.cityOrProvince.orEmpty()
                                }
                            }
                        }
                    }

                    // The same CityInfo instance is returned, whichever stage filled it.
                    return location
                }

            } else {
                throw NullPointerException("no regeo in $locationResult")
            }
        } else if(locationResult.isSuccess) {
            throw RuntimeException("unknown location ${locationResult}")
        } else if(locationResult.isError) {
            throw RuntimeException("unknown location ${locationResult}")
        } else {
            throw RuntimeException("unknown location ${locationResult}")
        }
    }

}

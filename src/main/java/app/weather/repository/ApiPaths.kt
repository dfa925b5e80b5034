/*
 * One shared, mutable list of relative request path strings, such as geocoding, IP lookup and area
 * queries.
 */
package app.weather.repository

object ApiPaths {
    /**
     * Being an ArrayList, entries can be added or removed by any caller.
     */
    val apiPaths= arrayListOf(
        "GetGeoAddressbyName/v1",
        "GetGeoAddressbyLocation/v1",
        "v3/geocode/regeo",
        "v3/ip",
        "cy/getIpAddr",
        "getHotCitys/v1",
        "getAreaListBySelect/v1",
        "getAreaListBySearch/v1",
        "recordCityClick/v1",
        "GetGeoAddressbyName/v2",
        "cy/getIpInfo",
    )
}

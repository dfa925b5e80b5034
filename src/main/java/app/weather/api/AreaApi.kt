package app.weather.api

import app.geo.amap.model.ApiResponse
import app.geo.amap.model.AMapGeoEntity
import app.geo.amap.model.OwnIpEntity
import app.geo.amap.model.IpLocationEntity
import app.geo.amap.model.RegeoEntity
import app.geo.amap.model.ResponseWrap
import app.weather.entity.popular.PopularCityEntity
import app.weather.entity.popular.PopularSearchEntity
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Every call suspends and returns the body type directly, so under Retrofit a non-2xx status
 * throws HttpException instead of returning a wrapper. getAreasById and getAllAreas share the
 * getAreaListBySelect/v1 path; getAllAreas only omits the id query. recordCityClick declares no
 * result type, so no body is converted.
 */
interface AreaApi {

    /**
     * 根据 id 获取区域列表
     * @param id 区域ID
     * @return 区域列表
     */
    @GET("getAreaListBySelect/v1")
    suspend fun getAreasById(@Query(value = "id") id: String): ResponseWrap<List<PopularCityEntity>>

    /**
     * 根据关键字搜索查询相关区域
     * @param name 区域名称
     * @return 区域列表
     */
    @GET("getAreaListBySearch/v1")
    suspend fun searchAreas(@Query(value = "name") name: String): ResponseWrap<List<PopularSearchEntity>>

    /**
     * 根据 adcode 获取地址
     * @param adcode 城市 adcode
     * @return 地址对象
     */
    @GET("GetGeoAddressbyName/v2")
    suspend fun getGeoAddressByName(@Query(value = "adcode") adcode: String): ResponseWrap<AMapGeoEntity>

    /**
     * 获取所有地区
     * @return 区域列表
     */
    @GET("getAreaListBySelect/v1")
    suspend fun getAllAreas(): ResponseWrap<List<PopularCityEntity>>

    /**
     * 获取热门城市
     * @return 区域列表
     */
    @GET("getHotCitys/v1")
    suspend fun getHotCities(): ResponseWrap<List<PopularCityEntity>>

    /**
     * 获取当前位置IP
     */
    @GET("cy/getIpAddr")
    suspend fun getIpAddress(): ResponseWrap<IpLocationEntity>

    /**
     * 获取当前位置信息
     */
    @GET("cy/getIpInfo")
    suspend fun getIpInfo(): ResponseWrap<OwnIpEntity>

    /**
     * 根据 经度,纬度 获取地址
     * @param location 经度,纬度位置
     */
    @GET("GetGeoAddressbyLocation/v1")
    suspend fun getAddressByLocation(@Query(value = "location") location: String): ResponseWrap<ApiResponse<RegeoEntity>>

    /**
     * 记录城市点击次数
     * @param adcode 城市编码
     */
    @GET("recordCityClick/v1")
    suspend fun recordCityClick(@Query(value = "adcode") adcode: String)

}

package app.weather.repository.imp.coroutines

/**
 * 逆地理定位数据
 */
suspend fun RegeoLocationLambda(repository: WeatherRepositoryImp, query: String) = repository.api.getAddressByLocation(
    query
)

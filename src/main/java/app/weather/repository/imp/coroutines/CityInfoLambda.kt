package app.weather.repository.imp.coroutines

/**
 * 城市信息查询
 */

suspend fun CityInfoLambda(repository: WeatherRepositoryImp, query: String) = repository.api.getAreasById(
    query
)

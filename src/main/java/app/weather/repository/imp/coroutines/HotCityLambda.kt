package app.weather.repository.imp.coroutines

/**
 * 热门城市搜索
 */
suspend fun HotCityLambda(repository: WeatherRepositoryImp) = repository.api.getHotCities()

package app.weather.repository.imp.coroutines

class ProvinceInfoLambda(private val repository: WeatherRepositoryImp){
    /**
     * Each call fetches all areas through the repository's api and returns the raw response.
     */
    suspend operator fun invoke() = repository.api.getAllAreas()
}

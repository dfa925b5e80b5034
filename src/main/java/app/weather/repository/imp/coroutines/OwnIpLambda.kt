package app.weather.repository.imp.coroutines

class OwnIpLambda(private val repository: WeatherRepositoryImp){
    /**
     * Each call fetches IP info through the repository's api and returns the raw response.
     */
    suspend operator fun invoke() = repository.api.getIpInfo()
}

/*
 * Runs the repository API's searchAreas with the query given at construction.
 */
package app.weather.repository.imp.coroutines

class SearchCityContinuation(val mRepository: WeatherRepositoryImp, val query: String) {
    suspend operator fun invoke() = mRepository.api.searchAreas(query)
}

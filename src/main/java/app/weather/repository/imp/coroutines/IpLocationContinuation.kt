/*
 * Calls the repository API's getIpAddress; getIpLocation wraps the response in a flow.
 */
package app.weather.repository.imp.coroutines

class IpLocationContinuation(val mRepository: WeatherRepositoryImp) {

    suspend operator fun invoke() = mRepository.api.getIpAddress()

}

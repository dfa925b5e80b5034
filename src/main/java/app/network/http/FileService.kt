package app.network.http

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Retrofit service whose one GET takes a full URL and returns the raw body.
 */
interface FileService {
    @GET
    fun fetchUrl(@Url urlString: String): Call<ResponseBody>
}

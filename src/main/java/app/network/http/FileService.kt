package app.network.http

import okhttp3.ResponseBody
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface FileService {
    @GET
    fun fetchUrl(@Url urlString: String): Deferred<ResponseBody>
}

package app.network.http

import okhttp3.ResponseBody
import oooO0o.OOO0.o00ooOOo
import retrofit2.http.GET
import retrofit2.http.Url

interface FileService {
    @GET
    fun fetchUrl(@Url urlString: String): o00ooOOo<ResponseBody>
}

package app.config.remote;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SafeControlApi {
    @GET("/safeControl/V1")
    Object getSafeControl(@Query("value") String query, Continuation<? super ApiResponse<SafeControlConfig>> continuation);
}

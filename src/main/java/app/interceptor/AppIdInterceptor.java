package app.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Sends the app id with every request, in the "appId" header. */
public class AppIdInterceptor implements Interceptor {
    public final String appId;

    public AppIdInterceptor(String appId) {
        this.appId = appId;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("appId", appId).build());
    }
}

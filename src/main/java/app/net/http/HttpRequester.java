/*
 * Sends blocking GET requests through one OkHttp client built at construction, and copies the
 * status code, message and body text into an HttpResponse2 that is returned even when the call
 * fails.
 */
package app.net.http;

import java.net.Proxy;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequester {
    public HttpOptions options = new HttpOptions();
    public OkHttpClient client;

    /**
     * The timeouts are read from options only here, so changing options.readTimeout or
     * writeTimeout later does not reach the built client; any system proxy is bypassed.
     */
    public HttpRequester() {
        client = new OkHttpClient();
        client = client.newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(options.readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(options.writeTimeout, TimeUnit.SECONDS)
                    .proxy(Proxy.NO_PROXY)
                .build();
    }

    public  HttpResponse2 fetch(String url) {
        Request.Builder builder = new Request.Builder().url(url);
        Headers.Builder builder1 = new Headers.Builder();
        Set<String> set = options.headers.keySet();
        for (String key : set) {
            builder1.add(key, options.headers.get(key));
        }
        // Headers.Builder.add appends, so this entry comes after the custom headers and sits
        // beside any Connection entry in options.headers rather than replacing it.
        builder1.add("Connection", "close");
        builder.headers(builder1.build()).get();
        Request request = builder.build();
        HttpResponse2 response = new HttpResponse2();
        // Any exception, including a missing body, is only printed; the caller then gets code 500
        // with empty strings, or whichever fields were already set before the failure.
        try {
            Response s = client.newCall(request).execute();
            response.code = s.code();
            response.message = s.message();
            response.body = s.body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}

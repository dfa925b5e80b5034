/*
 * Sets a User-Agent header on every request and adds any extra headers held in SpHelper.spCache.
 * The agent string is built the first time it is needed and cached in JsonUtils.userAgent; later
 * requests reuse it. To build it, the code tries the WebView default agent, then the http.agent
 * system property, and uses unknow if that lookup throws. It then appends the library and SDK
 * tokens and escapes any character that is not printable ASCII.
 */
package sdk.core.network.transport.client.interceptor;

import android.text.TextUtils;
import android.webkit.WebSettings;

import java.io.IOException;
import java.util.Map;

import app.common.AppContextHolder;
import app.init2.SpHelper;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import sdk.util.json.JsonUtils;

public class UserAgentInterceptor implements Interceptor {

    public static UserAgentInterceptor instance = new UserAgentInterceptor();

    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        Request.Builder builder = request.newBuilder();

        request.header("User-Agent");
        String userAgent;
        // Holding the class lock means only one thread builds the cached value, and other threads
        // read the finished string.
        synchronized (UserAgentInterceptor.class) {
            if (TextUtils.isEmpty(JsonUtils.userAgent)) {
                try {
                    JsonUtils.userAgent = WebSettings.getDefaultUserAgent(AppContextHolder.context);
                } catch (Throwable e) {
                }
                if (TextUtils.isEmpty(JsonUtils.userAgent)) {
                    try {
                        JsonUtils.userAgent = System.getProperty("http.agent");
                    } catch (Throwable e) {
                        JsonUtils.userAgent = "unknow";
                    }
                }
                StringBuilder uaBuilder = new StringBuilder();
                uaBuilder.append(JsonUtils.userAgent).append(" ");
                uaBuilder.append("okhttp/3.9.1").append(" ");
                uaBuilder.append("dpsdk").append("/").append("2.9.1.8");

                JsonUtils.userAgent = uaBuilder.toString();

                // Escape characters that are not printable ASCII so the value is a valid header
                try {
                    StringBuilder encodeBuilder = new StringBuilder();
                    for (int index = 0, S = JsonUtils.userAgent.length(); index < S; ++index) {
                        char c = JsonUtils.userAgent.charAt(index);
                        if (c <= '\u001f' || c >= '\u007f') {
                            encodeBuilder.append(String.format("\\u%04x", (int) c));
                        } else {
                            encodeBuilder.append(c);
                        }
                    }
                    JsonUtils.userAgent = encodeBuilder.toString();
                } catch (Throwable e) {
                }
            }
            userAgent = JsonUtils.userAgent;
        }
        if (userAgent == null) {
            userAgent = "okhttp/3.9.1";
        }
        // header replaces any User-Agent already on the request, and trim strips surrounding
        // whitespace.
        builder.header("User-Agent", userAgent.trim());

        // addHeader appends rather than replaces, so a key already on the request is sent twice;
        // entries with an empty key or value are skipped.
        Map<String, String> headers = SpHelper.spCache;
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    builder.addHeader(key, value);
                }
            }
        }
        return chain.proceed(builder.build());
    }

}

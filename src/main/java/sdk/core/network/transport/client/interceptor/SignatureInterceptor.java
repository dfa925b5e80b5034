package sdk.core.network.transport.client.interceptor;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.common.HashUtils;
import sdk.core.network.transport.client.http.RealInterceptorChain;
import app.init2.InitConfig;
import app.init2.ServerClock;
import sdk.core.network.transport.client.internal.Util;
import sdk.core.network.transport.client.okhttp3.FormBody;
import sdk.core.network.transport.client.okhttp3.HttpUrl;
import sdk.core.network.transport.client.okhttp3.Interceptor;
import sdk.core.network.transport.client.okhttp3.MediaType;
import sdk.core.network.transport.client.okhttp3.Request;
import sdk.core.network.transport.client.okhttp3.RequestBody;
import sdk.core.network.transport.client.okhttp3.Response;
import sdk.core.network.transport.client.okhttp3.ResponseBody;
import sdk.core.network.transport.client.okio.Buffer;
import app.net.gzip.BufferedSource;
import sdk.util.json.JsonUtils;

public class SignatureInterceptor implements Interceptor {

    public static volatile SignatureInterceptor instance = new SignatureInterceptor();

    @Override public Response intercept(Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request;
        if ("POST".equalsIgnoreCase(request.method)) {
            String salt = request.headers.get("Salt");
            if (!TextUtils.isEmpty(salt)) {
                // Encrypt the POST body with a key derived from the request's Salt header
                RequestBody body = request.body;
                Buffer requestCache = new Buffer();
                body.writeTo(requestCache);
                byte[] requestBytes = JsonUtils.encrypt(requestCache.readByteArray(), HashUtils.buildCacheKey(salt));
                String base64 = Base64.encodeToString(requestBytes, Base64.DEFAULT);

                HttpUrl url = request.url;
                String partner = null;
                List<String> queryNamesAndValues = url.queryNamesAndValues;
                if (queryNamesAndValues != null) {
                    for (int i = 0, size = queryNamesAndValues.size(); i < size; i += 2) {
                        if ("partner".equals(url.queryNamesAndValues.get(i))) {
                            partner = url.queryNamesAndValues.get(i + 1);
                            break;
                        }
                    }
                }
                // Make sure the URL carries a partner query parameter
                if (TextUtils.isEmpty(partner)) {
                    HttpUrl.Builder builder = url.newBuilder();
                    String md5Partner = InitConfig.partner;
                    try {
                        if (body instanceof FormBody) {
                            FormBody formBody = (FormBody) body;
                            for (int i = 0, size = formBody.encodedNames.size(); i < size; i++) {
                                if ("partner".equalsIgnoreCase(formBody.encodedNames.get(i))) {
                                    String value = formBody.encodedValues.get(i);
                                    if (!TextUtils.isEmpty(value)) {
                                        md5Partner = value;
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Throwable e) {
                    }
                    if (builder.encodedQueryNamesAndValues == null) {
                        builder.encodedQueryNamesAndValues = new ArrayList<>();
                    }
                    builder.encodedQueryNamesAndValues.add(HttpUrl.canonicalize("partner", " \"'<>#&=", false, false, true, true));
                    builder.encodedQueryNamesAndValues.add(md5Partner != null
                            ? HttpUrl.canonicalize(md5Partner, " \"'<>#&=", false, false, true, true) : null);
                    url = builder.build();
                }

                body = RequestBody.create(body.contentType(), base64);
                Request.Builder builder = new Request.Builder(request);
                builder.url(url);
                builder.method("POST", body);
                request = builder.build();
            }
        }
        Response response = realChain.proceed(request, realChain.streamAllocation, realChain.httpCodec, realChain.connection);
        // Record the offset between server time and local time
        try {
            String timestamp = response.headers.get("timestamp");
            long stamp = Long.valueOf(timestamp != null ? timestamp : "0");
            if (stamp > 0) {
                long diff = stamp * 1000 - System.currentTimeMillis();
                ServerClock clock = ServerClock.instance;
                clock.timeDiff = diff;
                clock.storage.preferences.edit().putLong("time_diff", diff).apply();
            }
        } catch (Throwable e) {
        }
        String salt = response.headers.get("Salt");
        if (!TextUtils.isEmpty(salt)) {
            // Decrypt the Base64 response body with a key derived from the response's Salt header
            ResponseBody responseBody = response.body;
            long contentLength = responseBody.contentLength();
            if (contentLength > Integer.MAX_VALUE) {
                throw new IOException("Cannot buffer entire body for content length: " + contentLength);
            }
            BufferedSource source = responseBody.source();
            byte[] bytes;
            try {
                bytes = source.readByteArray();
            } finally {
                Util.closeQuietly(source);
            }
            if (contentLength != -1 && contentLength != bytes.length) {
                throw new IOException("Content-Length (" + contentLength + ") and stream length (" + bytes.length + ") disagree");
            }
            bytes = Base64.decode(bytes, Base64.DEFAULT);
            bytes = JsonUtils.decrypt(bytes, HashUtils.buildCacheKey(salt));
            MediaType contentType = responseBody.contentType();
            Buffer cache = new Buffer();
            cache.write(bytes);
            responseBody = ResponseBody.create(contentType, bytes.length, cache);
            Response.Builder builder = new Response.Builder(response);
            builder.body = responseBody;
            response = builder.build();
        }
        return response;
    }

}

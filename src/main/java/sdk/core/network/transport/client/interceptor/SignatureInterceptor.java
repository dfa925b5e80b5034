/*
 * Encrypts POST request bodies and decrypts response bodies whenever a Salt header is present, and
 * records the server clock offset along the way. On the way out, a POST that carries Salt has its
 * body serialized, encrypted with a key derived from that salt, Base64-encoded and sent with a
 * partner query parameter. After the call proceeds, the response's timestamp header updates the
 * shared ServerClock.INSTANCE and its preferences. A response that carries its own Salt then has
 * its body read in full, Base64-decoded, decrypted and swapped in before it is returned.
 */
package sdk.core.network.transport.client.interceptor;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;

import app.common.HashUtils;
import app.init2.InitConfig;
import app.init2.ServerClock;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okio.Buffer;
import okio.BufferedSource;
import sdk.util.json.JsonUtils;

public class SignatureInterceptor implements Interceptor {

    /**
     * One shared instance; the class keeps no per-request fields, so it can be reused across
     * calls.
     */
    public static volatile SignatureInterceptor instance = new SignatureInterceptor();

    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if ("POST".equalsIgnoreCase(request.method())) {
            String salt = request.header("Salt");
            if (!TextUtils.isEmpty(salt)) {
                // Encrypt the POST body with a key derived from the request's Salt header
                RequestBody body = request.body();
                Buffer requestCache = new Buffer();
                body.writeTo(requestCache);
                // readByteArray drains the buffer, and the key comes from this request's own salt
                // rather than from any stored value.
                byte[] requestBytes = JsonUtils.encrypt(requestCache.readByteArray(), HashUtils.buildCacheKey(salt));
                String base64 = Base64.encodeToString(requestBytes, Base64.DEFAULT);

                HttpUrl url = request.url();
                String partner = url.queryParameter("partner");
                // Make sure the URL carries a partner query parameter
                if (TextUtils.isEmpty(partner)) {
                    HttpUrl.Builder builder = url.newBuilder();
                    // Falls back to InitConfig.partner unless a form body has a non-empty field
                    // whose encoded name matches partner case-insensitively; the first such field
                    // wins, and any exception leaves the fallback in place.
                    String md5Partner = InitConfig.partner;
                    try {
                        if (body instanceof FormBody) {
                            FormBody formBody = (FormBody) body;
                            for (int i = 0, size = formBody.size(); i < size; i++) {
                                if ("partner".equalsIgnoreCase(formBody.encodedName(i))) {
                                    String value = formBody.value(i);
                                    if (!TextUtils.isEmpty(value)) {
                                        md5Partner = value;
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Throwable e) {
                    }
                    builder.addQueryParameter("partner", md5Partner);
                    url = builder.build();
                }

                // The replacement body is the Base64 text under the original content type;
                // Base64.DEFAULT wraps output into lines.
                body = RequestBody.create(body.contentType(), base64);
                Request.Builder builder = request.newBuilder();
                builder.url(url);
                builder.method("POST", body);
                // Network interceptors run after the length header was set for the plain body.
                builder.header("Content-Length", String.valueOf(body.contentLength()));
                request = builder.build();
            }
        }
        Response response = chain.proceed(request);
        // Record the offset between server time and local time
        try {
            String timestamp = response.header("timestamp");
            // A missing header parses as 0 and skips the update, and a non-numeric value throws
            // NumberFormatException into the catch below.
            long stamp = Long.valueOf(timestamp != null ? timestamp : "0");
            if (stamp > 0) {
                // The header is read as seconds: a header of 100 with a local clock of 99500 ms
                // gives a diff of 500.
                long diff = stamp * 1000 - System.currentTimeMillis();
                ServerClock clock = ServerClock.INSTANCE;
                clock.timeDiff = diff;
                // Stores the offset under time_diff as well as in memory.
                clock.prefs.prefs.edit().putLong("time_diff", diff).apply();
            }
        } catch (Throwable e) {
        }
        String salt = response.header("Salt");
        if (!TextUtils.isEmpty(salt)) {
            // Decrypt the Base64 response body with a key derived from the response's Salt header
            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            // The whole body has to fit in one byte array; an unknown length of -1 passes this
            // check.
            if (contentLength > Integer.MAX_VALUE) {
                throw new IOException("Cannot buffer entire body for content length: " + contentLength);
            }
            BufferedSource source = responseBody.source();
            byte[] bytes;
            try {
                bytes = source.readByteArray();
            } finally {
                // The source is closed even if the read fails, so the original body is used up
                // from here on and has to be replaced.
                Util.closeQuietly(source);
            }
            // Only checked when a length was declared, so a chunked body of any size is accepted.
            if (contentLength != -1 && contentLength != bytes.length) {
                throw new IOException("Content-Length (" + contentLength + ") and stream length (" + bytes.length + ") disagree");
            }
            bytes = Base64.decode(bytes, Base64.DEFAULT);
            bytes = JsonUtils.decrypt(bytes, HashUtils.buildCacheKey(salt));
            MediaType contentType = responseBody.contentType();
            Buffer cache = new Buffer();
            cache.write(bytes);
            // The new body's length is the decrypted byte count, and callers read the plaintext
            // from this in-memory buffer.
            responseBody = ResponseBody.create(contentType, bytes.length, cache);
            Response.Builder builder = response.newBuilder();
            builder.body(responseBody);
            response = builder.build();
        }
        return response;
    }

}

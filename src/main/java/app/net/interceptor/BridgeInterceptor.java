/*
 * Rewrites the caller's request before it goes to the rest of the chain. It fills in body headers,
 * Host, Connection, Accept-Encoding, Cookie and User-Agent. The response's cookies are then stored
 * in the CookieJar. The response is relabelled with the original request, and its body is
 * unwrapped from gzip when this interceptor asked for gzip itself.
 */
package app.net.interceptor;

import java.io.IOException;
import java.util.List;
import java.util.logging.Logger;

import app.net.gzip.AdRegistry;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.internal.http.RealResponseBody;
import okio.GzipSource;
import okio.Okio;

/**
 * Bridges from application code to network code. First it builds a network request from a user
 * request. Then it proceeds to call the network. Finally it builds a user response from the network
 * response.
 */
public final class BridgeInterceptor implements Interceptor {
    /**
     * One jar serves both steps: it is read for outgoing cookies and given the response headers
     * afterwards.
     */
    public final CookieJar client;

    public BridgeInterceptor(CookieJar cookieJar) {
        this.client = cookieJar;
    }

    @Override public Response intercept(Chain chain) throws IOException {
        // Only RealInterceptorChain is accepted; any other Chain makes this cast throw ClassCastException.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request userRequest = realChain.request();
        Request.Builder requestBuilder = userRequest.newBuilder();

        RequestBody body = userRequest.body();
        if (body != null) {
            MediaType contentType = body.contentType();
            if (contentType != null) {
                requestBuilder.header("Content-Type", contentType.toString());
            }

            long contentLength = body.contentLength();
            // A length of -1 means unknown. The request is then sent chunked and any
            // Content-Length is dropped, so only one of the two framing headers is ever present.
            if (contentLength != -1) {
                requestBuilder.addHeader("Content-Length", Long.toString(contentLength));
                requestBuilder.removeHeader("Transfer-Encoding");
            } else {
                requestBuilder.header("Transfer-Encoding", "chunked");
                requestBuilder.removeHeader("Content-Length");
            }
        }

        if (userRequest.header("Host") == null) {
            requestBuilder.addHeader("Host", Util.hostHeader(userRequest.url(), false));
        }

        if (userRequest.header("Connection") == null) {
            requestBuilder.header("Connection", "Keep-Alive");
        }

        // If we add an "Accept-Encoding: gzip" header field we're responsible for also decompressing
        // the transfer stream.
        boolean transparentGzip = false;
        // A request that sets its own Accept-Encoding or asks for a Range gets no gzip header, so
        // transparentGzip stays false and its response body is returned unchanged.
        if (userRequest.header("Accept-Encoding") == null && userRequest.header("Range") == null) {
            transparentGzip = true;
            requestBuilder.header("Accept-Encoding", "gzip");
        }

        // Cookies are joined as name=value pairs with "; " into a single header, so a=1 and b=2
        // give "a=1; b=2". With no cookies, no Cookie header is added.
        List<Cookie> cookies = client.loadForRequest(userRequest.url());
        if (!cookies.isEmpty()) {
            StringBuilder cookieHeader = new StringBuilder();
            for (int i = 0, size = cookies.size(); i < size; i++) {
                if (i > 0) {
                    cookieHeader.append("; ");
                }
                Cookie cookie = cookies.get(i);
                cookieHeader.append(cookie.name());
                cookieHeader.append('=');
                cookieHeader.append(cookie.value());
            }
            requestBuilder.addHeader("Cookie", cookieHeader.toString());
        }

        // A default agent is set only when the caller gave none.
        if (userRequest.header("User-Agent") == null) {
            requestBuilder.header("User-Agent", "okhttp/3.9.1");
        }

        Response networkResponse = realChain.proceed(requestBuilder.build());

        // The network response's headers go to the jar, which lets it save any cookies the server
        // set.
        HttpHeaders.receiveHeaders(client, userRequest.url(), networkResponse.headers());

        Response.Builder responseBuilder = networkResponse.newBuilder();
        // The caller sees its own request on the response, not the copy with the added headers.
        responseBuilder.request(userRequest);

        // Decompression needs all three conditions: gzip was requested here, the server reports
        // gzip in any letter case, and the response has a body.
        if (transparentGzip && "gzip".equalsIgnoreCase(networkResponse.header("Content-Encoding")) && HttpHeaders.hasBody(networkResponse)) {
            GzipSource responseBody = new GzipSource(networkResponse.body().source());
            Headers.Builder strippedHeaders = networkResponse.headers().newBuilder();
            strippedHeaders.removeAll("Content-Encoding");
            // The stored length and encoding describe the compressed bytes, so both are removed
            // and the new body's length is given as -1, meaning unknown.
            strippedHeaders.removeAll("Content-Length");
            responseBuilder.headers(strippedHeaders.build());
            String contentType = networkResponse.header("Content-Type");
            Logger logger = AdRegistry.logger;
            responseBuilder.body(new RealResponseBody(contentType, -1L, Okio.buffer(responseBody)));
        }

        return responseBuilder.build();
    }
}

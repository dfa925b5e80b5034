package app.net.interceptor;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.logging.Logger;

import app.common.AppContextHolder;
import app.net.client.CookieJar;
import app.net.client.FragmentHomeBinding;
import app.net.client.Headers;
import app.net.client.MediaType2;
import app.net.client.NetRequest;
import app.net.client.NetResponse;
import app.net.client.RequestBody2;
import app.net.gzip.AdRegistry;
import app.net.gzip.GzipSource;
import app.net.gzip.RealBufferedSource;
import app.net.util.HostUtil;

/**
 * Bridges from application code to network code. First it builds a network request from a user
 * request. Then it proceeds to call the network. Finally it builds a user response from the network
 * response.
 */
public final class BridgeInterceptor implements AppContextHolder {
    public final CookieJar client;

    public BridgeInterceptor(CookieJar cookieJar) {
        this.client = cookieJar;
    }

    @Override public NetResponse intercept(Chain chain) throws IOException {
        // Only RealChain is accepted; any other Chain makes this cast throw ClassCastException.
        RealChain realChain = (RealChain) chain;
        NetRequest userRequest = realChain.request;
        NetRequest.NetRequestBuilder requestBuilder = new NetRequest.NetRequestBuilder(userRequest);

        RequestBody2 body = userRequest.body;
        if (body != null) {
            MediaType2 contentType = body.contentType();
            if (contentType != null) {
                requestBuilder.addHeader("Content-Type", contentType.mediaType);
            }

            long contentLength = body.contentLength();
            // A length of -1 means the length is unknown. A known length sets Content-Length and
            // drops Transfer-Encoding; otherwise the body is sent chunked and Content-Length is
            // dropped, so the two never appear together.
            if (contentLength != -1) {
                requestBuilder.addHeader("Content-Length", Long.toString(contentLength));
                requestBuilder.headers.removeAll("Transfer-Encoding");
            } else {
                Headers.Builder requestHeaders = requestBuilder.headers;
                // This replaces the header: validate it, clear any existing values, then append
                // the name and value as consecutive entries in namesAndValues.
                requestHeaders.checkNameAndValue("Transfer-Encoding", "chunked");
                requestHeaders.removeAll("Transfer-Encoding");
                requestHeaders.namesAndValues.add("Transfer-Encoding");
                requestHeaders.namesAndValues.add("chunked");
                requestBuilder.headers.removeAll("Content-Length");
            }
        }

        // Host, Connection and User-Agent are filled in only when the caller left them unset, so
        // values set by the caller win.
        if (userRequest.headers.get("Host") == null) {
            requestBuilder.addHeader("Host", HostUtil.hostHeader(userRequest.url, false));
        }

        if (userRequest.headers.get("Connection") == null) {
            Headers.Builder requestHeaders = requestBuilder.headers;
            requestHeaders.checkNameAndValue("Connection", "Keep-Alive");
            requestHeaders.removeAll("Connection");
            requestHeaders.namesAndValues.add("Connection");
            requestHeaders.namesAndValues.add("Keep-Alive");
        }

        // If we add an "Accept-Encoding: gzip" header field we're responsible for also decompressing
        // the transfer stream.
        boolean transparentGzip = false;
        // Skipped when the caller chose its own Accept-Encoding or asked for a Range, and such
        // responses are returned without decoding.
        if (userRequest.headers.get("Accept-Encoding") == null && userRequest.headers.get("Range") == null) {
            transparentGzip = true;
            Headers.Builder requestHeaders = requestBuilder.headers;
            requestHeaders.checkNameAndValue("Accept-Encoding", "gzip");
            requestHeaders.removeAll("Accept-Encoding");
            requestHeaders.namesAndValues.add("Accept-Encoding");
            requestHeaders.namesAndValues.add("gzip");
        }

        Objects.requireNonNull((CookieJar.Default)client);
        List<FragmentHomeBinding> cookies = Collections.emptyList();
        if (!cookies.isEmpty()) {
            StringBuilder cookieHeader = new StringBuilder();
            for (int i = 0, size = cookies.size(); i < size; i++) {
                if (i > 0) {
                    cookieHeader.append("; ");
                }
                FragmentHomeBinding cookie = cookies.get(i);
                cookieHeader.append(cookie.name);
                cookieHeader.append('=');
                cookieHeader.append(cookie.value);
            }
            requestBuilder.addHeader("Cookie", cookieHeader.toString());
        }

        if (userRequest.headers.get("User-Agent") == null) {
            Headers.Builder requestHeaders = requestBuilder.headers;
            requestHeaders.checkNameAndValue("User-Agent", "okhttp/3.9.1");
            requestHeaders.removeAll("User-Agent");
            requestHeaders.namesAndValues.add("User-Agent");
            requestHeaders.namesAndValues.add("okhttp/3.9.1");
        }

        // The rewritten request goes on with the chain's own timeouts unchanged.
        NetResponse networkResponse = realChain.proceed(requestBuilder.build(), realChain.connectTimeout, realChain.readTimeout, realChain.writeTimeout);

        AdInstance.receiveHeaders(client, userRequest.url, networkResponse.headers);

        NetResponse.Builder responseBuilder = new NetResponse.Builder(networkResponse);
        // The response reports the caller's original request, not the one with the added headers.
        responseBuilder.request = userRequest;

        // Decode only when this interceptor added gzip and the server actually used it; a response
        // that isn't gzip passes through as is.
        if (transparentGzip && "gzip".equalsIgnoreCase(networkResponse.headers.get("Content-Encoding")) && AdInstance.hasBody(networkResponse)) {
            GzipSource responseBody = new GzipSource(networkResponse.body.getSource());
            Headers.Builder strippedHeaders = networkResponse.headers.newBuilder();
            // Both of these headers describe the compressed bytes and would be wrong for the
            // decoded stream.
            strippedHeaders.removeAll("Content-Encoding");
            strippedHeaders.removeAll("Content-Length");
            List<String> namesAndValues = strippedHeaders.namesAndValues;
            String[] strippedNamesAndValues = namesAndValues.toArray(new String[namesAndValues.size()]);
            Headers.Builder headersBuilder = new Headers.Builder();
            Collections.addAll(headersBuilder.namesAndValues, strippedNamesAndValues);
            responseBuilder.headersBuilder = headersBuilder;
            String contentType = networkResponse.headers.get("Content-Type");
            Logger logger = AdRegistry.logger;
            // A length of -1 is passed because the decompressed size isn't known in advance.
            responseBuilder.body = new HttpResponseBody(contentType, -1L, new RealBufferedSource(responseBody));
        }

        return responseBuilder.build();
    }
}

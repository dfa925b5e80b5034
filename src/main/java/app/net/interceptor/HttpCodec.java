/*
 * Codec contract the interceptor drives in order: write headers, optionally flush and read early
 * headers, create the body sink, finish, read headers, then open the body.
 */
package app.net.interceptor;

import com.bytedance.sdk.dp.proguard.bo.o_2;

import java.io.IOException;
import java.net.ProtocolException;

import app.net.gzip.ExecutorDelegate;
import app.sdk.core.internal.net.http.NetRequest;
import app.sdk.core.internal.net.http.NetResponse;
import app.sdk.core.internal.net.http.ResponseBody2;

public interface HttpCodec {
    ExecutorDelegate createRequestBody(NetRequest request, long contentLength);

    /**
     * Called with true only for a 100-continue request; a null result then lets the body be sent.
     */
    NetResponse.Builder readResponseHeaders(boolean expectContinue) throws o_2, ProtocolException;

    void flushRequest();

    void finishRequest();

    void cancel();

    void writeRequestHeaders(NetRequest request) throws IOException;

    ResponseBody2 openResponseBody(NetResponse response);
}

/*
 * Performs the final network step of a request chain. It writes the request headers and, when the
 * method permits a body and one exists, writes the body through the chain's codec. It then reads
 * the response headers, copies the request, handshake and timings onto the builder, and attaches a
 * response body. The stream allocation is told to stop new streams in two cases: a non-multiplexed
 * call whose 100-continue expectation fails, or a Connection: close header on either side. A 204
 * or 205 response with a positive content length is rejected.
 */
package app.net.interceptor;

import app.common.util.JsonUtils;
import app.net.gzip.AdRegistry;
import app.net.gzip.AdInstance;
import app.net.gzip.ExecutorDelegate;
import app.net.gzip.ForwardingSink;
import app.net.gzip.RealBufferedSink;
import app.common.AppContextHolder;
import app.sdk.core.internal.net.http.NetRequest;
import app.sdk.core.internal.net.http.NetResponse;
import app.ads.listeners.RunningTask;
import app.ads.listeners.TaskHandle;
import app.sdk.core.internal.net.util.FutureCanceller;
import app.util.message.AdUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.logging.Logger;

public final class CallServerInterceptor implements AppContextHolder {
    /**
     * Passes each write to the wrapped sink and adds its byte count to bytesWritten only after
     * that write returns, so a write that throws is not counted.
     */
    public static final class CountingSink extends ForwardingSink {
        public long bytesWritten;

        public CountingSink(ExecutorDelegate delegate) {
            super(delegate);
        }

        @Override public void write(AdInstance source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
        }
    }

    /**
     * When true, a 101 response gets an empty body instead of a body opened from the codec.
     */
    public final boolean forWebSocket;

    public CallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public NetResponse intercept(Chain chain) throws IOException {
        // The chain must be a PackageDirResolver; its codec, stream allocation, call and request
        // drive every later step.
        PackageDirResolver realChain = (PackageDirResolver) chain;
        HttpCodec httpCodec = realChain.httpCodec;
        TaskHandle streamAllocation = realChain.streamAllocation;
        RunningTask call = realChain.call;
        NetRequest request = realChain.request;

        // Taken before the headers are written, so the sent time covers the whole request write.
        long sentRequestMillis = System.currentTimeMillis();

        httpCodec.writeRequestHeaders(request);

        NetResponse.Builder responseBuilder = null;
        if (JsonUtils.permitsRequestBody(request.method) && request.body != null) {
            // If there's a "Expect: 100-continue" header on the request, wait for a "HTTP/1.1 100
            // Continue" response before transmitting the request body. If we don't get that, return
            // what we did get (such as a 4xx response) without ever transmitting the request body.
            if ("100-continue".equalsIgnoreCase(request.headers.get("Expect"))) {
                httpCodec.flushRequest();
                // A null builder here means the server allowed the body to be sent; a non-null one
                // is its early answer, and the body is skipped.
                responseBuilder = httpCodec.readResponseHeaders(true);
            }
            if (responseBuilder == null) {
                // Write the request body if the "Expect: 100-continue" expectation was met.
                long contentLength = request.body.contentLength();
                CountingSink countingSink = new CountingSink(httpCodec.createRequestBody(
                        request, contentLength));
                Logger logger = AdRegistry.logger;
                RealBufferedSink bufferedRequestBody = new RealBufferedSink(countingSink);
                request.body.writeTo(bufferedRequestBody);
                bufferedRequestBody.close();
            } else if (!call.isMultiplexed()) {
                // The expectation was not met: keep this connection from being reused.
                streamAllocation.noNewStreams();
            }
        }

        // Runs on both paths after any body is written, so the request is complete before the
        // response headers are read.
        httpCodec.finishRequest();

        // Skipped when the 100-continue exchange already produced response headers, so they are
        // not read twice.
        if (responseBuilder == null) {
            responseBuilder = httpCodec.readResponseHeaders(false);
        }

        responseBuilder.request = request;
        responseBuilder.handshake = streamAllocation.connection().handshake;
        responseBuilder.sentRequestAtMillis = sentRequestMillis;
        // The received time is taken after the headers are read but before any body is opened, so
        // it excludes body transfer.
        responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();
        NetResponse response = responseBuilder.build();

        int code = response.code;
        if (forWebSocket && code == 101) {
            // Connection is upgrading, but we need to ensure interceptors see a non-null response body.
            NetResponse.Builder upgradeBuilder = new NetResponse.Builder(response);
            upgradeBuilder.body = FutureCanceller.EMPTY_RESPONSE;
            response = upgradeBuilder.build();
        } else {
            // Every response outside the web-socket 101 case gets its body from the codec,
            // including a 101 when forWebSocket is false.
            NetResponse.Builder bodyBuilder = new NetResponse.Builder(response);
            bodyBuilder.body = httpCodec.openResponseBody(response);
            response = bodyBuilder.build();
        }
        // A close value in either the request's or the response's Connection header keeps this
        // connection from taking new streams.
        if ("close".equalsIgnoreCase(response.request.headers.get("Connection"))
                || "close".equalsIgnoreCase(response.headers.get("Connection"))) {
            streamAllocation.noNewStreams();
        }

        // HTTP_RESET is 205. For example, code 204 with a content length of 12 throws, with a
        // message built from 204 and 12. A length of 0 or -1 passes.
        if ((code == 204 || code == HttpURLConnection.HTTP_RESET) && response.body.getContentLength() > 0) {
            throw new ProtocolException(
                    AdUtils.MessageBuilder
                            .newBuilderIntSandwich("HTTP ", code, " had non-zero Content-Length: ")
                            .append(response.body.getContentLength()).toString());
        }

        return response;
    }
}

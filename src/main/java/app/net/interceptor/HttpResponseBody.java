/*
 * Response body that keeps a fixed content type string, length and source, and parses the type
 * again on every getContentType call.
 */
package app.net.interceptor;

import app.net.gzip.BufferedSource;
import app.sdk.core.internal.net.http.MediaType2;
import app.sdk.core.internal.net.http.ResponseBody2;

public final class HttpResponseBody extends ResponseBody2 {
    public final String contentType;
    public final long contentLength;
    public final BufferedSource source;

    public HttpResponseBody(String contentType, long contentLength, BufferedSource source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public BufferedSource getSource() {
        return source;
    }

    @Override
    public MediaType2 getContentType() {
        String contentTypeValue = contentType;
        // A null content type yields null rather than being parsed.
        return contentTypeValue != null ? MediaType2.parse(contentTypeValue) : null;
    }

    @Override
    public long getContentLength() {
        return contentLength;
    }
}

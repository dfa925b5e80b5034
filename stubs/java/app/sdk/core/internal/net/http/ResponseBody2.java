// Stand-in for OkHttp's ResponseBody as the project's copy names it: a response's bytes, type and length.
package app.sdk.core.internal.net.http;

import app.net.gzip.BufferedSource;

public abstract class ResponseBody2 {
    public abstract BufferedSource getSource();

    /** The body's media type, or null when the response named none. */
    public abstract MediaType2 getContentType();

    /** The body's length in bytes, or -1 when unknown. */
    public abstract long getContentLength();
}

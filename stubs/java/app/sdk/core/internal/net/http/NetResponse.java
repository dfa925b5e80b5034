// Stand-in for OkHttp's Response as the project's copy names it: a response's code, headers and cache directives.
package app.sdk.core.internal.net.http;

public final class NetResponse {
    public final int code;
    public final Headers headers;

    public NetResponse(Builder builder) {
        this.code = builder.code;
        this.headers = builder.headers;
    }

    public CacheControl cacheControl() {
        return CacheControl.parse(headers);
    }

    /** The builder a codec fills from the response headers. */
    public static final class Builder {
        public int code = -1;
        public Headers headers = Headers.of();

        public NetResponse build() {
            return new NetResponse(this);
        }
    }
}

// Stand-in for OkHttp's Request as the project's copy names it: a request's headers and the cache directives they carry.
package app.sdk.core.internal.net.http;

public final class NetRequest {
    public final Headers headers;

    public NetRequest(Headers headers) {
        this.headers = headers;
    }

    public CacheControl cacheControl() {
        return CacheControl.parse(headers);
    }
}

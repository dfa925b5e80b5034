// Stand-in for OkHttp's Response as the project's copy names it: the response a codec reads (its callers here only pass it on).
package app.sdk.core.internal.net.http;

public final class NetResponse {
    /** The builder a codec fills from the response headers. */
    public static final class Builder {
    }
}

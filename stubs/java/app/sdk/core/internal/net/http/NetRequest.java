// Stand-in for OkHttp's Request as the project's copy names it: the request a codec writes (its callers here only pass it on).
package app.sdk.core.internal.net.http;

public final class NetRequest {
}

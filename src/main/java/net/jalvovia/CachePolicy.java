/*
 * Decides whether an HTTP response may be stored, from its status code and the Cache-Control of
 * both the response and the request. An instance only holds one request and response pair and does
 * no work itself.
 */
package net.jalvovia;

import app.sdk.core.internal.net.http.NetRequest;
import app.sdk.core.internal.net.http.NetResponse;

public final class CachePolicy {

    public final NetRequest request;

    public final NetResponse response;

    public CachePolicy(NetRequest request, NetResponse response) {
        this.request = request;
        this.response = response;
    }

    /**
     * 这个响应是可以缓存的吗
     */
    public static boolean isCacheable(NetResponse response, NetRequest request) {
        // Codes 200, 410, 414, 501, 203 and 204 skip the whole block and go straight to the final
        // no-store check. A code such as 500 reaches the 307/302 test and returns false.
        int code = response.code;
        // 请求已成功。该操作的含义取决于HTTP方法
        // GET：所请求的资源已在正文中表示
        // HEAD：相应的HEAD文档
        // POST：描述操作结果的资源在正文
        if (code != 200
                // 请求的资源永久删除
                && code != 410
                // 服务器无法处理该请求，因为请求行（URI）太长
                && code != 414
                // 无法识别或不支持HTTP方法
                && code != 501
                // 非授权信息。
                && code != 203
                // 无内容。服务器成功，但没有新的信息要发送回去
                && code != 204) {
            // 永久重定向及 404、405、300、301: 除非标记了 no-store, 否则可以缓存
            if (code == 308
                    || code == 404
                    || code == 405
                    || code == 300
                    || code == 301) {
                return !response.cacheControl().noStore && !request.cacheControl().noStore;
            }
            // 其余状态码中只有 307（临时重定向）和 302 可能缓存
            if (code != 307 && code != 302) {
                return false;
            }
            /*
             * 307 和 302 只有带明确的缓存标记时才可缓存
             */
            if (response.headers.get("Expires") == null &&
                    response.cacheControl().maxAge == -1 &&
                    !response.cacheControl().isPrivate &&
                    !response.cacheControl().isPublic) {
                return false;
            }
        }
        return !response.cacheControl().noStore && !request.cacheControl().noStore;
    }
}

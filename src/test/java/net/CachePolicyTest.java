/*
 * Checks CachePolicy.isCacheable over a small table of status codes and headers. The responses
 * come from a helper that sets only the code and the headers.
 */
package net;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.sdk.core.internal.net.http.Headers;
import app.sdk.core.internal.net.http.NetRequest;
import app.sdk.core.internal.net.http.NetResponse;
import net.jalvovia.CachePolicy;

/** Which responses the cache may store: by status code and the Cache-Control of both sides. */
public class CachePolicyTest {

    private static NetResponse response(int code, String... headers) {
        NetResponse.Builder builder = new NetResponse.Builder();
        builder.code = code;
        builder.headers = Headers.of(headers);
        return builder.build();
    }

    @Test
    public void cacheabilityFollowsCodeAndNoStore() {
        NetRequest plain = new NetRequest(Headers.of());
        assertTrue(CachePolicy.isCacheable(response(200), plain));
        assertFalse(CachePolicy.isCacheable(response(200, "Cache-Control", "no-store"), plain));
        // Request header names are matched without regard to case: a lowercase cache-control
        // no-store still blocks storing.
        assertFalse(CachePolicy.isCacheable(response(200), new NetRequest(Headers.of("cache-control", "no-store"))));
        // A temporary redirect needs an explicit freshness marker.
        assertFalse(CachePolicy.isCacheable(response(302), plain));
        assertTrue(CachePolicy.isCacheable(response(302, "Cache-Control", "max-age=60"), plain));
        // An Expires header counts as an explicit freshness marker, just as max-age does for the
        // 302 above.
        assertTrue(CachePolicy.isCacheable(response(307, "Expires", "Thu, 01 Jan 2037 00:00:00 GMT"), plain));
        // A public directive does not make a 500 response cacheable.
        assertFalse(CachePolicy.isCacheable(response(500, "Cache-Control", "public"), plain));
    }
}

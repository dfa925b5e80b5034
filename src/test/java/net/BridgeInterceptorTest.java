/*
 * Chains BridgeInterceptor in front of a final interceptor that records the outgoing request and
 * returns a fixed gzip response. One call therefore shows both halves of the bridge: the headers
 * it adds to a bare POST, and the body it unzips on the way back.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.net.interceptor.BridgeInterceptor;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPOutputStream;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;

/** The bridge step: fills the network headers of a user request and unzips a gzip answer it asked for. */
public class BridgeInterceptorTest {

    @Test
    public void addsHeadersAndDecodesGzip() throws Exception {
        // The JSON is compressed ahead of time so the fixed response carries a real gzip stream
        // with an exact Content-Length.
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write("{\"ok\":1}".getBytes("UTF-8"));
        }
        // The jar ignores saved cookies and always offers a single sid cookie, which the bridge
        // should turn into the Cookie header.
        CookieJar jar = new CookieJar() {
            @Override public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            }

            @Override public List<Cookie> loadForRequest(HttpUrl url) {
                return Collections.singletonList(Cookie.parse(url, "sid=42"));
            }
        };
        AtomicReference<Request> sent = new AtomicReference<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new BridgeInterceptor(jar))
                .addInterceptor(chain -> {
                    sent.set(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .header("Content-Encoding", "gzip").header("Content-Length", String.valueOf(zipped.size()))
                            .body(ResponseBody.create(MediaType.parse("application/json"), zipped.toByteArray())).build();
                })
                .build();
        Request request = new Request.Builder().url("http://example.test:8080/a")
                .post(RequestBody.create(MediaType.parse("text/plain"), "hi")).build();

        Response response = client.newCall(request).execute();

        Request out = sent.get();
        // The body "hi" is 2 bytes long, so the bridge takes Content-Length from the request
        // body's known length.
        assertEquals("2", out.header("Content-Length"));
        // Host keeps the port because 8080 is not the default port for http.
        assertEquals("example.test:8080", out.header("Host"));
        // Accept-Encoding was added by the bridge, not by the caller, and that is the case in
        // which the body below comes back unzipped.
        assertEquals("gzip", out.header("Accept-Encoding"));
        assertEquals("sid=42", out.header("Cookie"));
        assertEquals("okhttp/3.9.1", out.header("User-Agent"));
        assertEquals("{\"ok\":1}", response.body().string());
        // After decoding, the Content-Encoding header is gone, so a caller will not try to decode
        // the body a second time.
        assertNull(response.header("Content-Encoding"));
        // response.request() is the caller's own request, without the headers the bridge added to
        // the network copy.
        assertNull(response.request().header("Accept-Encoding"));
    }
}

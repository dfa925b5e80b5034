/*
 * Covers the WeChat sign-in path through WeChatApi. login reports through the callback it is
 * given, and WeChatEventHandler later pushes an authorisation result to that same callback.
 * AccessTokenTask trades the code for a token at the server named by the app.server system
 * property. The second test points that property at a local HttpServer, then restores the
 * property, appId, appSecret and loginState in finally, so later tests see what was there before.
 */
package rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import app.wechat.auth.WeChatApi;
import app.wechat.auth.WeChatAuthRequest;
import app.wechat.auth.WeChatEventHandler;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6 (sign-in): a login before WeChat is set up answers "not signed in"; WeChat's cancelled authorisation answers "cancelled"; an authorisation's code is exchanged for the token at the app's server. */
@RunWith(RobolectricTestRunner.class)
public class WeChatSignInTest {

    @Test
    public void loginWithoutWeChatFailsAndACancelledAuthorisationReportsCancel() {
        // The callback stores each answer, so answer.get() always holds the latest one. Comparing
        // it with first later shows that a second answer arrived.
        AtomicReference<WeChatAuthRequest> answer = new AtomicReference<>();
        WeChatApi.getInstance().login(answer::set);
        WeChatAuthRequest first = answer.get();
        assertNotNull(first);
        // answer.get() is already non-null right after login, so the failure comes back at once,
        // with retCode 0 and exactly this message.
        assertEquals(0, first.retCode);
        assertEquals("登录微信失败，尚未初始化完成，请稍后再试！", first.reason);

        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = -2;
        // The handler turns the cancelled response into a new answer with retCode 2, set both on
        // the request and on its appParams, and delivers it to the callback that login registered.
        new WeChatEventHandler().onResp(cancelled);
        assertNotSame(first, answer.get());
        assertEquals(2, answer.get().retCode);
        assertEquals(2, answer.get().appParams.retCode);
    }

    @Test
    public void theCodeIsExchangedAtTheAppServerWithoutTheAppSecret() throws Exception {
        AtomicReference<String> asked = new AtomicReference<>();
        // Port 0 lets the OS pick a free port, which is read back from server.getAddress() when
        // app.server is set.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/sns/oauth2/access_token", exchange -> {
            // The query string is kept so the asserts can check which parameters the exchange
            // sent.
            asked.set(exchange.getRequestURI().getQuery());
            byte[] answer = "{\"access_token\":\"t1\",\"openid\":\"o1\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // Every value is saved before it is changed, so the finally block can put it back even
        // when an assertion fails.
        String previousServer = System.getProperty("app.server");
        String previousAppId = WeChatApi.appId;
        String previousSecret = WeChatApi.appSecret;
        WeChatAuthRequest previousLogin = WeChatApi.getInstance().loginState;
        System.setProperty("app.server", "http://localhost:" + server.getAddress().getPort());
        WeChatApi.appId = "wx-app";
        WeChatApi.appSecret = "app-secret";
        try {
            WeChatAuthRequest request = new WeChatAuthRequest();
            request.appParams.code = "c1";
            // doInBackground is called directly on the test thread, so the HTTP round trip is
            // finished before the asserts run.
            WeChatApi.getInstance().new AccessTokenTask(request).doInBackground();
            assertEquals(1, request.retCode);
            assertEquals("t1", request.accessToken.accessToken);
            // appSecret was given a known value above, so its absence from the query shows that
            // the exchange does not send it.
            assertTrue(asked.get().contains("appid=wx-app&code=c1"));
            assertFalse(asked.get().contains("app-secret"));
        } finally {
            server.stop(0);
            WeChatApi.appId = previousAppId;
            WeChatApi.appSecret = previousSecret;
            WeChatApi.getInstance().loginState = previousLogin;
            // clearProperty is needed when there was no earlier value, because System.setProperty
            // rejects a null value.
            if (previousServer == null) System.clearProperty("app.server"); else System.setProperty("app.server", previousServer);
        }
    }
}

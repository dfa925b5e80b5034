/*
 * Exercises the ApiClientFactory singleton against the local server. One test makes a real call
 * through a FileService built for the server's base URL. The other captures the OkHttpClient
 * builders handed to the creation callback and compares the caches of the clients they build.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.network.http.ApiClientFactory;
import app.network.http.FileService;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;
import java.util.ArrayList;
import java.util.List;
import stubs.server.LocalServer;

/** The Retrofit services built by ApiClientFactory reach the server and hand back its answer. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientFactoryTest {

    @Test
    public void serviceFetchesAUrlFromTheServer() throws Exception {
        String base = LocalServer.start();
        // The trailing slash is added because Retrofit rejects a base URL that does not end in
        // one.
        FileService service = ApiClientFactory.getInstance().createService(base + "/", FileService.class, null);
        Response<ResponseBody> response = service.fetchUrl(base + "/getBlackSdkEvent?value=e30").execute();
        assertEquals(200, response.code());
        assertTrue(new JSONObject(response.body().string()).has("names"));
    }

    @Test
    public void servicesShareOneResponseCache() {
        final List<OkHttpClient.Builder> builders = new ArrayList<>();
        // The callback receives each service's client builder. Building both builders here exposes
        // the cache each client would use.
        ApiClientFactory.getInstance().createService("http://localhost/", FileService.class, builders::add);
        ApiClientFactory.getInstance().createService("http://localhost/", FileService.class, builders::add);
        // assertSame requires the identical Cache instance for both services, not two caches that
        // merely look equal.
        assertSame(builders.get(0).build().cache(), builders.get(1).build().cache());
    }
}

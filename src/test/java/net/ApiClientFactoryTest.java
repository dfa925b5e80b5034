package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.network.http.ApiClientFactory;
import app.network.http.FileService;

import okhttp3.ResponseBody;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;
import stubs.server.LocalServer;

/** The Retrofit services built by ApiClientFactory reach the server and hand back its answer. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientFactoryTest {

    @Test
    public void serviceFetchesAUrlFromTheServer() throws Exception {
        String base = LocalServer.start();
        FileService service = ApiClientFactory.getInstance().createService(base + "/", FileService.class, null);
        Response<ResponseBody> response = service.fetchUrl(base + "/getBlackSdkEvent?value=e30").execute();
        assertEquals(200, response.code());
        assertTrue(new JSONObject(response.body().string()).has("names"));
    }
}

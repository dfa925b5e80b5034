package tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import app.ad.cpu.data.CpuLoader;
import app.ad.cpu.data.HomeBindingProvider;
import app.ui.pager.FeedItem;
import com.tz.gg.zz.nfs.baidu.api.BaiduAdException;
import io.reactivex.rxjava3.observers.TestObserver;
import stubs.server.LocalServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 4: each load of the tools' Baidu feed asks the content unit for its next page; the unit's answers (five items
 * a page of the local server's tab that the channel picks, 1022: "city") go to the waiting requests in order.
 */
@RunWith(RobolectricTestRunner.class)
public class CpuAdLoaderTest {

    private static List<String> titles(List<FeedItem> items) {
        List<String> titles = new ArrayList<>();
        for (FeedItem item : items) titles.add(item.getTitle());
        return titles;
    }

    @Test
    public void loadsShowTheUnitsNextPagesInOrder() throws Exception {
        String server = LocalServer.start();
        Context context = RuntimeEnvironment.getApplication();
        CpuLoader feed = (CpuLoader) new HomeBindingProvider(() -> "1022", () -> context, () -> "unit-1").get();
        TestObserver<List<FeedItem>> first = new TestObserver<>();
        TestObserver<List<FeedItem>> second = new TestObserver<>();
        feed.loadFeeds(1, 10).subscribe(first);
        feed.loadFeeds(2, 10).subscribe(second);
        for (int i = 0; i < 400 && !second.await(25, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        JSONArray stream;
        try (InputStream in = new URL(server + "/data/stream/v3/?category=city").openStream()) {
            stream = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data");
        }
        List<String> expected = new ArrayList<>();
        for (int i = 5; i < 10; i++) expected.add(stream.getJSONObject(i).getString("title"));
        // the loader's page counter starts after page 1: the first load gets page 2, the second page 3, past the stream's end
        first.assertComplete();
        assertEquals(expected, titles(first.values().get(0)));
        second.assertError(e -> e instanceof BaiduAdException && e.getMessage().contains("unit-1"));
    }
}

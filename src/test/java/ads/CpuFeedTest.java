/*
 * Builds the Baidu content feed through HomeBindingProvider with fixed suppliers for the channel,
 * the context and the unit, then checks its channel list and how a page delivered by the SDK
 * listener becomes feed items. loadFeeds returns an observable that waits until the request
 * factory's ad listener receives onAdLoaded. The test plays the part of the SDK by calling that
 * listener directly.
 */
package ads;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ad.cpu.data.CpuLoader;
import app.ad.cpu.data.HomeBindingProvider;
import app.ui.pager.FeedVideoHolder;
import app.ui.pager.FeedItem;
import io.reactivex.rxjava3.observers.TestObserver;

/** The Baidu content feed as PageInjector builds it: its channel list, and a loaded page mapped to feed items. */
@RunWith(RobolectricTestRunner.class)
public class CpuFeedTest {

    /**
     * Builds a fake SDK item with a dynamic proxy, so only the getters the mapping reads need
     * values; any other String getter returns an empty string and every other method returns null.
     */
    private static IBasicCPUData item(String title, List<String> images, List<String> small) {
        return (IBasicCPUData) Proxy.newProxyInstance(IBasicCPUData.class.getClassLoader(),
                new Class<?>[]{IBasicCPUData.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getTitle": return title;
                        case "getType": return "news";
                        case "getImageUrls": return images;
                        case "getSmallImageUrls": return small;
                        case "getThumbUrl": return "thumb";
                        default: return method.getReturnType() == String.class ? "" : null;
                    }
                });
    }

    @Test
    public void channelsAndLoadedPageMapToFeedItems() {
        Context context = RuntimeEnvironment.getApplication();
        // The three suppliers give the channel id as a string, the context and the content unit
        // id; get() returns the feed, which the test casts to CpuLoader.
        CpuLoader feed = (CpuLoader) new HomeBindingProvider(() -> "1022", () -> context, () -> "unit-7").get();

        List<FeedVideoHolder> channels = feed.loadTopics().blockingFirst();
        // Twelve channels, the first carrying the supplied code 1022.
        assertEquals(12, channels.size());
        assertEquals("1022", channels.get(0).getCode());

        TestObserver<List<FeedItem>> observer = new TestObserver<>();
        // Subscribing starts the load of page 1 with 10 items; nothing is emitted until the
        // listener below is called.
        feed.loadFeeds(1, 10).subscribe(observer);
        // The SDK answers the waiting request: three small images win over the large ones, else the large, else the thumbnail.
        feed.getRequestFactory().getAdListener().onAdLoaded(Arrays.asList(
                item("a", Collections.singletonList("big"), Arrays.asList("s1", "s2", "s3")),
                item("b", Collections.singletonList("big"), Collections.emptyList()),
                item("c", Collections.emptyList(), null)));
        // The observable completes after a single page, so values().get(0) holds the whole mapped
        // list.
        observer.assertComplete();
        List<FeedItem> items = observer.values().get(0);
        assertEquals(3, items.size());
        assertEquals("a", items.get(0).getTitle());
        assertEquals(Arrays.asList("s1", "s2", "s3"), items.get(0).getImageUrls());
        // Traced: a has three small images, so they are used; b has an empty small list, so its
        // one large image is used; c has neither, so the thumbnail is used.
        assertEquals(Collections.singletonList("big"), items.get(1).getImageUrls());
        assertEquals(Collections.singletonList("thumb"), items.get(2).getImageUrls());
        // The channel id string "1022" from the supplier is kept as the number 1022.
        assertEquals(1022, feed.getChannelId());
    }
}

/*
 * Walks FullScreenVideoAdListener through its callbacks. A load stores the ad in the cache under
 * request id 3 but leaves the status unknown, and only the cached callback sets load success. A
 * separate request shows that an error sets load failure. The ad is an anonymous
 * TTFullScreenVideoAd whose media extra info is null.
 */
package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.vimedia.ad.common.ADParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import ad.headline.feed.FullScreenAdCache;
import ad.headline.feed.FullScreenVideoAdListener;

@RunWith(RobolectricTestRunner.class)
public class HeadlineFullScreenLoadTest {

    @Test
    public void loadedVideoIsCachedAndSucceedsOnlyOnceCached() {
        FullScreenAdCache cache = new FullScreenAdCache();
        ADParam param = new ADParam();
        param.setId(3);
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd() {
            @Override
            public Map<String, Object> getMediaExtraInfo() {
                return null;
            }
        };
        FullScreenVideoAdListener listener = new FullScreenVideoAdListener(cache, param);

        // The same ad object goes to both the load and the cached callback, as happens in a single
        // load.
        listener.onFullScreenVideoAdLoad(ad);
        assertSame(ad, cache.fullScreenAds.get(3));
        assertEquals(ADParam.ADItemStaus_LoadUnknow, param.getStatus());
        listener.onFullScreenVideoCached(ad);
        assertEquals(ADParam.ADItemStaus_LoadSuccess, param.getStatus());

        ADParam failed = new ADParam();
        new FullScreenVideoAdListener(cache, failed).onError(40000, "no fill");
        assertEquals(ADParam.ADItemStaus_LoadFail, failed.getStatus());
    }
}

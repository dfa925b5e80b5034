/*
 * Checks that BannerDetailCard.enterDetail passes its item, the draw code ids from
 * DynamicConfigHolder and its scene to DPDrawPlayActivity's static fields, and writes nothing when
 * its item is null.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.banner.BannerDetailCard;
import app.dynamic.config.store.DynamicConfigHolder;
import app.news.model.FeedItem;
import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The draw code ids and the scene are set first. sAdCodeId is cleared so that a still-null value
 * after the call with a null item shows that nothing was written. Then a card with a real FeedItem
 * must set the item itself, both code ids and the scene.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerDetailCardTest {

    @Test
    public void bannerCardPlaysItsItemWithTheDrawCodeIdsAndOpensNothingWithout() {
        DynamicConfigHolder.getInstance().config.feedDrawCodeId = "draw-code";
        DynamicConfigHolder.getInstance().config.feedDrawNativeCodeId = "draw-native-code";
        DPWidgetBannerParams params = DPWidgetBannerParams.obtain();
        params.mScene = "banner-scene";
        DPDrawPlayActivity.sAdCodeId = null;

        new BannerDetailCard(null, "banner-scene", params).enterDetail();
        assertNull(DPDrawPlayActivity.sAdCodeId);

        FeedItem item = new FeedItem();
        new BannerDetailCard(item, "banner-scene", params).enterDetail();
        assertSame(item, DPDrawPlayActivity.sItem);
        assertEquals("draw-code", DPDrawPlayActivity.sAdCodeId);
        assertEquals("draw-native-code", DPDrawPlayActivity.sNativeAdCodeId);
        assertEquals("banner-scene", DPDrawPlayActivity.sScene);
    }
}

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

@RunWith(RobolectricTestRunner.class)
public class BannerDetailCardTest {

    @Test
    public void bannerCardPlaysItsItemWithTheDrawCodeIdsAndOpensNothingWithout() {
        DynamicConfigHolder.getInstance().config.feedDrawCodeId = "draw-code";
        DynamicConfigHolder.getInstance().config.feedDrawNativeCodeId = "draw-native-code";
        DPWidgetBannerParams params = DPWidgetBannerParams.obtain();
        params.mScene = "banner-scene";
        DPDrawPlayActivity.oOO00Oo0 = null;

        new BannerDetailCard(null, "banner-scene", params).enterDetail();
        assertNull(DPDrawPlayActivity.oOO00Oo0);

        FeedItem item = new FeedItem();
        new BannerDetailCard(item, "banner-scene", params).enterDetail();
        assertSame(item, DPDrawPlayActivity.oooO0o);
        assertEquals("draw-code", DPDrawPlayActivity.oOO00Oo0);
        assertEquals("draw-native-code", DPDrawPlayActivity.oo000OoO);
        assertEquals("banner-scene", DPDrawPlayActivity.oO0o0OOo);
    }
}

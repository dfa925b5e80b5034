/*
 * Tests InnerPushDetailData.enterDetail against DPDrawPlayActivity's static fields. reset clears
 * those statics, fills the dynamic config with known draw code ids and sets the params' scene.
 * With an item, entering the detail must copy the item, both code ids and the scene into those
 * statics; with a null item, nothing is copied.
 */
package lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dynamic.config.store.DynamicConfigHolder;
import app.news.model.FeedItem;
import app.push.innerpush.InnerPushDetailData;

@RunWith(RobolectricTestRunner.class)
public class InnerPushDetailTest {
    /**
     * JUnit makes a new instance for each test, so each test gets fresh params.
     */
    private final DPWidgetInnerPushParams params = DPWidgetInnerPushParams.obtain();

    /**
     * The DPDrawPlayActivity fields are static, so values left by another test would otherwise
     * leak into these asserts.
     */
    @Before
    public void reset() {
        DPDrawPlayActivity.sItem = null;
        DPDrawPlayActivity.sAdCodeId = null;
        DPDrawPlayActivity.sNativeAdCodeId = null;
        // The code ids are set in the shared config holder, and enterDetail must copy them into
        // the activity's statics.
        DynamicConfigHolder.getInstance().config.feedDrawCodeId = "draw-code";
        DynamicConfigHolder.getInstance().config.feedDrawNativeCodeId = "draw-native-code";
        params.mScene = "push-scene";
    }

    @Test
    public void openingThePushPlaysItWithTheDrawCodeIds() {
        FeedItem item = new FeedItem();

        new InnerPushDetailData(item, "push-scene", params).enterDetail();

        assertSame(item, DPDrawPlayActivity.sItem);
        assertEquals("draw-code", DPDrawPlayActivity.sAdCodeId);
        assertEquals("draw-native-code", DPDrawPlayActivity.sNativeAdCodeId);
        assertEquals("push-scene", DPDrawPlayActivity.sScene);
    }

    @Test
    public void withoutAnItemNothingOpens() {
        new InnerPushDetailData(null, "push-scene", params).enterDetail();

        // With a null item, enterDetail returns without setting the ad code id, which stays null
        // after reset.
        assertNull(DPDrawPlayActivity.sAdCodeId);
    }
}

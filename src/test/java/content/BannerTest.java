/*
 * Loads a video banner through the SDK's factory, with the local server supplying the data, and
 * waits for either callback. It checks that no error code arrived, and that the element is a
 * BannerFeedItem tagged with the requested scene and carrying one API item. It also checks that
 * the item builds a BannerView, and then destroys the item.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.banner.BannerFeedItem;
import app.common.AppContextHolder;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.proguard.banner.BannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/** The video banner: loaded through the SDK's factory, the first valid item becomes the banner and its view. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Before
    public void setUp() throws Exception {
        // Both context holders are filled with the test application before the server starts and
        // the SDK is called.
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        LocalServer.start();
    }

    @Test
    public void theFirstValidItemBecomesTheBanner() throws Exception {
        final IDPElement[] banner = new IDPElement[1];
        // code stays 0 unless onError runs, so 0 together with a non-null banner means success.
        final int[] code = {0};
        DPWidgetBannerParams params = new DPWidgetBannerParams();
        params.mScene = "home";
        DPSdk.factory().loadBanner(params, new IDPWidgetFactory.Callback() {
            @Override
            public void onError(int c, String msg) {
                code[0] = c;
            }

            @Override
            public void onSuccess(IDPElement element) {
                banner[0] = element;
            }
        });
        // Polls at most 100 times at 50 ms, about 5 s. Each pass sleeps before idling, so results
        // posted from other threads get delivered.
        for (int i = 0; i < 100 && banner[0] == null && code[0] == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The error code is checked before the cast, so a failed load shows up as its code.
        assertEquals(0, code[0]);
        BannerFeedItem item = (BannerFeedItem) banner[0];
        assertEquals("home", item.sourceTag);
        assertTrue(item.nativeData.groupId > 0);
        // Exactly one API item shows that the banner holds only the first valid item.
        assertEquals(1, item.getApiDatas().size());
        BannerView view = (BannerView) item.getView();
        assertNotNull(view);
        // destroy releases the element before the test ends.
        item.destroy();
    }
}

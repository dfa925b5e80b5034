package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.common.AppContextHolder;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.proguard.videocard2.DPVideoSingleCardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;
import video.singlecard.ui.VideoSingleCard;

/** The video single card: loaded through the SDK's factory, its first item becomes the card and renders its view. */
@RunWith(RobolectricTestRunner.class)
public class VideoSingleCardTest {

    @Before
    public void setUp() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        LocalServer.start();
    }

    @Test
    public void theFirstStreamItemBecomesTheCard() throws Exception {
        final IDPElement[] card = new IDPElement[1];
        final int[] code = {0};
        DPWidgetVideoSingleCardParams params = new DPWidgetVideoSingleCardParams();
        DPSdk.factory().loadVideoSingleCard(params, new IDPWidgetFactory.Callback() {
            @Override
            public void onError(int c, String msg) {
                code[0] = c;
            }

            @Override
            public void onSuccess(IDPElement element) {
                card[0] = element;
            }
        });
        for (int i = 0; i < 100 && card[0] == null && code[0] == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, code[0]);
        VideoSingleCard single = (VideoSingleCard) card[0];
        assertEquals(1, single.mode);
        assertTrue(single.item.groupId > 0);
        DPVideoSingleCardView view = (DPVideoSingleCardView) single.getView();
        assertNotNull(view);
        assertEquals(single.item, view.mItem);
    }
}

package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.common.AppContextHolder;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/** The universal video widget, loaded through the SDK's factory: the stream is read and only live cards are kept. */
@RunWith(RobolectricTestRunner.class)
public class UniversalWidgetTest {

    @Before
    public void setUp() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        LocalServer.start();
    }

    @Test
    public void theStreamReachesTheListenerAndAStreamWithoutLiveCardsIsAnError() throws Exception {
        final List<?>[] delivered = new List<?>[1];
        final int[] code = {0};
        final IDPElement[] widget = new IDPElement[1];
        DPWidgetUniversalParams params = DPWidgetUniversalParams.obtain();
        params.mScene = "test";
        params.mListener = new IDPNewsListener() {
            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                delivered[0] = list;
            }
        };
        DPSdk.factory().loadUniversalVideo(params, new IDPWidgetFactory.Callback() {
            @Override
            public void onError(int c, String msg) {
                code[0] = c;
            }

            @Override
            public void onSuccess(IDPElement element) {
                widget[0] = element;
            }
        });
        for (int i = 0; i < 100 && code[0] == 0 && widget[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The stand-in's stream holds articles, none of them a live card (item type 49).
        assertEquals(-3, code[0]);
        assertNull(widget[0]);
        assertNull(delivered[0]);
    }
}

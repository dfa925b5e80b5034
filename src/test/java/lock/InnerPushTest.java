package lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.common.AppContextHolder;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/** The in-app push, loaded through the SDK's factory: the stream's first item becomes the push card, hidden until shown. */
@RunWith(RobolectricTestRunner.class)
public class InnerPushTest {

    @Before
    public void setUp() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        LocalServer.start();
    }

    @Test
    public void theStreamsFirstItemBecomesThePushCard() throws Exception {
        final List<?>[] delivered = new List<?>[1];
        final int[] code = {0};
        final IDPElement[] element = new IDPElement[1];
        DPWidgetInnerPushParams params = DPWidgetInnerPushParams.obtain();
        params.mScene = "push-scene";
        params.mListener = new IDPDrawListener() {
            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                delivered[0] = list;
            }
        };
        DPSdk.factory().loadInnerPush(params, new IDPWidgetFactory.Callback() {
            @Override
            public void onError(int c, String msg) {
                code[0] = c;
            }

            @Override
            public void onSuccess(IDPElement e) {
                element[0] = e;
            }
        });
        for (int i = 0; i < 100 && code[0] == 0 && element[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, code[0]);
        assertNotNull(element[0]);
        assertNotNull(element[0].getTitle());
        assertTrue(delivered[0].size() > 0);
        View card = element[0].getView();
        assertEquals(View.GONE, card.getVisibility());
        element[0].showInnerPush();
        assertEquals(View.VISIBLE, card.getVisibility());
    }
}

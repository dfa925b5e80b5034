package lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import app.common.AppContextHolder;
import app.content.feed.core.net.response.FeedListResult;
import app.quatetor.QuateTorCallback;
import app.quatetor.QuateTorLoader;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetQuateTorParams;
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

/** The text link widget, loaded through the SDK's factory: the stream's items become its data and its one-line view. */
@RunWith(RobolectricTestRunner.class)
public class QuateTorTest {

    @Before
    public void setUp() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        LocalServer.start();
    }

    @Test
    public void theStreamFillsTheTextLinkAndReachesTheListener() throws Exception {
        final List<?>[] delivered = new List<?>[1];
        final int[] code = {0};
        final IDPElement[] element = new IDPElement[1];
        DPWidgetQuateTorParams params = DPWidgetQuateTorParams.obtain();
        params.mScene = "test";
        params.mListener = new IDPDrawListener() {
            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                delivered[0] = list;
            }
        };
        DPSdk.factory().loadQuateTor(params, new IDPWidgetFactory.Callback() {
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
        int count = element[0].getApiDatas().size();
        assertTrue(count > 0);
        assertEquals(count, delivered[0].size());
        TextView view = (TextView) element[0].getView();
        assertFalse(view.getText().toString().isEmpty());
        assertTrue(view.hasOnClickListeners());
    }

    @Test
    public void aRefreshWithoutNetworkFailsAndTheNextRefreshGoesThrough() throws Exception {
        final int[] failed = {0};
        final int[] succeeded = {0};
        final IDPElement[] element = new IDPElement[1];
        DPWidgetQuateTorParams params = DPWidgetQuateTorParams.obtain();
        params.mListener = new IDPDrawListener() {
            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                succeeded[0]++;
            }

            @Override
            public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
                failed[0] = code;
            }
        };
        DPSdk.factory().loadQuateTor(params, new IDPWidgetFactory.Callback() {
            @Override
            public void onError(int c, String msg) {
            }

            @Override
            public void onSuccess(IDPElement e) {
                element[0] = e;
            }
        });
        waitFor(() -> element[0] != null);
        assertEquals(1, succeeded[0]);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        element[0].refresh();
        waitFor(() -> failed[0] != 0);
        assertEquals(-4, failed[0]);

        shadowOf(cm).setActiveNetworkInfo(network);
        element[0].refresh();
        waitFor(() -> succeeded[0] == 2);
        assertEquals(2, succeeded[0]);
    }

    @Test
    public void anAnswerWithoutValidItemsFailsAndTheNextLoadCanRun() {
        QuateTorLoader loader = new QuateTorLoader();
        loader.loading = true;
        final int[] code = {0};
        new QuateTorCallback(loader, new IDPWidgetFactory.Callback() {
            @Override
            public void onError(int c, String msg) {
                code[0] = c;
            }

            @Override
            public void onSuccess(IDPElement e) {
            }
        }).onSuccess(new FeedListResult());
        assertEquals(-3, code[0]);
        assertFalse(loader.loading);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }
}

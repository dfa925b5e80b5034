/*
 * Starts the content SDK with a full config against the local server and checks what its init
 * proxy set up: the monitor header, the like flag and the emoji manager. It then feeds token
 * results straight to the proxy and counts how often the host's init listener hears of them. The
 * reset flags and the restored crash handler let the start run again and keep later tests in the
 * same JVM unaffected.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.framwork.core.apm.SDKMonitorUtils;
import com.bytedance.sdk.dp.DPInitProxy;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.view.digg.EmojiManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.AppContextHolder;
import app.init2.InitConfig;
import app.init2.InitFlags;
import app.init2.InitHelper;
import dp.digg.emoji.DiggFlags;
import stubs.server.LocalServer;

/** The content SDK's start, given a full config, reaches its init proxy, which sets up its monitor, emoji and like caches. */
@RunWith(RobolectricTestRunner.class)
public class SdkInitProxyTest {

    /**
     * Captured when the test instance is built, which is before the SDK start installs its own
     * handler.
     */
    private final Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();

    /** The SDK's start puts its own crash handler in front of the app's; later tests in this JVM expect the app's. */
    @After
    public void restoreCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(appHandler);
    }

    @Test
    public void sdkStartRunsTheInitProxyAndTheTokenResultIsReportedOnce() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        LocalServer.start();
        // These flags and the header map are static, so they are reset so that init runs in full
        // even if an earlier test already started the SDK.
        InitHelper.initialized.set(false);
        InitFlags.initialized.set(false);
        DiggFlags.enabled.set(false);
        SDKMonitorUtils.headers.clear();

        DPSdk.init(RuntimeEnvironment.getApplication(), new DPSdkConfig.Builder()
                .partner("partner").secureKey("key").appId("app").needInitAppLog(false).build());

        // The monitor headers registered during start carry the SDK version.
        assertEquals("2.9.1.8", SDKMonitorUtils.headers.get("YOUR_APP_ID").getString("app_version"));
        assertTrue(DiggFlags.enabled.get());
        assertTrue(EmojiManager.getInstance().initialized);
        assertNotNull(EmojiManager.getInstance().config);

        final int[] reported = new int[1];
        // The listener is set after the start, so only the token results below are counted.
        InitConfig.initListener = new DPSdkConfig.InitListener() {
            @Override
            public void onInitComplete(boolean success) {
                reported[0]++;
            }
        };
        DPInitProxy.setTokenResult(false);
        assertFalse(InitFlags.initialized.get());
        // A failed result leaves the flag off; the first success sets it, and the second success
        // adds no further report, giving a count of two.
        DPInitProxy.setTokenResult(true);
        DPInitProxy.setTokenResult(true);
        assertTrue(InitFlags.initialized.get());
        assertEquals("a failure, then the first success", 2, reported[0]);
    }
}

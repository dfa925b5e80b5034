package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;

import app.init2.InitConfig;
import app.init2.InitHelper;
import app.init2.TokenHelper;
import app.net.util.TncConfig;
import app.network.tnc.replace.MainProcessTncManager;
import app.speed.registry.ManagerRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/** The content SDK's init: settings copied, the TNC manager registered, then the token fetched. */
@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {

    private final Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();

    /** The SDK's start puts its own crash handler in front of the app's; later tests in this JVM expect the app's. */
    @After
    public void restoreCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(appHandler);
    }

    @Test
    public void initRegistersTheTncManagerAndFetchesAToken() throws Exception {
        LocalServer.start();
        InitHelper.initialized.set(false);
        TokenHelper.instance = null;
        // An earlier test in this JVM may have registered its own manager under the key.
        ManagerRegistry.getInstance().managers.remove("214182");
        DPSdkConfig config = new DPSdkConfig.Builder().partner("p1").secureKey("k1").appId("a1").build();
        long before = System.currentTimeMillis();
        DPSdk.init(RuntimeEnvironment.getApplication(), null, config);
        assertEquals("p1", InitConfig.partner);
        assertTrue(ManagerRegistry.getInstance().getManager("214182") instanceof MainProcessTncManager);
        // The dispatcher waits for a device id that never comes (three retries a second apart),
        // then the token is requested from the server.
        TokenHelper helper = TokenHelper.getInstance();
        for (int i = 0; i < 200 && (TextUtils.isEmpty(helper.token) || helper.tokenExpireTime == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            Thread.sleep(20);
        }
        assertFalse(TextUtils.isEmpty(helper.token));
        assertEquals(helper.token, helper.store.prefs.getString("tk", null));
        // expires_in is 7200 seconds (an earlier test's token, fetched moments ago, may be the one kept);
        // a fresh helper reads the saved token back
        assertTrue(helper.tokenExpireTime > before + 3_600_000L);
        assertEquals(1, helper.userType);
        assertEquals(helper.token, new TokenHelper().getToken());
        // The init strategy's trigger fetched the TNC config from the domain service and stored it.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(
                TncConfig.prefixedKey("YOUR_SDK_APP_ID"), 0).contains("tnc_config_str"));
    }
}

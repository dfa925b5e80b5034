/*
 * Starts the content SDK end to end against a local stub server and waits for the video settings
 * listener to receive the fetched settings. When the test instance is created, its fields capture
 * each static value that the start overwrites: the default exception handler, the settings
 * manager, the host, the region code and both region callbacks. The @After method writes them back
 * and removes the listener, so later tests see the app's own setup. The test clears both init
 * flags and the manager instance before init, then blocks for up to ten seconds on a future that
 * the listener completes.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.common.AppContextHolder;
import app.init2.InitFlags;
import app.init2.InitHelper;
import app.settings.fetch.SettingsStore;
import app.settings.vod.VodSettingsListener;
import app.settings.vod.VodSettingsManager;
import lib.network.tnc.measure.core.config.RegionSettings;
import lib.network.tnc.measure.core.region.RegionConfig;
import stubs.server.LocalServer;

/** The content SDK's start sets its video part up, which fetches the video settings for the SDK's app id from the settings host. */
@RunWith(RobolectricTestRunner.class)
public class VodSettingsStartTest {
    /**
     * JUnit builds a new instance for each test, and field initializers run before the test body,
     * so these fields hold the values from before the start changes them.
     */
    private final Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
    private final VodSettingsManager manager = VodSettingsManager.instance;
    private final String host = SettingsStore.host;
    private final String regionCode = RegionSettings.regionCode;
    private final RegionConfig.Callback2 callback = RegionConfig.getInstance().callback;
    private final RegionConfig.Callback2 vodManager = RegionConfig.getInstance().vodManager;
    private final CompletableFuture<JSONObject> updated = new CompletableFuture<>();
    /**
     * The method reference completes the future with the first settings object it gets; a
     * CompletableFuture ignores later completions.
     */
    private final VodSettingsListener listener = updated::complete;

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(appHandler);
        VodSettingsManager.listeners.remove(listener);
        VodSettingsManager.instance = manager;
        SettingsStore.host = host;
        RegionSettings.regionCode = regionCode;
        RegionConfig.getInstance().callback = callback;
        RegionConfig.getInstance().vodManager = vodManager;
    }

    @Test
    public void sdkStartFetchesTheVideoSettings() throws Exception {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        LocalServer.start();
        // The init flags and the manager instance are cleared so that the start goes through its
        // set-up again rather than finding it done.
        InitHelper.initialized.set(false);
        InitFlags.initialized.set(false);
        VodSettingsManager.instance = null;
        VodSettingsManager.listeners.add(listener);

        DPSdk.init(RuntimeEnvironment.getApplication(), new DPSdkConfig.Builder()
                .partner("partner").secureKey("key").appId("5000").needInitAppLog(false).build());

        // the local server sets no video settings: the player keeps its defaults
        assertEquals(0, updated.get(10, TimeUnit.SECONDS).length());
        // The SDK's app id ends up as the region code and the host points at the local server,
        // which shows that the start wired the fetch to both.
        assertEquals("5000", RegionSettings.regionCode);
        assertTrue(SettingsStore.host.startsWith("http://127.0.0.1:"));
    }
}

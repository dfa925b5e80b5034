package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.config.remote.InfoStore;
import app.config.remote.PrefsCache;
import app.config.remote.PrefsWriter;
import app.config.remote.SafeControlConfig;
import app.settings.ReflectException;

import com.dn.dg.SafeSDK;
import com.dn.dg.data.SafeCtrParams;
import com.dn.dg.delegate.SafeDelegate;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.LocalServer;

/**
 * SafeSDK: init keeps the app's delegates and callback (its hand-off to a class looked up by a hidden name fails);
 * doCheck reuses a cached config younger than its interval and reports it, and without a cache it asks the server,
 * falling back to a default config (kept in memory, not cached) when the server has no answer.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeControlTest {

    @Test
    public void doCheckUsesTheCacheThenTheServerFallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<SafeCtrParams> results = new ArrayList<>();
        SafeDelegate delegate = new SafeDelegate(null, () -> "key", null, null);
        assertThrows(ReflectException.class, () -> SafeSDK.INSTANCE.init(app, delegate, results::add));

        SafeControlConfig cached = new SafeControlConfig("", "", new String[0], "", "", 3600L, false);
        SharedPreferences.Editor editor = PrefsCache.INSTANCE.getPrefsLazy().getValue().edit();
        new PrefsWriter(cached).invoke(editor);
        editor.commit();

        SafeSDK.INSTANCE.doCheck();
        assertEquals(3600L, InfoStore.configStore.oo000().getRequestInterval());
        assertEquals(1, results.size());

        PrefsCache.INSTANCE.getPrefsLazy().getValue().edit().clear().commit();
        LocalServer.start();
        SafeSDK.INSTANCE.doCheck();
        for (int i = 0; i < 100 && !InfoStore.configStore.oo000().enabled; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(InfoStore.configStore.oo000().enabled);
        assertEquals(0L, InfoStore.configStore.oo000().getRequestInterval());
        assertNull(PrefsCache.INSTANCE.load());
        assertEquals(2, results.size());
        assertNotNull(results.get(1));
    }
}

package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;

import app.common.AppContextHolder;
import app.init2.TokenHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/** The access token: requested with a signed, salted form POST and kept for later requests. */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {

    @Before
    public void setUp() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        LocalServer.start();
    }

    @Test
    public void requestTokenSavesTheServersTokenAndItsLifetime() throws Exception {
        TokenHelper helper = new TokenHelper();
        TokenHelper.instance = helper;
        long before = System.currentTimeMillis();
        helper.requestToken();
        for (int i = 0; i < 100 && TextUtils.isEmpty(helper.token); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(TextUtils.isEmpty(helper.token));
        assertEquals(helper.token, helper.store.prefs.getString("tk", null));
        // expires_in is 7200 seconds
        assertTrue(helper.tokenExpireTime >= before + 7_200_000L);
        assertEquals(1, helper.userType);
        // a fresh helper reads the saved token back
        assertEquals(helper.token, new TokenHelper().getToken());
    }
}

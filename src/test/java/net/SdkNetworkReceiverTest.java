/*
 * Resets the receiver's statics and the init flag, then runs DPInitProxy.init with app log
 * disabled. It adds a ReportListener, sends a CONNECTIVITY_ACTION broadcast and idles the main
 * looper. The listener must receive exactly one change, whose new type equals what
 * AppContextHolder reports for the app.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.common.AppContextHolder;
import app.init2.InitConfig;
import app.init2.InitFlags;
import app.sdk.content.core.activity.NetworkChangeReceiver;
import app.sdk.content.core.activity.ReportListener;

import com.bytedance.sdk.dp.DPInitProxy;
import com.bytedance.sdk.dp.DPSdkConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 8: the content SDK's init proxy (which its start calls) registers the network receiver; a connectivity
 * broadcast reaches the SDK's listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkNetworkReceiverTest {

    /**
     * Captured when JUnit builds the test instance, before the test body runs init.
     */
    private final Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();

    /** The SDK's start puts its own crash handler in front of the app's; later tests in this JVM expect the app's. */
    @After
    public void restoreCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(appHandler);
    }

    @Test
    public void connectivityBroadcastAfterTheSdkStartReachesItsListeners() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both context fields are set directly, so code reading either one sees the test
        // application.
        AppContextHolder.context = app;
        AppContextHolder.appContext = app;
        InitConfig.isInitAppLog = false;
        // Clearing the flag lets init run again even if an earlier test in this JVM already ran
        // it.
        InitFlags.initialized.set(false);
        // Resetting these statics keeps the outcome independent of broadcasts handled by earlier
        // tests.
        NetworkChangeReceiver.lastNetworkType = 0;
        NetworkChangeReceiver.initialEvent.set(true);
        DPInitProxy.init(app, new DPSdkConfig.Builder()
                .partner("partner").secureKey("key").appId("app").needInitAppLog(false).build());

        List<Integer> types = new ArrayList<>();
        ReportListener listener = new ReportListener() {
            @Override
            public void onNetworkChanged(int oldType, int newType) {
                // Only the new type is recorded; the old one takes no part in the assertion.
                types.add(newType);
            }
        };
        NetworkChangeReceiver.addListener(listener);
        // The listener is removed in finally, so it stays out of later tests even if sending
        // fails.
        try {
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            NetworkChangeReceiver.removeListener(listener);
        }
        // A singleton list asserts both that exactly one event arrived and that its type matches
        // the current network type.
        assertEquals(Collections.singletonList(AppContextHolder.getNetworkType(app)), types);
    }
}

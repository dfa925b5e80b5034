/*
 * Runs the app's start under Robolectric the way a new process would. A class-level setup puts the
 * SDK flags and launch stage back to their start values and stops the local server. Then
 * StartProgram.serverFirst brings the start up with the server first. The tests check four things:
 * what the Application's creation reports to that server, what the app holders and router hold,
 * and how SplashActivity routes. With no stored acceptance time the splash waits on the welcome
 * dialog, where agreeing goes on to MainActivity and refusing finishes it. With a stored time it
 * goes straight to MainActivity. The stores and statics live for the whole JVM, so each screen
 * test writes the acceptance time itself rather than depending on test order.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import app.base.component.AppHolder;
import app.base.component.priority.HourlyForecast;
import app.bridge.ActivityRouter;
import app.core.manager.CoreManager;
import app.core.manager.EventReporter;
import app.core.manager.SdkManagerHub;
import app.databinding.ListFragmentBinding;
import app.kinetic.init.KineticSdk;
import app.main.home.guide.welcome.WelcomeDialog;
import app.main2.MainActivity;
import app.repo.kv.lite.SpKvStore;
import app.splash4.SplashActivity;
import app.storage.MmkvStore;
import app.support.global.GlobalHandlers;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dn.cxs.dragonking.App;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** As a new process: the SDKs' create not yet run, and no server until the start brings it up. */
    @BeforeClass
    public static void startAsTheProgramDoes() throws java.io.IOException {
        // The server is stopped first so that the start below brings it up itself, as it would in
        // a new process.
        LocalServer.stop();
        // These static flags, together with the next two, go back to their not-yet-run values so
        // the SDK create and the launch reporting are not taken as already done.
        KineticSdk.Companion.getInstance().initialized.set(false);
        SdkManagerHub.applicationCreated = false;
        EventReporter.sLaunchStage = 0;
        // This must run after the resets, so the start sees the flags as a new process would.
        StartProgram.serverFirst();
    }

    /** What the Application's creation reports goes to the local server, which the start brought up before it. */
    @Test
    public void theApplicationsLaunchStagesReachTheLocalServer() throws InterruptedException {
        // Creation reports arrive asynchronously, so the next line polls rather than asserting at
        // once.
        RuntimeEnvironment.getApplication();
        // The loop polls up to 200 times 25 ms, about five seconds, and stops early once the event
        // is in; the assert below fails if it never arrived.
        for (int i = 0; i < 200 && !LocalServer.events().contains("sdk_application_create"); i++) Thread.sleep(25);
        assertTrue(LocalServer.events().contains("sdk_application_create"));
    }

    @Test
    public void appStartsThroughItsInitializer() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        // attachBaseContext built the component and loaded the callback list; onCreate set the handler.
        assertTrue(AppHolder.INSTANCE.getHasComponent());
        assertTrue(AppHolder.INSTANCE.getApp() instanceof App);
        assertNotNull(HourlyForecast.getInstance().getCallbacks());
        assertNotNull(GlobalHandlers.getHandler());
        // App.onCreate set up the router the screens look their pages up in (it throws when not set up).
        assertNotNull(ARouter.getInstance());
    }

    @Test
    public void firstStartShowsTheWelcomeDialogAndAgreeingGoesOnToTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.Companion.store().saveLong2(0L); // a first start: no acceptance time stored
        // setup() runs create, start and resume, so the splash's first decision is made inside
        // this call.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The paused main looper is advanced by six seconds of virtual time, past any delayed
        // step, so a missing start below means the splash is waiting, not slow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull("the start waits for the agreement", shadowOf(app).getNextStartedActivity());
        // The cast fails if a fragment other than the welcome dialog holds the "agreement" tag.
        WelcomeDialog dialog = (WelcomeDialog) splash.getSupportFragmentManager().findFragmentByTag("agreement");
        ListFragmentBinding binding = (ListFragmentBinding) dialog.getBinding();
        // The device line names this device's model.
        assertTrue(binding.titleView.getText().toString().endsWith(android.os.Build.MODEL));

        // This time is taken before the click, so any time stored by the click must be at or after
        // it.
        long before = System.currentTimeMillis();
        // every hidden key reads as "", so the start's next write under it may replace the time: read it as it is stored
        List<Object> stored = new ArrayList<>();
        // The listener records each value at the moment it is written, because a later write under
        // the same key may replace it before the asserts run.
        SharedPreferences.OnSharedPreferenceChangeListener heard = (prefs, key) -> stored.add(prefs.getAll().get(key));
        SpKvStore.INSTANCE.getPrefs().registerOnSharedPreferenceChangeListener(heard);
        binding.leftButton.performClick();
        // It is unregistered right after the click so later writes are not added to the list and
        // the listener does not outlive the test.
        SpKvStore.INSTANCE.getPrefs().unregisterOnSharedPreferenceChangeListener(heard);
        assertTrue(MmkvStore.Companion.store().readCachedLong() >= before);
        // At least one write made during the click must be a Long no earlier than before; for
        // example, before = 1000 and a stored 1003L passes.
        assertTrue(stored.stream().anyMatch(value -> value instanceof Long && (Long) value >= before));
        assertTrue(ActivityRouter.INSTANCE.isEnabled());
        assertTrue(CoreManager.instance().userAgreed);
        // This second idle lets the delayed move to the main screen run after the agreement.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // getNextStartedActivity takes the oldest started intent off the queue, so the first
        // activity started must be the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeingClosesTheLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.Companion.store().saveLong2(0L);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A plain idle, with no time advanced, is enough to show the dialog so it can be found
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        WelcomeDialog dialog = (WelcomeDialog) splash.getSupportFragmentManager().findFragmentByTag("agreement");
        ((ListFragmentBinding) dialog.getBinding()).rightButton.performClick();
        // The refusal button is clicked just before this; six virtual seconds then let any delayed
        // step finish before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(splash.isFinishing());
        // Nothing was started, so the refusal only finished the launcher.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void laterStartsGoOnToTheMainScreenWithItsPager() {
        Application app = RuntimeEnvironment.getApplication();
        // Any nonzero current time counts as an earlier acceptance, unlike the 0 written for a
        // first start.
        MmkvStore.Companion.store().saveLong2(System.currentTimeMillis()); // accepted at an earlier start
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog is already absent right after setup, so the choice to skip it is made during
        // creation.
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("agreement"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is replayed to build the main screen as the system would launch it,
        // so its pager and tabs are checked on a real create.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(main.getViewPager());
        assertNotNull(main.getTabLayout());
    }
}

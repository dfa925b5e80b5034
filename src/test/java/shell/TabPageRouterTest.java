/*
 * Drives FragmentRouter.navigate() for an sdk tab and watches the result with an RxJava
 * TestObserver. Each test starts from a fresh activity, an empty session, all three ReportGate
 * switches off and no page builder in FragmentCache.cache. The tests then close the dba gate,
 * supply a builder, leave it null, or store a session whose message config names another sdk type.
 * A builder that counts its calls shows whether the router reached it.
 */
package shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.config.AdConfig;
import app.ads.config.ConfigTabs;
import app.config.online.ConfigPayload;
import app.config.online.SessionManager;
import app.debug.cache.ReportGate;
import app.fragment2.FragmentCache;
import app.fragment2.FragmentRouter;
import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.TestObserver;

/** A web or sdk tab asks FragmentRouter for its page: the gates the online config closes stop it, else the plug-in's page builder makes it. */
@RunWith(RobolectricTestRunner.class)
public class TabPageRouterTest {
    private FragmentActivity activity;

    @Before
    public void reset() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Idling after storing delivers the empty session before any router reads it.
        SessionManager.INSTANCE.storeSession(new ConfigPayload());
        shadowOf(Looper.getMainLooper()).idle();
        ReportGate.INSTANCE.setDbaEnabled(false);
        ReportGate.INSTANCE.setFeatureEnabled(false);
        ReportGate.INSTANCE.setBlockedProcess(false);
        FragmentCache.cache = null;
    }

    @After
    public void clear() {
        ReportGate.INSTANCE.setDbaEnabled(false);
        // The dba gate and the builder are static, so they are reset after each test as well as
        // before.
        FragmentCache.cache = null;
    }

    @Test
    public void closedGateEndsTheLoadAndIsCounted() {
        ReportGate.INSTANCE.setDbaEnabled(true);
        // The count under (0, 13) is read first, so the test checks a single increment rather than
        // a total.
        int before = ReportGate.reported(0, 13);
        AtomicInteger built = new AtomicInteger();
        FragmentCache.cache = (kind, options) -> {
            built.incrementAndGet();
            return new Fragment();
        };

        TestObserver<Fragment> observer = new FragmentRouter(new ConfigTabs.SdkConfigItem(), activity, true, false, false, false).navigate().test();

        // The closed gate ends the stream with IllegalStateException before the builder is called,
        // as the zero count below confirms.
        observer.assertError(IllegalStateException.class);
        assertEquals(before + 1, ReportGate.reported(0, 13));
        assertEquals(0, built.get());
    }

    @Test
    public void openGatesBuildThePageThroughThePluginsBuilder() {
        Fragment page = new Fragment();
        AtomicInteger kind = new AtomicInteger(-1);
        boolean[] autoPlay = new boolean[1];
        FragmentCache.cache = (k, options) -> {
            kind.set(k);
            autoPlay[0] = options.getAutoPlay();
            return page;
        };

        TestObserver<Fragment> observer = new FragmentRouter(new ConfigTabs.SdkConfigItem(), activity, true, false, false, false).navigate().test();

        observer.assertValue(page);
        assertEquals(1, kind.get());
        assertEquals(true, autoPlay[0]);
    }

    @Test
    public void withoutABuilderThePageFails() {
        // The builder stays null from the reset, and the first two flags are swapped from the
        // other tests.
        TestObserver<Fragment> observer = new FragmentRouter(new ConfigTabs.SdkConfigItem(), activity, false, true, false, false).navigate().test();

        observer.assertError(IllegalStateException.class);
    }

    @Test
    public void aTabOfAnUnsupportedTypeGetsNoPage() {
        ConfigPayload payload = new ConfigPayload();
        AdConfig msgConfig = new AdConfig();
        msgConfig.setSdkType("other");
        payload.setMsgConfig(msgConfig);
        SessionManager.INSTANCE.storeSession(payload);
        shadowOf(Looper.getMainLooper()).idle();
        AtomicInteger built = new AtomicInteger();
        FragmentCache.cache = (k, options) -> {
            built.incrementAndGet();
            return new Fragment();
        };
        // A tab of type "video" is built from JSON while the session's message config names sdk
        // type "other".
        ConfigTabs.SdkConfigItem item = new Gson().fromJson("{\"type\":\"video\"}", ConfigTabs.SdkConfigItem.class);
        FragmentRouter router = new FragmentRouter(item, activity, true, false, false, false);

        // Observable.defer calls navigate() at subscription, so anything it throws reaches the
        // observer instead of the test; only the absence of values is checked.
        TestObserver<Fragment> observer = Observable.defer(router::navigate).test();

        observer.assertNoValues();
        assertEquals(0, built.get());
    }
}

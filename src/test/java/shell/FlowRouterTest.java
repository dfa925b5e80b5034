/*
 * Covers FlowRouter, which maps a RouteRule to a PageFactory, and loadFragment, which builds the
 * page and hands it on. load runs the suspending loadFragment to completion on the test thread.
 * The tests pin three outcomes. A known key puts an AdCloseDialogFragment in the ExpiringCache. An
 * empty rule name gives a PopupSceneFactory whose page carries scene id 25. An unknown name gives
 * no factory and an AdsException with code 14.
 */
package shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ad.flow.closedialog.AdCloseDialogFragment;
import app.ads.config.RemoteConfig;
import app.ads.popup.Constants;
import app.base.cache.ExpiringCache;
import app.flow.route.FlowRouter;
import app.flow.route.PageFactory;
import app.popup.scene.PopupSceneArgs;
import app.popup.scene.PopupSceneFactory;
import app.ads.popup.SessionRefresher;
import androidx.fragment.app.Fragment;
import com.tz.gg.zz.popup.ui.PopupScenesFragment;
import app.fragment.load.FragmentLoaderKt;
import app.lifecycle.config.LaunchBuilder;
import com.tz.gg.pipe.AdsException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Job: a flow's route rule picks its page factory, and loading it opens the page in the container activity. */
@RunWith(RobolectricTestRunner.class)
public class FlowRouterTest {

    /**
     * runBlocking passes its continuation to loadFragment and blocks until the load finishes. It
     * rethrows whatever the load throws, such as the AdsException caught below.
     */
    private static void load(RemoteConfig.RouteRule rule) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> FragmentLoaderKt.loadFragment(rule, cont));
    }

    @Test
    public void adDialogRouteHandsTheCloseAdPageToTheContainer() throws InterruptedException {
        load(new RemoteConfig.RouteRule(Constants.Keys.primaryKey, null, false));

        // LaunchBuilder hands the page to the container activity through the cache.
        assertTrue(ExpiringCache.getInstance().get(LaunchBuilder.KEY_FRAGMENT) instanceof AdCloseDialogFragment);
    }

    @Test
    public void hiddenRouteNamesGiveThePopupScenePage() {
        RemoteConfig.RouteRule rule = new RemoteConfig.RouteRule("", null, false);
        PageFactory factory = FlowRouter.INSTANCE.route(new FlowRouter.FlowRequest(rule, "flow", "", false));
        assertTrue(factory instanceof PopupSceneFactory);
        // The factory builds the page from the rule plus a SessionRefresher for that rule. The
        // scene id is read back from the fragment's arguments bundle.
        Fragment page = factory.createFragment(rule, new SessionRefresher(rule));
        assertTrue(page instanceof PopupScenesFragment);
        PopupSceneArgs args = page.getArguments().getParcelable(PopupScenesFragment.KEY_SCENE_ARGS);
        assertEquals(25, args.getSceneId());
    }

    @Test
    public void unknownRouteHasNoPageAndFailsTheLoad() throws InterruptedException {
        RemoteConfig.RouteRule rule = new RemoteConfig.RouteRule("no-such-route", null, false);
        // route returns null for a name it does not know, and load turns that into an AdsException
        // instead of returning normally.
        assertNull(FlowRouter.INSTANCE.route(new FlowRouter.FlowRequest(rule, "flow", "", false)));
        try {
            load(rule);
            // Reaching this line means load returned normally. AssertionError is not an
            // AdsException, so the catch below lets it through and the test fails.
            throw new AssertionError("an unknown route must fail");
        } catch (AdsException e) {
            assertEquals(14, e.getCode());
        }
    }
}

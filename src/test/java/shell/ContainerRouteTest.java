/*
 * Opens FragmentContainerActivity and TitleContainerActivity through their ARouter routes, each
 * given a page route that matches nothing. Each started intent is then built into a real activity.
 * Each activity should already be finishing, because no page was found. The titled one also
 * reports R.id.zo4 as its container id and shows setTitle's text on its binding's toolbar.
 */
package shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.container.TitleContainerActivity;
import container.page.activity.FragmentContainerActivity;
import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Container activities: opened by their route, they host the routed page the extras name, or close when none is found. */
@RunWith(RobolectricTestRunner.class)
public class ContainerRouteTest {

    @Test
    public void containerOpensByRouteAndClosesWhenThePageHasNoRoute() {
        Application app = RuntimeEnvironment.getApplication();
        // The extra's key is one of the code's hidden strings, read the same way by both sides.
        ARouter.getInstance().build("/open/activity/container").withString("", "/nowhere/page").navigation(app);
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the shadow application and built by hand.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), started.getComponent().getClassName());
        // setup() drives the activity from creation to resume, so any finish caused by the failed
        // page lookup has happened before the assert.
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, started).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void titledContainerShowsItsToolbarAndClosesWhenThePageHasNoRoute() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/open/activity/container_title").withString("", "/nowhere/page").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TitleContainerActivity.class.getName(), started.getComponent().getClassName());
        TitleContainerActivity activity = Robolectric.buildActivity(TitleContainerActivity.class, started).setup().get();
        assertEquals(R.id.zo4, activity.getContainerId());
        // finish() only marks the activity, so its binding and toolbar are still there to read
        // even though it is finishing.
        activity.setTitle("Forecast");
        assertEquals("Forecast", activity.binding.toolbarBinding.toolbar.getTitle().toString());
        assertTrue(activity.isFinishing());
    }
}

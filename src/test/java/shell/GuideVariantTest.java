/*
 * Checks GuideDelayAction. Once the target is laid out, it shows a guide through the
 * GuideController it is given. That guide closes on its own after five more seconds of main-looper
 * time, with no dismiss call from the test.
 */
package shell;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.guide.ui.GuideController;
import app.guide.ui.GuideDelayAction;
import com.mc.cpyr.guide.Guide;

/** The guide variant: once the target is laid out it shows a guide that dismisses itself after five seconds. */
@RunWith(RobolectricTestRunner.class)
public class GuideVariantTest {

    @Test
    public void delayedGuideShowsThenDismissesItself() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View target = new View(activity);
        activity.setContentView(target, new ViewGroup.LayoutParams(200, 100));
        // Idling lets the target be laid out before the action is invoked.
        shadowOf(Looper.getMainLooper()).idle();
        GuideController controller = new ViewModelProvider(activity).get(GuideController.class);

        // The same controller passed to the action is where the shown Guide is read back from.
        new GuideDelayAction(controller, target, activity).invoke();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Guide guide = controller.getGuide();
        assertNotNull(guide);
        assertTrue(guide.isShowing());

        // The guide was already showing within the first 200 ms. The next five seconds of looper
        // time run its delayed dismiss.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(guide.isShowing());
    }
}

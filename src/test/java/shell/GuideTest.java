/*
 * Checks GuideController's gate together with ShowGuideAction. The guide is not allowed while the
 * stored ConfigPayload has no msgConfig, and it is allowed once one with sdkType "other" is set.
 * Showing the guide adds views to the activity's decor view, and dismiss takes them away again.
 * The controller comes from a ViewModelProvider on the activity and is passed to the action, which
 * leaves the shown Guide on the controller.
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

import app.ads.config.AdConfig;
import app.config.online.ConfigPayload;
import app.config.online.SessionManager;
import app.guide.ui.GuideController;
import app.guide.ui.ShowGuideAction;
import com.mc.cpyr.guide.Guide;

/** Job 10: the online msgConfig allows the guide; shown, it covers the screen around the target until dismissed. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void guideIsAllowedByTheConfigAndShowsOverTheTarget() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View target = new View(activity);
        // The target gets a fixed 200 by 100 size, and the looper is idled so it has been laid out
        // before the guide is shown over it.
        activity.setContentView(target, new ViewGroup.LayoutParams(200, 100));
        shadowOf(Looper.getMainLooper()).idle();

        GuideController controller = new ViewModelProvider(activity).get(GuideController.class);
        ConfigPayload payload = new ConfigPayload();
        SessionManager.storeSession(payload);
        assertFalse("no msgConfig, no guide", controller.isGuideAllowed());
        AdConfig msgConfig = new AdConfig();
        msgConfig.setSdkType("other");
        // msgConfig is set on the payload after it was stored, and isGuideAllowed is asked again
        // to see the change.
        payload.setMsgConfig(msgConfig);
        assertTrue(controller.isGuideAllowed());

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's child count before showing is the baseline. Showing must raise it, and
        // dismiss must bring it back to exactly this number.
        int before = decor.getChildCount();
        new ShowGuideAction(controller, target, activity).invoke();
        // 200 ms of main-looper time lets the show that the action queued run before the guide is
        // read from the controller.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Guide guide = controller.getGuide();
        assertNotNull(guide);
        assertTrue(guide.isShowing());
        assertTrue(decor.getChildCount() > before);

        guide.dismiss();
        assertFalse(guide.isShowing());
        assertTrue(decor.getChildCount() == before);
    }
}

/*
 * Opens the splash-ad page with popup-scene arguments that Gson turns into an intent extra. It
 * checks that the page starts its job and is finishing once six seconds of main-looper time pass
 * with no ad shown.
 */
package shell;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.popup.scene.PopupSceneArgs;
import app.crash.util.CrashUtils;
import app.splash2.SplashActivity;
import com.google.gson.Gson;

/** The scene's splash-ad page asks for its step's ad; with no ad to show, the page ends. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdPageTest {

    @Test
    public void pageEndsWhenNoAdShows() {
        PopupSceneArgs args = new PopupSceneArgs(25, false);
        args.setStepAd1("splash");
        // The extra's key comes from CrashUtils.xorDecodeString rather than a literal, and the
        // arguments go in as a JSON string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra(CrashUtils.xorDecodeString(new byte[0], 163), new Gson().toJson(args));
        SplashActivity page = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        assertNotNull(page.getJob());
        // Advances the main looper by six seconds so the page's delayed steps run before finishing
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(page.isFinishing());
    }
}

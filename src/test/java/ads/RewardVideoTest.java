/*
 * Runs AdLoader.showAd against a stub Resolver installed in the SessionLogger singleton. The stub
 * records the requested unit id and answers at once with REWARD, then CLOSE. The test checks that
 * the caller's status callback hears both in that order and that the loading dialog has left the
 * fragment manager. The @After hook clears the singleton, so the stub stays installed for one test
 * only.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ad.listener.Resolver;
import app.ad.listener.SessionLogger;
import app.ad.model.AdResult;
import app.ad.model.slot.AdRequest;
import app.ad.show.AdLoader;
import app.ads.view.host.ViewHost;
import app.ads.view.host.ViewHostCallback;
import app.data.resource.ResultCallback;
import com.vellafen.api.biz.ad.entity.ad.AdStatus;
import kotlin.Unit;
import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Reward video: showAd opens the loading dialog, which asks the facade for the ad and reports its states back. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    /** A loader as the program installs one, whose ad plays to its reward and then ends. */
    static final class RewardingLoader implements Resolver {
        /**
         * Unit ids in the order requestAd received them; the test expects exactly one, the id
         * passed to showAd.
         */
        final List<String> requested = new ArrayList<>();

        @Override public boolean contains(String type) { return true; }

        @Override public ViewHostCallback requestAd(AdRequest item, ViewHost host, ResultCallback<AdResult<AdRequest>> callback) {
            requested.add(item.getAdUnitId());
            // Both results are delivered synchronously inside requestAd, REWARD first, which fixes
            // the order the test asserts.
            callback.accept(new AdResult<>(item, AdStatus.REWARD, ""));
            callback.accept(new AdResult<>(item, AdStatus.CLOSE, ""));
            return null;
        }

        @Override public boolean register(String type, ResultCallback<AdResult<AdRequest>> callback) { return true; }

        @Override public boolean accept2(boolean flag) { return flag; }
    }

    @After
    public void uninstall() {
        // SessionLogger's instance is shared by every test in the JVM; leaving the stub in place
        // would make later tests load ads through it.
        SessionLogger.Companion.getInstance().value = null;
    }

    @Test
    public void rewardReachesTheCallerAndTheLoadingDialogCloses() {
        // ThemedActivity is used instead of a plain activity so the dialog is shown under the ad
        // dialog theme.
        AppCompatActivity host = Robolectric.buildActivity(ThemedActivity.class).setup().get();
        RewardingLoader loader = new RewardingLoader();
        SessionLogger.Companion.getInstance().value = loader;
        FragmentManager manager = host.getSupportFragmentManager();
        List<AdStatus> heard = new ArrayList<>();

        AdLoader.INSTANCE.showAd("reward_video", manager, status -> {
            heard.add(status);
            return Unit.INSTANCE;
        });
        // Drains the main looper so the work showAd queued there, such as showing and dismissing
        // the dialog, has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("reward_video"), loader.requested);
        assertEquals(Arrays.asList(AdStatus.REWARD, AdStatus.CLOSE), heard);
        // the loading dialog is gone once the ad has ended
        assertEquals(0, manager.getFragments().size());
    }

    /** An app-compat screen to show the dialog on. */
    public static class ThemedActivity extends AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            // The theme is set before super.onCreate because the activity builds its window from
            // the theme that is current at that point.
            setTheme(R.style.AdDialogTheme);
            super.onCreate(savedInstanceState);
        }
    }
}

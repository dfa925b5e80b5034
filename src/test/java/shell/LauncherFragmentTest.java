/*
 * Checks that LauncherFragment, added while no ad config is available, reports -3 through its
 * observer's result stream within six seconds of main-looper time. The test swaps an error
 * Resource into the shared Registry2 handlers value. It puts the earlier value back in finally, so
 * later tests see what was there before.
 */
package shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.ad.listener.Registry2;
import app.ad.model.slot.SlotList;
import app.data.resource.Resource;
import app.startup.lifecycle.callback.LauncherFragment;

import com.dn.vi.app.scaffold.BtnInterfaceObserver;

import io.reactivex.rxjava3.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 1: the launcher's splash-ad page waits for the ad config and gives up (-3) within 5 s when none is served. */
@RunWith(RobolectricTestRunner.class)
public class LauncherFragmentTest {

    @Test
    public void givesUpWithoutAnAdConfig() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LauncherFragment fragment = new LauncherFragment();
        // The result observable is created and subscribed before the fragment is added, so the
        // first value the fragment emits is captured.
        BtnInterfaceObserver observer = LauncherFragment.getObserver(fragment);
        observer.setResultObservable(observer.new ResultObservable());
        TestObserver<Integer> results = new TestObserver<>();
        observer.getResultObservable().subscribe(results);

        // no ad config was served (an earlier test of this JVM may have left one)
        Resource<SlotList> before = Registry2.holder.INSTANCE.get().handlers.getValue();
        Registry2.holder.INSTANCE.get().handlers.setValue(Resource.Companion.<SlotList>error("no ad config"));
        try {
            // commitNow attaches the fragment synchronously, which starts its wait. Idling six
            // seconds then runs past the five seconds it waits for an ad config.
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        } finally {
            Registry2.holder.INSTANCE.get().handlers.setValue(before);
        }

        // Only the first emitted value is checked.
        assertEquals(Integer.valueOf(-3), results.values().get(0));
    }
}

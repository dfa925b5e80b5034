/*
 * Tests the big wheel widget through a helper that builds it with a listener recording each reset
 * and selection event as text. One test clicks the spin button on a wheel with no spins and on one
 * with a single spin, and follows the events over simulated main-looper time. The other binds two
 * stage rows, clicks the first row's claim button and checks both the Span it was given and the
 * position sent to the position listener. Both tests rely on the static network flag, which the
 * helper sets before each wheel is built.
 */
package rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;

import app.config.model2.CacheConfig.Span;

import com.mc.cpyr.module_lottery.mvvm.view.LotteryType;
import com.mc.cpyr.module_lottery.mvvm.view.widgets.LotteryView;

import lottery.ui.listener.LotteryTypeListener;
import lottery.ui.listener.PositionListener;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 1: the big wheel spins on a click while spins are left, and its stage rewards are claimed from their row. */
@RunWith(RobolectricTestRunner.class)
public class LotteryWheelTest {

    /**
     * Events go into the caller's list as "reset TYPE" or "selected TYPE", so a test can check
     * both their order and that both name the same type.
     */
    private static LotteryView listenedWheel(List<String> events) {
        // the network flag another test's probe may have cleared: a fresh start finds it set
        app.work.UpdateWorkScheduler.enabled = true;
        LotteryView wheel = new LotteryView(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat));
        wheel.setLotteryAnimListener(new LotteryTypeListener() {
            @Override
            public void onTypeSelected(LotteryType type) {
                events.add("selected " + type);
            }

            @Override
            public void onTypeReset(LotteryType type) {
                events.add("reset " + type);
            }
        });
        return wheel;
    }

    @Test
    public void spinsOnClickOnlyWhileSpinsAreLeft() {
        List<String> events = new ArrayList<>();
        LotteryView empty = listenedWheel(events);
        empty.findViewById(R.id.wj9).performClick();
        // The same two seconds let the one-spin wheel below finish its spin, so getting no events
        // here after that wait shows that no spin started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("no spins left: no spin", events.isEmpty());
        assertNotNull("no spins left: a toast says so", ShadowToast.getLatestToast());

        // The events list is shared with the empty wheel but is still empty, so the indexes below
        // start at 0.
        LotteryView wheel = listenedWheel(events);
        wheel.setLotteryNum(1);
        wheel.findViewById(R.id.wj9).performClick();
        assertEquals(View.GONE, wheel.binding.hintView.getVisibility());
        // Right after the click only the reset event has arrived; the selection comes once the
        // looper runs.
        assertEquals(1, events.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, events.size());
        // The type is cut from the reset event, so "reset X" gives X, and the selection must then
        // read "selected X".
        String type = events.get(0).substring("reset ".length());
        assertEquals("selected " + type, events.get(1));
        assertEquals(View.VISIBLE, wheel.binding.lottieView.getVisibility());
    }

    @Test
    public void claimingAStageRewardDisablesItsRowAndReportsIt() {
        LotteryView wheel = listenedWheel(new ArrayList<>());
        List<Integer> claimed = new ArrayList<>();
        wheel.setItemAdapterOnClickListener(new PositionListener() {
            @Override
            public void onPositionSelected(int position) {
                claimed.add(position);
            }
        });
        // first starts enabled and second does not; after the click first's flag must be cleared,
        // which shows the wheel changes the very Span object it was handed.
        Span first = new Span(3, 1, 3, true);
        Span second = new Span(1, 2, 5, false);
        wheel.setStageItemData(Arrays.asList(first, second));
        // Measured and laid out so the RecyclerView inside the wheel creates its two rows.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 1080, 1920);
        RecyclerView rows = wheel.binding.recyclerView;
        assertEquals(2, rows.getChildCount());

        rows.getChildAt(0).findViewById(R.id.cp7).performClick();
        assertFalse(first.getEnabled());
        assertEquals(Arrays.asList(0), claimed);
    }
}

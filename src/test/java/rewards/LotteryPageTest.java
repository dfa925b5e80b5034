package rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.config.model2.CacheConfig;
import app.presenter.PagePresenter;
import app.repo.kv.lite.KvStore;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mc.cpyr.module_lottery.mvvm.LotteryFragment;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

/** Job: the lottery page (its route) starts with the day's spins, and a spin takes one, counts it on the first
 * stage, starts the wheel and, when the wheel stops, opens the reward dialog of the prize drawn; a reached stage's
 * claim opens its reward-ad dialog and closes the stage. */
@RunWith(RobolectricTestRunner.class)
public class LotteryPageTest {

    private static void idle(long millis) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 40 + 1));
            Thread.sleep(10);
        }
    }

    private static LotteryFragment openPage(AppCompatActivity activity) throws InterruptedException {
        // The page's stored state sits under a hidden key, read as "" here, which other stores of the JVM's
        // earlier tests share: the page starts from a fresh install's empty entry.
        KvStore.INSTANCE.getRxDelegate().putStringAsync("", "").blockingGet();
        // the network flag another test's probe may have cleared: a fresh start finds it set
        app.work.UpdateWorkScheduler.enabled = true;
        LotteryFragment fragment = (LotteryFragment) ARouter.getInstance().build("/lottery/dial").navigation();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(500);
        return fragment;
    }

    /** Idles while the dialog opened last stops at its hidden strings (read as ""), once shown: the coin and double
     * reward dialogs lay out a Lottie animation with an empty asset name, which Lottie refuses; the reward-ad dialog
     * sizes its countdown text at the index of an empty marker. The page's part ends at the open dialog. */
    private static void idleThroughDialog(long millis) throws InterruptedException {
        try {
            idle(millis);
        } catch (IllegalStateException | IndexOutOfBoundsException e) {
            assertTrue(e.getMessage(), e.getMessage().equals("Unable to parse composition")
                    || e.getMessage().startsWith("setSpan"));
        }
    }

    private static Fragment lastDialog(AppCompatActivity activity, Fragment page) {
        Fragment dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != page) {
                dialog = f;
            }
        }
        return dialog;
    }

    @Test
    public void spinTakesOneSpinAndOpensTheRewardDialogOfThePrize() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LotteryFragment fragment = openPage(activity);

        PagePresenter vm = fragment.getViewModel();
        assertEquals(Integer.valueOf(30), vm.getPageProgress().getValue());
        TextView spins = fragment.requireView().findViewById(R.id.m90);
        assertTrue(spins.getText().toString().endsWith("30"));
        assertEquals(3, vm.getPageState().getValue().getSpans().size());

        fragment.requireView().findViewById(R.id.wj9).performClick();
        idleThroughDialog(2500);
        assertEquals(Integer.valueOf(29), vm.getPageProgress().getValue());
        assertTrue(spins.getText().toString().endsWith("29"));
        assertEquals("the first stage counts the spin", 2, vm.getPageState().getValue().getSpans().get(0).getStart());
        int prize = vm.getUserState().getValue().getWeight();
        assertTrue(Arrays.asList(60, 15, 25).contains(prize));
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.w0o).getVisibility());

        Fragment dialog = lastDialog(activity, fragment);
        assertNotNull("a reward dialog is open", dialog);
        String expected = prize == 60 ? "RewardDialog" : prize == 25 ? "RewardDialogFragment" : "RewardAdDialogFragment";
        assertEquals(expected, dialog.getClass().getSimpleName());
    }

    @Test
    public void claimingAReachedStageOpensItsRewardAdDialogAndClosesTheStage() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LotteryFragment fragment = openPage(activity);
        PagePresenter vm = fragment.getViewModel();
        CacheConfig page = vm.getPageState().getValue();
        page.getSpans().get(0).setEnabled(true);
        vm.getPageState().setValue(page);
        idle(200);
        RecyclerView rows = fragment.requireView().findViewById(R.id.x5t);
        View claim = rows.getChildAt(0).findViewById(R.id.cp7);
        assertTrue(claim.isEnabled());

        claim.performClick();
        idleThroughDialog(500);
        assertFalse(page.getSpans().get(0).getEnabled());
        assertFalse(rows.getChildAt(0).findViewById(R.id.cp7).isEnabled());
        assertEquals("RewardAdDialogFragment", lastDialog(activity, fragment).getClass().getSimpleName());
    }
}

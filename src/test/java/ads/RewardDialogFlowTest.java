/*
 * Drives a phrase round's reward from start to finish on a Robolectric FragmentActivity. A
 * gift-bag RewardDialogHelper shows a CountdownDialogFragment, and the test taps the dialog's
 * close button. The helper's callback must then report the amount once, and the dialog must leave
 * the fragment manager. The main looper is idled after the show and again after the click so the
 * queued fragment transactions run.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.phrase.repository.RewardDialogHelper;
import app.reward.dialog.CountdownDialogFragment;
import com.mc.cpyr.lib_common.dialog.GameAwardType;

/** A phrase round's reward: the helper opens the reward dialog through its controller, and closing it hands the reward on. */
@RunWith(RobolectricTestRunner.class)
public class RewardDialogFlowTest {

    @Test
    public void aGiftBagRoundOpensTheCountdownDialogAndItsCloseReportsTheReward() {
        // The network flag is shared by the whole run (the connectivity probe of other tests sets it): online here.
        app.work.UpdateWorkScheduler.enabled = true;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Float> rewarded = new ArrayList<>();
        // Only onRewardSelected is recorded; onAwardGranted is left empty because the assertions
        // look at the amount alone.
        RewardDialogHelper helper = new RewardDialogHelper();
        helper.setAwardType(GameAwardType.GIFTBAG);
        helper.setCallback(new RewardDialogHelper.RewardCallback() {
            @Override public void onRewardSelected(float amount) { rewarded.add(amount); }
            @Override public void onAwardGranted(float oldProgress, int grantCount, GameAwardType awardType) { }
        });

        helper.showRewardDialog(5f, host);
        // The dialog is added through a fragment transaction, so the main looper must run before
        // the fragment manager lists it.
        shadowOf(Looper.getMainLooper()).idle();

        CountdownDialogFragment dialog = null;
        // Scans every fragment because the dialog is found by type, not by tag; if several match,
        // the last one listed wins.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof CountdownDialogFragment) dialog = (CountdownDialogFragment) f;
        }
        assertNotNull("the reward dialog is shown", dialog);
        dialog.getBinding2().closeButton.performClick();
        // Lets the dismissal and the reward hand-off run; without it the list would still be empty
        // and the dialog still attached.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, rewarded.size());
        assertEquals(5f, rewarded.get(0), 0f);
        assertFalse(host.getSupportFragmentManager().getFragments().contains(dialog));
    }
}

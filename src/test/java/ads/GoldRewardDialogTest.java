/*
 * Shows GoldRewardFragment with an amount of 12 in a fresh activity. The first test checks, after
 * idling the main looper, that the dialog is attached, shows the amount as "+12.0", has its
 * countdown ring bound, and leaves the fragment manager when its action button is clicked. The
 * second test waits for the countdown alone to remove it. Both tests first set the shared
 * UpdateWorkScheduler.enabled flag to true.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.reward.dialog.GoldRewardFragment;
import app.ui.binding.generated.GoldPanelBinding;

/** The gold reward dialog (scratch-card reward): shows the amount won, counts down on its ring and closes on its button. */
@RunWith(RobolectricTestRunner.class)
public class GoldRewardDialogTest {

    @Test
    public void showsTheAmountAndClosesOnItsButton() {
        // The network flag is shared by the whole run: online here, so the dialog may show.
        app.work.UpdateWorkScheduler.enabled = true;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // 12f is shown with one decimal place, so the subtitle reads "+12.0".
        GoldRewardFragment dialog = GoldRewardFragment.Companion.newInstance(12f);

        dialog.show(host.getSupportFragmentManager(), "gold");
        // show commits its transaction asynchronously; idling the main looper runs that commit, so
        // the fragment is found below.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("the dialog is shown", host.getSupportFragmentManager().getFragments().contains(dialog));
        GoldPanelBinding binding = (GoldPanelBinding) dialog.getBinding();
        assertNotNull(binding);
        assertEquals("+12.0", binding.subtitleView.getText().toString());
        assertNotNull("the countdown ring is bound", binding.circleProgressbar);

        binding.actionButton.performClick();
        // Dismissal also goes through a posted transaction, so the looper is idled again.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(host.getSupportFragmentManager().getFragments().contains(dialog));
    }

    @Test
    public void closesItselfWhenTheCountdownEnds() throws Exception {
        app.work.UpdateWorkScheduler.enabled = true;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GoldRewardFragment dialog = GoldRewardFragment.Companion.newInstance(12f);
        dialog.show(host.getSupportFragmentManager(), "gold");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the dialog is shown", host.getSupportFragmentManager().getFragments().contains(dialog));

        // The countdown ticks once a second on the clock of the Rx schedulers.
        for (int i = 0; i < 70 && host.getSupportFragmentManager().getFragments().contains(dialog); i++) {
            // Sleeping in real time lets the Rx ticks advance, and each idle then runs whatever
            // they posted to the main looper. The loop stops as soon as the dialog is gone, after
            // at most 70 rounds of 100 ms.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(host.getSupportFragmentManager().getFragments().contains(dialog));
    }
}

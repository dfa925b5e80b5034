/*
 * Opens the privacy setting activity with personal recommendations at 1, unchecks its switch and
 * idles the main looper so the confirmation dialog appears. One test clicks settle; the other
 * clicks cancel and expects the switch checked again and the setting still 1.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import app.common.AppContextHolder;
import app.feed.config.FeedManager;
import app.privacy.dialog.PrivacyDialog;
import com.bytedance.sdk.dp.core.privacy.DPPrivacySettingActivity;
import net.ksandroidtyb.fgfctsspeed.cmx.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Turning personal recommendations off asks first: settle stores 0, cancel turns the switch back on. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySwitchTest {
    /**
     * Shared setup for both tests: registers the application context, then forces the setting to
     * 1, so unchecking the switch is a change from on to off.
     */
    private DPPrivacySettingActivity open() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        FeedManager.getInstance().setPersonalRec(1);
        DPPrivacySettingActivity activity = Robolectric.buildActivity(DPPrivacySettingActivity.class).setup().get();
        activity.switchButton.setChecked(false);
        // Idling the main looper runs what the checked-change posted, so the dialog exists before
        // the test looks for it.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void settleTurnsRecommendationsOff() {
        open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog returns the most recently shown dialog, so this proves unchecking opened
        // the privacy dialog and not another one.
        assertTrue(dialog instanceof PrivacyDialog);
        dialog.findViewById(R.id.ttdp_tv_settle).performClick();
        assertEquals(0, FeedManager.getInstance().config.personalRec);
    }

    @Test
    public void cancelPutsTheSwitchBack() {
        DPPrivacySettingActivity activity = open();
        // The dialog type is not rechecked here; the settle test covers it.
        ShadowDialog.getLatestDialog().findViewById(R.id.ttdp_tv_cancel).performClick();
        assertTrue(activity.switchButton.isChecked());
        assertEquals(1, FeedManager.getInstance().config.personalRec);
    }
}

/*
 * Shows the text-scale dialog, moves its seek bar and reads the global TextScaleConfig, whose
 * scale follows the bar, before the play button confirms and removes the dialog.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.loadmore.textscale.TextScaleConfig;
import app.seekbar.dialog.GuideTourFragment;
import app.ui.binding.PlayerControlsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextScaleDialogTest {

    @Test
    public void theThreeStepSeekBarSetsTheGlobalTextScaleAndConfirmCloses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        GuideTourFragment dialog = new GuideTourFragment();
        dialog.show2(manager, "text_scale");
        shadowOf(Looper.getMainLooper()).idle();

        TextScaleConfig config = TextScaleConfig.getInstance();
        PlayerControlsBinding panel = GuideTourFragment.getBinding(dialog);
        // A maximum of 2 gives three levels, 0 to 2, and the bar starts at the config's current
        // level.
        assertEquals(2, panel.volumeSeekBar.getMax());
        assertEquals(config.getScaleLevel(), panel.volumeSeekBar.getProgress());

        panel.volumeSeekBar.setProgress(2);
        // Level 2 maps to scale 1.3 and selects the bottom layout; level 0 maps to 1.0 and selects
        // the controls layout.
        assertEquals(1.3f, config.getScale().getValue(), 0.001f);
        assertTrue(panel.bottomLayout.isSelected());
        assertFalse(panel.controlsLayout.isSelected());

        panel.volumeSeekBar.setProgress(0);
        assertEquals(1.0f, config.getScale().getValue(), 0.001f);
        assertTrue(panel.controlsLayout.isSelected());

        panel.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmed level is the last one set, 0, and the fragment tagged "text_scale" is
        // gone.
        assertEquals(0, config.getScaleLevel());
        assertNull(manager.findFragmentByTag("text_scale"));
    }
}

/*
 * Builds the activity through its full start, clicks the view with this id, and checks that the
 * screen is finishing after the click but not before it.
 */
package ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ui.CloseOnTapActivity;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloseOnTapActivityTest {

    @Test
    public void aTapAnywhereClosesTheScreen() {
        CloseOnTapActivity activity = Robolectric.buildActivity(CloseOnTapActivity.class).setup().get();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.fct).performClick();

        assertTrue(activity.isFinishing());
    }
}

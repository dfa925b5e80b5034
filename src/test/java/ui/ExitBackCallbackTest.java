/*
 * Sends two back presses through the main activity's dispatcher. The first only shows the toast
 * and leaves the activity open; the second one finishes the activity.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.main2.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Exit: the main screen's back press asks again first; a second one within two seconds closes it. */
@RunWith(RobolectricTestRunner.class)
public class ExitBackCallbackTest {

    @Test
    public void theFirstBackPressAsksAgainAndASecondOneWithinTwoSecondsCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());

        // The Robolectric clock is not advanced between the two presses, so this one falls inside
        // the two-second window.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

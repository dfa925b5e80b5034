package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.base.component.StateSafeActivity;
import app.ui.launch.ExitBackCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExitBackCallbackTest {

    public static class Host extends StateSafeActivity {
        @Override
        public void initViews() {
            getOnBackPressedDispatcher().addCallback(this, new ExitBackCallback(this));
        }
    }

    @Test
    public void theFirstBackPressAsksAgainAndASecondOneWithinTwoSecondsCloses() {
        Host activity = Robolectric.buildActivity(Host.class).setup().get();

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

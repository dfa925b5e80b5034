package rewards;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mc.cpyr.lib_common.widgets.suspense.SuspenseMoneyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5: a floating money bubble bobs up and down and reports a tap, as a red one, to its listener. */
@RunWith(RobolectricTestRunner.class)
public class SuspenseMoneyTest {

    @Test
    public void bubbleFloatsAndReportsItsTap() {
        SuspenseMoneyView view = new SuspenseMoneyView(RuntimeEnvironment.getApplication());
        assertTrue(view.getTranslationYAnim().isStarted());

        final View[] tapped = new View[1];
        final boolean[] red = new boolean[1];
        view.setListener((v, money, positionTag, isRed) -> {
            tapped[0] = v;
            red[0] = isRed;
        });
        view.performClick();
        assertSame(view, tapped[0]);
        assertTrue(red[0]);
    }
}

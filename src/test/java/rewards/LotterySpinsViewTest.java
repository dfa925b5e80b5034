/*
 * Checks the spins panel widget in a Robolectric run by driving its setters and its own switch,
 * then reading back the count text and the values passed to the switch listener.
 */
package rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SwitchCompat;

import com.mc.cpyr.module_lottery.mvvm.view.widgets.ResidueDegreeView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job 1: the wheel's spins panel shows the spins left and the auto-spin switch, and reports the switch. */
@RunWith(RobolectricTestRunner.class)
public class LotterySpinsViewTest {

    @Test
    public void showsSpinsLeftAndReportsTheAutoSpinSwitch() {
        ResidueDegreeView view = new ResidueDegreeView(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat));
        SwitchCompat autoSwitch = view.findViewById(R.id.vvg);
        TextView spins = view.findViewById(R.id.m90);
        // Without attributes the panel starts with 50 spins and auto-spin on.
        assertTrue(spins.getText().toString().endsWith("50"));
        assertTrue(autoSwitch.isChecked());

        view.setAutoNum(7);
        // Each count check uses endsWith, so any text the view puts before the number is ignored;
        // after setAutoNum(7) the text must end in 7.
        assertTrue(spins.getText().toString().endsWith("7"));
        view.setAutoNum(-1);
        assertTrue("a negative count leaves the last one shown", spins.getText().toString().endsWith("7"));

        List<Boolean> reported = new ArrayList<>();
        // The listener is set after the count checks, so it records only the two switch changes
        // below, in order: the click turns auto-spin off (false), then setAutoLottery(true) turns
        // it back on (true).
        view.setSwitchListener((CompoundButton button, boolean isChecked) -> reported.add(isChecked));
        autoSwitch.performClick();
        assertFalse(autoSwitch.isChecked());
        view.setAutoLottery(true);
        assertEquals(2, reported.size());
        assertFalse(reported.get(0));
        assertTrue(reported.get(1));
    }
}

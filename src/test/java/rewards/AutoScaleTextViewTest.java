/*
 * Checks that the auto-scaling view keeps a 30 px size for a three-letter text given 2000 px of
 * width.
 */
package rewards;

import static org.junit.Assert.assertEquals;

import android.util.TypedValue;

import com.mc.cpyr.guide.view.AutoScaleTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The auto-scaling text view fits its text to the width it is given. */
@RunWith(RobolectricTestRunner.class)
public class AutoScaleTextViewTest {

    @Test
    public void aTextThatFitsKeepsItsSize() {
        AutoScaleTextView view = new AutoScaleTextView(RuntimeEnvironment.getApplication());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30f);
        view.setText("abc");

        // Called directly rather than through layout, so the fit runs once for 2000 by 60; the
        // 0.01 tolerance absorbs float rounding.
        view.onSizeChanged(2000, 60, 0, 0);

        assertEquals(30f, view.getTextSize(), 0.01f);
    }
}

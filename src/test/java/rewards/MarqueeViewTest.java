/*
 * Tests the marquee's line views: getItemView turns a plain string into its text, a LabelSource
 * into its label, and any other object (here an Integer) into empty text. One line is then added
 * and tapped to check the position it reports.
 */
package rewards;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.core.lib.common.widgets.marquee.LabelSource;

import com.mc.cpyr.lib_common.widgets.marqueeview.MarqueeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job 5: the reward marquee makes a line for each message (text or a labelled item) and reports a tapped line. */
@RunWith(RobolectricTestRunner.class)
public class MarqueeViewTest {

    @Test
    public void linesShowTheMessageAndReportTaps() {
        MarqueeView<Object> marquee = new MarqueeView<>(RuntimeEnvironment.getApplication());
        TextView text = marquee.getItemView("User 138****0000 withdrew 0.3");
        assertEquals("User 138****0000 withdrew 0.3", text.getText().toString());
        LabelSource labelled = () -> "gift bag";
        assertEquals("gift bag", marquee.getItemView(labelled).getText().toString());
        assertEquals("", marquee.getItemView(42).getText().toString());

        // Only this one child is added, so its tap must report position 0, its index in the
        // marquee.
        marquee.addView(text);
        List<Integer> taps = new ArrayList<>();
        marquee.setOnItemClickListener((position, view) -> taps.add(position));
        text.performClick();
        assertEquals(1, taps.size());
        assertEquals(Integer.valueOf(0), taps.get(0));
    }
}

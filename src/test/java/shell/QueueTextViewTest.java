/*
 * Builds the three-text row from a hand-made attribute set and checks that its first and third
 * child TextViews show the texts given by the first and third attributes.
 */
package shell;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;
import android.widget.TextView;

import com.vellafen.baselib.view.textView.QueueTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** The three-text row shows the texts its layout attributes give, first to third. */
@RunWith(RobolectricTestRunner.class)
public class QueueTextViewTest {

    @Test
    public void showsTheTextsOfItsAttributes() {
        // Only the first and third text attributes are set, so the middle child's text is not
        // checked.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.qtv_firstText, "Today")
                .addAttribute(R.attr.qtv_thirdText, "Sunny")
                .build();
        QueueTextView row = new QueueTextView(RuntimeEnvironment.getApplication(), attrs);
        assertEquals("Today", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("Sunny", ((TextView) row.getChildAt(2)).getText().toString());
    }
}

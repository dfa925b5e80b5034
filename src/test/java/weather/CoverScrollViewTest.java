/*
 * Checks that the home page's scroll view reports a mode change to its listener when scrolled to
 * cover and again when scrolled back to the top.
 */
package weather;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import app.scroll.listener.ScrollListener;
import com.dn.cxs.dragonking.weather.widget.CoverScrollView;
import com.dn.cxs.dragonking.weather.widget.ScrollMode;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the home page's scroll view tells the header when the news feed covers the weather, and when it is back at the top. */
@RunWith(RobolectricTestRunner.class)
public class CoverScrollViewTest {
    @Test
    public void coverAndTopChangeTheScrollMode() {
        CoverScrollView view = new CoverScrollView(RuntimeEnvironment.getApplication());
        // The scroll view gets a single layout child that holds the content.
        LinearLayout content = new LinearLayout(RuntimeEnvironment.getApplication());
        content.addView(new FrameLayout(RuntimeEnvironment.getApplication()));
        view.addView(content);
        List<ScrollMode> modes = new ArrayList<>();
        // Only mode changes are recorded; scroll offsets are ignored.
        view.setOnScrollEventListener(new ScrollListener() {
            @Override
            public void onScrolled(int dx, int dy) {
            }

            @Override
            public void onScrollModeChanged(ScrollMode state) {
                modes.add(state);
            }
        });

        view.scrollToCover();
        view.scrollToTop();

        // Exactly two entries, in call order, show one report per call, COVER then DEFAULT, with
        // no repeats.
        assertEquals(2, modes.size());
        assertEquals(ScrollMode.COVER, modes.get(0));
        assertEquals(ScrollMode.DEFAULT, modes.get(1));
    }
}

/*
 * Tests FlipViewPager's automatic page turn. pages builds an adapter of plain TextViews, and each
 * test attaches the pager to an activity, idles the main looper, then advances the looper's clock
 * by the pager's autoPlayInterval and checks that the current item moved on by exactly one.
 */
package lock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.tz.gg.zz.cardscreen.flipviewpager.FlipViewPager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlipViewPagerTest {
    /**
     * instantiateItem returns the page view itself, so isViewFromObject can compare by identity
     * and destroyItem can cast the object back to a View.
     */
    private static PagerAdapter pages(int count) {
        return new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setText("page " + position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        };
    }

    @Test
    public void flipsToTheNextPageOnItsOwn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlipViewPager pager = new FlipViewPager(activity, null);
        pager.setAdapter(pages(3));
        activity.setContentView(pager);
        // Runs the layout and attach work posted to the main looper so the pager starts on page 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());

        // Moving the clock forward by exactly one autoPlayInterval must trigger one flip and no
        // more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pager.autoPlayInterval));

        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void autoFlipGoesOnPastTheAttachedPages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlipViewPager pager = new FlipViewPager(activity, null);
        pager.setAdapter(pages(8));
        activity.setContentView(pager);
        // Jumps straight to page 6 of 8 with no smooth scroll.
        pager.setCurrentItem(6, false);
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pager.autoPlayInterval));

        // One interval later the pager is on page 7, the last page.
        assertEquals(7, pager.getCurrentItem());
    }
}

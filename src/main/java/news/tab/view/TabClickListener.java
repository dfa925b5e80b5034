/*
 * Click listener that switches a ViewPager to the fixed page index captured at construction.
 */
package news.tab.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.dp.core.bunews.tab.NewsPagerSlidingTab;

public class TabClickListener implements View.OnClickListener {

    public final ViewPager viewPager;
    public final int position;

    public TabClickListener(NewsPagerSlidingTab.o00O0oOo_2 owner, ViewPager viewPager, int position) {
        this.viewPager = viewPager;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Runs on each click; ViewPager clamps a position outside the adapter's range.
        viewPager.setCurrentItem(position);
    }

}

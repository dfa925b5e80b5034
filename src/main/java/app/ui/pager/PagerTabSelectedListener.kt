/*
 * Keeps a ViewPager2 in step with a TabLayout by moving the pager to the selected tab's position;
 * unselect and reselect do nothing.
 */
package app.ui.pager

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/**
 * 配合[TabLayout]使用
 */
class PagerTabSelectedListener(@JvmField var viewPager: ViewPager2) : TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab is TabLayout.Tab) {
            viewPager.currentItem = tab.position
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

}

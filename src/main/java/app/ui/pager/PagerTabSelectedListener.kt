package app.ui.pager

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/**
 * 配合[TabLayout]使用
 */
class PagerTabSelectedListener(@JvmField var viewPager: ViewPager2) : TabLayout.oo000 {

    override fun OOO0(tab: TabLayout.oO0OOOo?) {

    }

    override fun oO0OOOo0(tab: TabLayout.oO0OOOo?) {
        if (tab is TabLayout.oO0OOOo) {
            viewPager.currentItem = tab.oo000
        }
    }

    override fun oo0O0o0O(tab: TabLayout.oO0OOOo?) {

    }

}

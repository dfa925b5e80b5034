package app.tabs.ui

import androidx.viewpager.widget.ViewPager
import app.tabs.item.TabItem
import com.google.android.material.tabs.TabLayout

interface TabContainer {
    val viewPager: ViewPager
    val tabLayout: TabLayout

    val tabItems: List<TabItem>

    fun reset()

    fun setTabItem(position: Int, item: TabItem?)
}

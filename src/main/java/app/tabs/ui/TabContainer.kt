/*
 * Exposes a tab screen's ViewPager, TabLayout and tab items, and takes a finished-loading callback
 * and per-position tab updates.
 */
package app.tabs.ui

import androidx.viewpager.widget.ViewPager
import app.tabs.item.TabItem
import com.google.android.material.tabs.TabLayout

interface TabContainer {
    fun getViewPager(): ViewPager
    fun getTabLayout(): TabLayout

    fun getTabItems(): List<TabItem>?

    fun onLoadTabsFinish()

    fun setTabItem(position: Int, item: TabItem?)
}

package ui.pager.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.tabs.item.TabItem

/**
 * The pages of the main screen's pager: one tab item, with its fragment, per page.
 */
class PageAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var pages: List<TabItem> = emptyList()
        private set

    val tabHost get() = pages

    fun update(items: List<TabItem>) {
        pages = items
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = pages[position].fragment!!

    override fun getCount(): Int = pages.size

    override fun getPageTitle(position: Int): CharSequence = pages[position].getTitle()
}

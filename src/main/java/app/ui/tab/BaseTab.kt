package app.ui.tab

import androidx.fragment.app.Fragment
import app.tabs.item.TabItem
import o0O0oO0O.OOO0.OOO0.oO0OOOo0.o0OoOO00_2

class BaseTab : TabItem() {

    override fun getType(): Int = 500

    override fun getPosition(): Int = 0

    override fun getTitle(): String = ""

    override fun createFragment(): Fragment? = null

    // No page: TabsManager drops a tab that yields no fragment.
    override fun getFragmentHolder(): o0OoOO00_2<Fragment>? = null
}

package app.ui.tab

import androidx.fragment.app.Fragment
import app.tabs.item.TabItem
import io.reactivex.rxjava3.core.Observable

class AlternateTab : TabItem() {

    override fun getType(): Int = 200

    override fun getPosition(): Int = 0

    override fun getTitle(): String = ""

    override fun createFragment(): Fragment? = null

    // No page: TabsManager drops a tab that yields no fragment.
    override fun getFragmentHolder(): Observable<Fragment>? = null
}

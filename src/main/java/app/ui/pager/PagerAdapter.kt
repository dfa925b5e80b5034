package app.ui.pager

import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ads.config.AdConfig
import app.base.component.ContextHolder

class PagerAdapter(
    fm: o0OoOO00.oo0O0oOO.oo0O0o0O.oOO0O00O_2,
    lifecycle: Lifecycle,
    val items: List<FeedVideoHolder>,
    val baseComponent: ContextHolder,
    val appContainer: AdConfig,
    val scanConfig: Boolean
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = items.size
}

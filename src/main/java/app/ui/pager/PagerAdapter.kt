package app.ui.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ads.config.AdConfig
import app.base.component.ContextHolder

class PagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    val items: List<FeedVideoHolder>,
    val baseComponent: ContextHolder,
    val appContainer: AdConfig,
    val scanConfig: Boolean
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = items.size

    /** The message list of the tab's channel, its feed source and presenter handed in before it is created. */
    override fun createFragment(position: Int): Fragment = ListFragment().also {
        val presenter = NewsPresenter()
        it.viewModelFactory = ListFragment.ViewModelFactory(PageDataSource(items[position].code), presenter, baseComponent)
        it.viewModel = presenter
    }
}

/*
 * Hosts a tabbed pager of news pages. initData reads a tab key and a tab type from the arguments,
 * stores them on an activity-scoped view model, looks up a loader for that key in ConfigStore and
 * starts it, then calls loadData. The tab list comes back through viewModel.tabs to TabsObserver,
 * and TabPagerAdapter builds one NewsSingleFragment for each entry in its fragments list. The
 * loader's onResume and onDestroy follow this fragment's resume and view destruction.
 */
package app.home.tabs

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.base.mvvm.binding.BindingFragment
import app.logging2.LogHelper
import app.model.parcel.NameValuePair
import app.strings.concat.StringConcat
import app.strings.decode.StringDecoder
import app.ui.binding2.FragmentHomeBinding
import app.ui.page.ConfigStore
import app.ui.page.PageTag
import com.google.android.material.tabs.TabLayout
import net.ksandroidtyb.fgfctsspeed.cmx.R
import app.crash.util.o00O0O0o
import androidx.fragment.app.FragmentStatePagerAdapter
import app.news.single.NewsSingleFragment

class HomeTabsFragment : BindingFragment<FragmentHomeBinding, MultiNewsViewModel>() {

    /**
     * Built on first use with childFragmentManager, so the pages are nested children of this
     * fragment.
     */
    val pagerAdapter by lazy { TabPagerAdapter(childFragmentManager) }

    override fun createViewModel(): MultiNewsViewModel {
        // Scoped to the activity, so tabKey, tabType and loader are shared by every fragment there
        // that asks for this view model.
        return ViewModelProvider(requireActivity(), ViewModelFactory()).get(MultiNewsViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.dun

    override fun initData() {
        // 获取Tabs值
        val tabs = arguments?.getString(StringDecoder.decode(byteArrayOf(), 127), "") ?: ""
        // A missing argument gives an empty key, never null.
        viewModel.tabKey=tabs

        // Falls back to 0 when there are no arguments.
        val tabType = arguments?.getInt(StringDecoder.decode(byteArrayOf(), 96)) ?: 0
        val logTag = o00O0O0o.oOoo0oO0(byteArrayOf(), 118)
        val builder = StringBuilder()
        StringConcat.appendDecoded(byteArrayOf(), 190, builder, tabs)
        LogHelper.log(PageTag, logTag, builder.append(StringDecoder.decode(byteArrayOf(), 143)).append(tabType).toString())
        // 保存tab信息
        viewModel.tabType=tabType

        // The entry may be null, and every later loader call uses ?., so a missing entry skips
        // them.
        viewModel.loader=ConfigStore.instance.getEntry(tabs)
        viewModel.loader?.onCreate()

        // Runs last, so loadTab already sees tabKey, tabType and loader.
        loadData()
    }

    override fun initObserver() {
        viewModel.tabs.observe(viewLifecycleOwner,TabsObserver(this))
    }

    override fun initView() {
        // Tab选中时同步切换ViewPager页面
        val tabLayout = binding.tabLayout
        val pagerSyncListener = TabPagerSyncListener(binding.viewPager)
        tabLayout.addOnTabSelectedListener(pagerSyncListener)

        // 关联TabLayout和ViewPager（自动同步数据变化）
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // 事件监听
        binding.errorLayout.reloadView.setOnClickListener(ReloadClickListener(this))
    }

    class TabPagerSyncListener(private val pager: ViewPager) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab is ignored and the page stays where it is.
            tab ?: return
            pager.currentItem = tab.position
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    /**
     * Flag 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is resumed.
     */
    class TabPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, 1) {

        /**
         * Stays null until tabs arrive, and getCount then reports 0 pages.
         */
        @JvmField var fragments: List<NameValuePair>?=null

        override fun getItem(position: Int) = NewsSingleFragment.newInstance(fragments?.get(position))

        override fun getCount(): Int = fragments?.size ?:0
    }

    fun loadData() {
        // 异步加载数据
        LogHelper.log(PageTag, o00O0O0o.oOoo0oO0(byteArrayOf(), 230), StringDecoder.decode(byteArrayOf(), 87) + this)
        // Shows progress and hides the reload button before the request starts.
        binding.loadingProgress.visibility = View.VISIBLE
        binding.errorLayout.reloadView.visibility = View.GONE
        viewModel.loadTab()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the loader with the view, matching the onCreate call in initData.
        viewModel.loader?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        viewModel.loader?.onResume()
    }

    companion object {
        /**
         * Runs once, when the class is first loaded.
         */
        init {
            StringDecoder.decode(byteArrayOf(), 73)
            o00O0O0o.oOoo0oO0(byteArrayOf(), 154)
            StringDecoder.decode(byteArrayOf(), 132)
        }
    }
}

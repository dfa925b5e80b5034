/*
 * Shows a news list for one category in a swipe-refresh layout, backed by a HotNewsViewModel.
 * initData reads a cursor and category from the fragment arguments and stores them, with the
 * matching ConfigStore entry, in the view model. It may then preload an ad and starts the first
 * load. initObserver sends the two LiveData streams to observer classes that take this fragment.
 * The lazy adapter reads cursor and newsState from the view model, so it should first be accessed
 * only after initData has set them.
 */
package app.hot.input.listener

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.mvvm2.BaseViewModel
import app.base.mvvm.binding.BindingFragment
import app.ad.listener.AdLoader
import app.ui.page.ConfigStore
import app.storage2.ThemeColorResolver
import app.ui.binding2.EmptyRefreshBinding
import app.ads.feed.AdInstance
import app.crypto.decode.Base64Decoder
import app.crash.util.CrashUtils
import app.loadmore.adapter.LoadMoreAdapter
import lib.widget.decoration.DividerDecoration

class ListFragment : BindingFragment<EmptyRefreshBinding, BaseViewModel>() {

    /**
     * Being lazy, the adapter hands AdInstance the cursor and newsState the view model holds at
     * first access, not later values; getViewModel2 returns this same instance.
     */
    val adapter by lazy {
        LoadMoreAdapter().apply {
            AdInstance.registerBinders(requireActivity(), this, (viewModel as HotNewsViewModel).cursor)
            AdInstance.register(requireActivity(), this, (viewModel as HotNewsViewModel).newsState)
        }
    }

    companion object {
        init {
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 168)
            CrashUtils.xorDecodeString(byteArrayOf(), 251)
        }
    }

    override fun getLayoutId(): Int = net.ksandroidtyb.fgfctsspeed.cmx.R.layout.b9u

    override fun createViewModel(): BaseViewModel =
        ViewModelProvider(viewModelStore, HotNewsViewModelFactory()).get(HotNewsViewModel::class.java)

    override fun initData() {
        // Missing arguments or a missing key give an empty string rather than null, so cursor and
        // category are never null below.
        val cursor = arguments?.getString(CrashUtils.xorDecodeString(byteArrayOf(), 130), "") ?: ""
        val category = arguments?.getString(CrashUtils.xorDecodeString(byteArrayOf(), 172), "") ?: ""
        (binding as EmptyRefreshBinding).titleText.text = category
        (binding as EmptyRefreshBinding).refreshLayout.isRefreshing = true
        (viewModel as HotNewsViewModel).apply {
            this.cursor = cursor
            this.category = category
            newsState = ConfigStore.instance.getEntry(cursor)
            // The ad is preloaded only when AdLoader does not already contain that entry, so
            // reopening the list does not request it again.
            if (AdLoader.getInstance().contains(CrashUtils.xorDecodeString(byteArrayOf(), 174)).not()) {
                AdLoader.getInstance().preloadAd(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 13))
            }
            // The spinner was switched on just above, so it shows while this first load from the
            // start runs; refreshData makes the same call.
            loadHotNews(true)
        }
    }

    override fun initObserver() {
        (viewModel as HotNewsViewModel).newsLiveData.observe(viewLifecycleOwner, ListResultObserver(this))
        (viewModel as HotNewsViewModel).moreNewsLiveData.observe(viewLifecycleOwner, LoadMoreObserver(this))
    }

    override fun initView() {
        activity?.window?.also {
            it.statusBarColor = Color.TRANSPARENT
            it.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            // The display-cutout mode needs API 28 or later, hence the check; the attributes are
            // assigned back because the window applies changes only on that assignment.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                var lp = it.attributes
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                it.attributes = lp
            }
        }
        (binding as EmptyRefreshBinding).emptyState.emptyView.visibility = View.GONE
        (binding as EmptyRefreshBinding).iconView.setOnClickListener(CloseFragmentClickListener(this))
        (binding as EmptyRefreshBinding).refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), ThemeColorResolver.resolvePrimaryColor(requireContext())))
        (binding as EmptyRefreshBinding).recyclerView.layoutManager = LinearLayoutManager(requireContext())
        (binding as EmptyRefreshBinding).recyclerView.addItemDecoration(DividerDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        (binding as EmptyRefreshBinding).refreshLayout.setOnRefreshListener(RefreshListener(this))
        (binding as EmptyRefreshBinding).refreshLayout.setOnLoadListener(DialogDismissListener(this))
        (binding as EmptyRefreshBinding).emptyState.emptyView.setOnClickListener(OnRetryClickListener(this))
    }

    /**
     * 刷新数据
     */
    fun refreshData() {
        (viewModel as HotNewsViewModel).newsState?.onSessionStart()
        (binding as EmptyRefreshBinding).emptyState.emptyView.visibility = View.GONE
        (binding as EmptyRefreshBinding).refreshLayout.also {
            // The refresh spinner starts only when no load-more is running, so the two indicators
            // never show at once.
            if (it.isLoading.not()) {
                it.isRefreshing = true
            }
        }
        (viewModel as HotNewsViewModel).loadHotNews(true)
    }

    /**
     * Returns the lazy adapter, creating and registering it on the first call.
     */
    fun getViewModel2(): LoadMoreAdapter = adapter
}

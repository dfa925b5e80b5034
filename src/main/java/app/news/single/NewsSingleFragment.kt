/*
 * Shows one news list with pull-to-refresh and load-more. newInstance stores an optional item in
 * the arguments, and initData reads it back and passes its value to NewsSingleViewModel.loadNews.
 * That fragment-scoped view model feeds two LiveData streams, which ResultObserver and
 * PagingObserver handle. An activity-scoped MultiNewsViewModel supplies the tab key and loader
 * that the list adapter and refreshData use.
 */
package app.news.single

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import lib.widget.decoration.DividerDecoration
import app.base.mvvm.binding.BindingFragment
import app.base.mvvm2.BaseViewModel
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.home.tabs.MultiNewsViewModel
import app.ads.feed.AdInstance
import app.home.tabs.ViewModelFactory
import app.model.parcel.NameValuePair
import app.ui.binding2.EmptyRefreshBinding
import app.ad.listener.AdLoader
import app.ui.page.ConfigStore
import app.loadmore.adapter.LoadMoreAdapter
import app.storage2.ThemeColorResolver

class NewsSingleFragment : BindingFragment<EmptyRefreshBinding, BaseViewModel>() {

    companion object {
        init {
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 53)
        }

        /**
         * When newsItem is null nothing is stored, so initData leaves newsItem null and loadNews
         * receives a null value.
         */
        fun newInstance(newsItem: NameValuePair?): NewsSingleFragment {
            val args = Bundle()
            newsItem?.let { args.putParcelable(CrashUtils.xorDecodeString(byteArrayOf(), 38), it) }
            return NewsSingleFragment().apply {
                arguments = args
            }
        }
    }

    var newsItem: NameValuePair? = null

    /**
     * Scoped to the activity, so every fragment in that activity gets the same MultiNewsViewModel
     * instance; requireActivity throws if this is read before the fragment is attached.
     */
    val viewModel3 by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory())
            .get(MultiNewsViewModel::class.java)
    }

    /**
     * Built on the first getListViewModel call; the ad binders and loader are registered once per
     * fragment instance.
     */
    private val listViewModelLazy by lazy {
        LoadMoreAdapter().apply {
            AdInstance.registerBinders(requireActivity(), this, viewModel3.tabKey)
            AdInstance.register(requireActivity(), this, viewModel3.loader)
        }
    }

    /**
     * Scoped to this fragment, and later methods cast viewModel to NewsSingleViewModel, so this
     * must keep returning that type.
     */
    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this, SingleViewModelFactory())
            .get(NewsSingleViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return net.ksandroidtyb.fgfctsspeed.cmx.R.layout.szc
    }

    override fun initData() {
        newsItem = arguments?.getParcelable<NameValuePair>(CrashUtils.xorDecodeString(byteArrayOf(), 2))

        // The spinner is shown before the first load starts, with no user gesture behind it.
        binding.refreshLayout.setRefreshing(true)
        val currentViewModel: NewsSingleViewModel = viewModel as NewsSingleViewModel
        currentViewModel.loadNews(true, newsItem?.value)

        // An ad is preloaded only when the config flag is off and AdLoader does not already hold
        // it, which avoids a duplicate preload.
        if (!ConfigStore.instance.enabled) {
            if (!AdLoader.getInstance().contains(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 232))) {
                AdLoader.getInstance().preloadAd(CrashUtils.xorDecodeString(byteArrayOf(), 141))
            }
        }
    }

    override fun initObserver() {
        (viewModel as NewsSingleViewModel).newsEvents.observe(viewLifecycleOwner, ResultObserver(this))
        (viewModel as NewsSingleViewModel).newsUpdates.observe(viewLifecycleOwner, PagingObserver(this))
    }

    override fun initView() {
        binding.emptyState.emptyView.visibility = View.GONE
        binding.refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), ThemeColorResolver.resolvePrimaryColor(requireContext()))
        )
        binding.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        binding.recyclerView.addItemDecoration(DividerDecoration(requireContext(), 1))
        binding.refreshLayout.setOnRefreshListener(RefreshListener(this))
        binding.refreshLayout.setOnLoadListener(ErrorCallback(this))
        binding.emptyState.emptyView.setOnClickListener(RetryClickListener(this))
    }

    fun refreshData() {
        val loader = viewModel3.loader
        loader?.onSessionStart()

        binding.emptyState.emptyView.visibility = View.GONE
        val currentIsLoading = binding.refreshLayout.isLoading
        // The refresh spinner is skipped while a load-more is running, so the two indicators never
        // show together.
        if (!currentIsLoading) {
            binding.refreshLayout.setRefreshing(true)
        }

        val currentViewModel: NewsSingleViewModel = viewModel as NewsSingleViewModel
        currentViewModel.loadNews(true, newsItem?.value)
    }

    fun getListViewModel(): LoadMoreAdapter {
        return listViewModelLazy
    }

}

package app.ui.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ad.binding.key.NamedRef
import app.ad.status.ui.AdStatusAdapter
import app.base.component.ActivityContext
import app.base.component.BaseBindingFragment
import app.base.component.ContextHolder
import app.weather.base.core.ui.adapter.ItemListAdapter
import app.cache.util.ThemeUtils
import app.di.core.internal.check.Requirements
import app.debug.cache.AppBootstrap
import app.feed.adapter.CardAdapter
import app.feed.adapter.CardAdapter2
import app.feed.adapter.GridAdapter
import app.feed.adapter.ItemAdapter
import app.feed.adapter.ItemAdapter2
import app.feed.adapter.ItemTypeResolver
import app.feed.adapter.ViewTypeSelector
import app.binding.layout.RecyclerRefreshBinding
import app.ad.cpu.router.AdRouter
import app.news.feed.ui.stats.PageStats
import dagger.internal.DoubleCheck
import io.reactivex.rxjava3.kotlin.subscribeBy
import o00O0oOo.o0OoOO00.OOO0.O000O0
import o00O0oOo.o0OoOO00.OOO0.OOO0
import o00O0oOo.o0OoOO00.OOO0.oO0Oo0Oo
import o00O0oOo.o0OoOO00.OOO0.oo0O0o0O
import o00O0oOo.o0OoOO00.OOO0.oooO0o0O
import app.crash.util.o00O0O0o
import o0OoOO00.oo000OoO.oO0OOOo0.o0OoOO00_2

class ListFragment : BaseBindingFragment(), ItemClickListener {

    companion object {
        init {
            o00O0O0o.oOoo0oO0(byteArrayOf(), 203)
        }
    }

    private lateinit var viewModel: ListLogging.Logger
    lateinit var viewModelFactory: ViewModelFactory
    var clickListener: ItemClickListener? = null

    val sharedViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PageSyncer::class.java)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewDataBinding {
        return RecyclerRefreshBinding.inflate(inflater, container, false)
    }

    override fun onItemClick(item: TabItem, view: View) {
        viewModel.stop()
        val listener = clickListener
        if (listener != null) {
            try {
                listener.onItemClick(item, view)
                return
            } catch (ignored: Exception) {
            }
        }
        AdRouter.route(requireActivity(), item)
    }

    fun getViewModel(): ListLogging.Logger {
        return viewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::viewModel.isInitialized) {
            val meta = ItemMeta("", ActivityContext(requireActivity()))
            Requirements.checkRequirement(meta, ItemMeta::class.java)
            // Wire the providers by hand; each one is memoized.
            val sourceProvider = DoubleCheck.provider(StringWrapperProvider(SourceStringProvider(meta)))
            val loggerProvider = DoubleCheck.provider(
                LoggerProvider(EmptyState(), LogConfigFactory.InstanceHolder.INSTANCE)
            )
            viewModelFactory = DoubleCheck.provider(
                ViewModelFactoryProvider(sourceProvider, loggerProvider, BundleProvider(meta))
            ).get()
            viewModel = loggerProvider.get()
            val tracker = PageStats.tracker()
            val bytes = byteArrayOf()
            for (i in bytes.size - 1 downTo 1) {
                bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
            }
            bytes[0] = (175.toByte().toInt() xor bytes[0].toInt()).toByte()
            tracker.track(String(bytes, Charsets.UTF_8))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val api = FeedApi
        val pl = api.pendingLists
        val pendingCount = synchronized(pl) { pl.size }
        // Prefetch another list while fewer than five are queued.
        if (pendingCount < 5) {
            val b = AppBootstrap
            api.apiService.fetch(
                b.lsn.toString(), b.appVersion, api.sessionSecret, api.sessionToken, b.appId
            ).map(ListExtractor).subscribeBy(onError = ErrorLogger, onSuccess = BinderLoader)
        }
        viewModel.info("")
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        val tracker = PageStats.tracker()
        val bytes = byteArrayOf()
        for (i in bytes.size - 1 downTo 1) {
            bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
        }
        bytes[0] = (70.toByte().toInt() xor bytes[0].toInt()).toByte()
        tracker.track(String(bytes, Charsets.UTF_8))
        val adapter = ItemListAdapter()
        val binding = binding as RecyclerRefreshBinding
        binding.refreshLayout.setOnRefreshListener(RefreshListener(this))
        binding.refreshLayout.setColorSchemeColors(ThemeUtils.getPrimaryColor(binding.refreshLayout.context))
        val clickListener = FeedItemClickListener(this)
        val statusListener = AdStatusConsumer(this)
        adapter.oO0OOOo(NamedRef::class, AdStatusAdapter(this, statusListener))
        val selector = ViewTypeSelector()
        val itemClass = TabItem::class.java
        adapter.O000O0(itemClass)
        val itemDelegates = arrayOf<oo0O0o0O<TabItem, *>>(
            CardAdapter2(clickListener),
            GridAdapter(clickListener),
            CardAdapter(clickListener),
            ItemAdapter2(clickListener),
            ItemAdapter(clickListener)
        )
        val delegateLinker = OOO0(O000O0(oO0Oo0Oo(ItemTypeResolver(selector))), itemDelegates, null)
        for (id in itemDelegates.indices) {
            val itemType = oooO0o0O(itemClass, itemDelegates[id], delegateLinker)
            adapter.o00O0oOo().oo0O0o0O(itemType)
            itemType.oO0OOOo0.`set_adapter$multitype`(adapter)
        }
        binding.itemList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.itemList.adapter = adapter
        val decoration = o0OoOO00_2(requireContext(), 1)
        decoration.oo000(SpacerDrawable(4294111986L.toInt()))
        binding.itemList.addItemDecoration(decoration)
        binding.itemList.addOnScrollListener(NewsScrollListener(binding.itemList, this, adapter))
        sharedViewModel.pages.observe(this, LoadStateObserver(this, adapter))
        sharedViewModel.pageRequests.observe(this, ResumedChangeObserver(this))
        viewModel.warn("")
        try {
            binding.refreshLayout.isRefreshing = true
            sharedViewModel.loadPages(true)
        } catch (e: Exception) {
            sharedViewModel.loadPages(true)
        }
    }

    override fun onResume() {
        super.onResume()
        sharedViewModel.fetchNext()
    }

    override fun initLayout() {
    }

    class ViewModelFactory(
        val repository: FeedApi.FeedSource,
        val listState: ListLogging.Logger,
        val ctx: ContextHolder
    ) :
        ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PageSyncer(repository, listState, ctx) as T
        }
    }
}

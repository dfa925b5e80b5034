/*
 * Shows a pull-to-refresh list of feed items and routes taps on them. In onCreate the fragment
 * builds its own view model factory and logger through memoized providers, unless something set
 * the logger first. The first time the fragment becomes visible it registers the item delegates on
 * an adapter, observes the shared PageSyncer and starts a load, and each resume asks it for the
 * next page. Taps go to an optional external listener and fall back to AdRouter. When the view is
 * destroyed, another list is prefetched if the pending queue is short.
 */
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
import app.util.check.BuilderChecks as Requirements
import app.debug.cache.AppBootstrap
import app.feed.adapter.CardAdapter
import app.feed.adapter.ItemClickListener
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
import androidx.recyclerview.widget.DividerItemDecoration
import app.crash.util.o00O0O0o
import app.crash.util.CrashUtils
import com.drakeet.multitype.ItemViewDelegate

class ListFragment : BaseBindingFragment<ViewDataBinding>(), ItemClickListener {

    companion object {
        init {
            o00O0O0o.oOoo0oO0(byteArrayOf(), 203)
        }
    }

    /**
     * Only built in onCreate when nothing has set it already. onItemClick calls stop() on it, so a
     * tap before onCreate would throw on the uninitialized property.
     */
    lateinit var viewModel: LogContract.Logger2
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * When set, it handles taps instead of AdRouter. If it throws, the exception is swallowed and
     * AdRouter handles the tap.
     */
    var clickListener: ItemClickListener? = null

    /**
     * The first access needs viewModelFactory, so it must come after onCreate. The model is scoped
     * to this fragment's ViewModelStore, and it is first touched in onFirstVisible or onResume.
     */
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
            // A successful listener call returns early, so AdRouter runs only when there is no
            // listener or the listener threw.
            try {
                listener.onItemClick(item, view)
                return
            } catch (ignored: Exception) {
            }
        }
        AdRouter.navigate(requireActivity(), item)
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
                ScopedValueProvider(EmptyState(), EmptyObjectProvider.Holder.INSTANCE)
            )
            // DoubleCheck caches the first get(), so loggerProvider yields one instance on every
            // call, and that instance becomes viewModel below.
            viewModelFactory = DoubleCheck.provider(
                BundleProvider(sourceProvider, loggerProvider, NonNullProvider(meta))
            ).get() as ViewModelFactory
            viewModel = loggerProvider.get() as LogContract.Logger2
            val tracker = PageStats.tracker()
            // the event name's bytes, each XOR-chained with the one before it
            tracker.track(CrashUtils.xorDecodeString(byteArrayOf(), 175))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val api = FeedApi
        val pl = api.pendingLists
        // The size is read while holding the list's own monitor, so a concurrent add or remove
        // under that lock cannot interleave with the read.
        val pendingCount = synchronized(pl) { pl.size }
        // Prefetch another list while fewer than five are queued.
        if (pendingCount < 5) {
            val b = AppBootstrap
            // Each emission is mapped by ListExtractor and handed to ListEnqueuer, and errors go
            // to ErrorLogger. With four lists pending a fetch still runs, but with five it does
            // not.
            api.getapi().getPartnerMessages(
                b.lsn.toString(), b.appVersion, api.getProjectId(), api.getChannel(), b.appId
            ).map(ListExtractor).subscribeBy(onError = ErrorLogger, onNext = { ListEnqueuer(it as List<FeedItem>) })
        }
        viewModel.info("")
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        val tracker = PageStats.tracker()
        // the event name's bytes, each XOR-chained with the one before it
        tracker.track(CrashUtils.xorDecodeString(byteArrayOf(), 70))
        // A new adapter is built on every onFirstVisible call, together with new listeners and
        // observers.
        val adapter = ItemListAdapter()
        val binding = binding as RecyclerRefreshBinding
        binding.refreshLayout.setOnRefreshListener(RefreshListener(this))
        binding.refreshLayout.setColorSchemeColors(ThemeUtils.getPrimaryColor(binding.refreshLayout.context))
        val clickListener = FeedItemClickListener(this)
        val statusListener = AdStatusConsumer(this)
        // NamedRef items are bound by AdStatusAdapter, while TabItem items get the one-to-many
        // registration below.
        adapter.register(NamedRef::class, AdStatusAdapter(this, statusListener))
        val selector = ViewTypeSelector
        val itemClass = TabItem::class.java
        val itemDelegates = arrayOf<ItemViewDelegate<TabItem, *>>(
            CardAdapter2(clickListener),
            GridAdapter(clickListener),
            CardAdapter(clickListener),
            ItemAdapter2(clickListener),
            ItemAdapter(clickListener)
        )
        // one-to-many: the item's type key picks its delegate class
        val resolver = ItemTypeResolver(selector)
        // The linker must return one of the five delegate classes registered above. Any other
        // class cannot be matched to a registered delegate.
        adapter.register(itemClass).to(*itemDelegates).withKotlinClassLinker { position, item ->
            @Suppress("UNCHECKED_CAST")
            resolver(position, item) as kotlin.reflect.KClass<out ItemViewDelegate<TabItem, *>>
        }
        binding.itemList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.itemList.adapter = adapter
        // An orientation of 1 is DividerItemDecoration.VERTICAL, which matches the vertical
        // LinearLayoutManager.
        val decoration = DividerItemDecoration(requireContext(), 1)
        // toInt() keeps the low 32 bits of the long, so this ARGB value becomes a negative Int,
        // the usual form of a colour with a high alpha byte.
        decoration.setDrawable(SpacerDrawable(4294111986L.toInt()))
        binding.itemList.addItemDecoration(decoration)
        binding.itemList.addOnScrollListener(NewsScrollListener(binding.itemList, this, adapter))
        // Both observers use the fragment as lifecycle owner, not viewLifecycleOwner, so they stay
        // registered after the view is destroyed.
        sharedViewModel.pages.observe(this, LoadStateObserver(this, adapter))
        sharedViewModel.pageRequests.observe(this, ResumedChangeObserver(this))
        viewModel.warn("")
        // If showing the spinner throws, the load is still started from the catch block.
        try {
            binding.refreshLayout.isRefreshing = true
            sharedViewModel.loadPages(true)
        } catch (e: Exception) {
            sharedViewModel.loadPages(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one, and it creates sharedViewModel if it
        // does not exist yet.
        sharedViewModel.fetchNext()
    }

    override fun initLayout() {
    }

    /**
     * Whatever modelClass is asked for, it returns a PageSyncer built from the three constructor
     * values. Requesting any other class fails with a ClassCastException at the caller.
     */
    class ViewModelFactory(
        val repository: FeedApi.FeedSource,
        val listState: LogContract.Logger2,
        val ctx: ContextHolder
    ) :
        ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PageSyncer(repository, listState, ctx) as T
        }
    }
}

/*
 * Fragment hosting a tab strip and a ViewPager2 of category pages. On resume, if no load is
 * running and the strip has no tabs, it shows the progress view and asks viewModel for topics,
 * handing results to TabListConsumer and errors to ErrorConsumer. Otherwise it builds the pager
 * adapter from pendingPages, or refreshes the visible page. viewModel must be assigned before
 * onResume, or the load is skipped with only a warning.
 */
package app.ui.pager

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import app.ads.config.AdConfig
import app.base.component.ActivityContextProvider
import app.base.component.BaseBindingFragment
import app.binding.layout.TabPagerBinding
import app.boot.tasks.LogRegistry
import app.ui.drawable.BorderDrawable
import app.ui.textscale.TextScaler
import common.text.StringCodec
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference

/**
 * 加载所有的分类Fragment
 */
class PageListFragment() : BaseBindingFragment<TabPagerBinding>() {
    /**
     * Assigned LogContract.logger in init and passed to each PagerAdapter built by createAdapter.
     */
    internal var threadScheduler: AdConfig
    internal var state: LogContract.Logger2? = null
    /**
     * Topic source; when still null at onResume, loading is skipped.
     */
    var viewModel: FeedApi.FeedSource? = null
    /**
     * While non-null and not disposed, onResume starts no second load.
     */
    var loadDisposable: Disposable? = null
    var pages: List<Category>? = null
    internal var isCached = false
    var autoPlay = false
    /**
     * List the adapter is built from; createAdapter returns null while it is null.
     */
    val pendingPages = AtomicReference<List<Category>?>()
    var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    private var isFirstLayout = true

    init {
        threadScheduler = LogContract.logger
        isFirstLayout = true

        // 监听文本缩放，将缩放比例同步给 tabLayout
        TextScaler().listener = object : TextScaler.Listener {

            // Starting at 1.0 means onScaleApplied does nothing until a larger scale arrives.
            private var currentScale = 1.0f

            override fun onTextSizeChanged(view: TextView, scale: Float) {
                this.currentScale = scale
            }

            override fun onScaleApplied() {
                // Only enlargements reach the tabs: a scale of 0.8 is stored, but tab text keeps
                // its size.
                if (currentScale > 1.0f) {
                    binding.tabLayout.scaleTabText(currentScale)
                }
            }
        }

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): TabPagerBinding {
        // false because the FragmentManager attaches the returned view, not the inflater.
        return TabPagerBinding.inflate(inflater, container, false)
    }

    override fun initLayout() {
        if (!isFirstLayout) {
            binding.progressView.setVisibility(View.GONE)
        }
        val tabLayout: View = binding.tabLayout

        //设置背景为BorderDrawable
        val background = tabLayout.getBackground()
        val foreground: BorderDrawable
        // Wraps the existing background, or a transparent one when none is set; a second
        // initLayout finds the BorderDrawable and reuses it instead of wrapping again.
        if (background !is BorderDrawable) {
            foreground = BorderDrawable(background ?: ColorDrawable(Color.TRANSPARENT))
            tabLayout.setBackground(foreground)
        } else {
            foreground = background
        }
        // invalidateSelf runs only when the gravity actually changes, avoiding a redundant redraw.
        if (Gravity.TOP != foreground.gravity) {
            foreground.gravity = Gravity.TOP
            foreground.invalidateSelf()
        }
    }

    fun createAdapter(): PagerAdapter? {
        // A null result leaves the pager without an adapter, so the next onResume tries again.
        if (pendingPages.get() == null) return null
        val adapter = PagerAdapter(
            childFragmentManager,
            lifecycle,
            pendingPages.get()!!,
            ActivityContextProvider(lazy { requireActivity() }),
            threadScheduler,
            this.isCached
        )
        return adapter
    }

    @SuppressLint("CheckResult")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // hashCode tells fragment instances apart in the log.
        LogRegistry.getDefaultLog().info(StringCodec.decode(byteArrayOf(), 79) + hashCode())
    }

    override fun onDetach() {
        super.onDetach()
        if (binding == null) {
            return
        }
        val viewPager = binding.viewPager2
        // Dropping the adapter makes the next onResume build a fresh one through createAdapter.
        viewPager.adapter = null
    }

    override fun onResume() {
        super.onResume()
        // Falls through to the pager refresh when a load is in flight or tabs already exist.
        if (loadDisposable == null || loadDisposable!!.isDisposed) {
            //发起加载分页
            if (binding.tabLayout.tabCount <= 0) {
                val viewModel = this.viewModel
                if (viewModel == null) {
                    LogRegistry.getDefaultLog().warn(StringCodec.decode(byteArrayOf(), 178))
                    return
                }
                onLoadStart()
                // bindUntilDestroy ties the stream to the fragment, results arrive on the main
                // thread, and ClearFieldTask runs after completion, error or disposal.
                loadDisposable = viewModel.loadTopics()
                    .compose(bindUntilDestroy<List<Category>>())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(ClearFieldTask(this))
                    .subscribe(
                        TabListConsumer(this),
                        ErrorConsumer(this)
                    )
                // The pager is left untouched here; its adapter is handled on a later resume.
                return
            }
        }

        // 需要刷新子页面
        val viewPager2 = binding.viewPager2
        // First resume with pages creates the adapter; later ones rebind only the visible page, so
        // currentItem 2 yields notifyItemChanged(2).
        if (viewPager2.adapter == null) {
            viewPager2.adapter = createAdapter()
        } else {
            val adapter = viewPager2.adapter
            adapter?.notifyItemChanged(viewPager2.currentItem)
        }
    }

    fun onLoadStart() {
        binding.progressView.visibility = View.VISIBLE
    }

    /**
     * Both arguments are ignored; any failure just hides the progress view.
     */
    fun onError(isNetworkError: Boolean, throwable: Throwable?) {
        binding.progressView.visibility = View.GONE
    }

    companion object {}

    fun setState(state: LogContract.Logger2) {
        this.state = state
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}

/** The tab strip's text scale: each tab title takes it on its base size. */
private fun com.google.android.material.tabs.TabLayout.scaleTabText(scale: Float) {
    for (i in 0 until tabCount) {
        // Tabs whose custom view is not a TextScaleTextView are skipped.
        val scaler = (getTabAt(i)?.customView as? com.tz.gg.kits.textscale.TextScaleTextView)?.textScaler ?: continue
        scaler.scale = scale
        // Size is computed from baseTextSize, not the current size, so repeated calls don't
        // compound: base 14 at scale 1.2 gives 16.8 every time.
        scaler.textView.setTextSize(scaler.textUnit, scaler.baseTextSize * scale)
    }
}

/*
 * Builds a toolbar screen from a data-bound layout, fills its shimmer label, and adds a popup to
 * the back icon. It binds an activity-scoped TimeTicker, refreshes its time in a coroutine, and
 * adds a child page fragment. It also starts a reactive chain that loads city data off the main
 * thread and delivers results on the main thread. The lifecycle order matters: createBinding
 * inflates the layout, onViewCreated sets the label text, and onActivityCreated wires everything
 * else.
 */
package app.events.holder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.base.component.BaseBindingFragment
import app.binding.layout.ToolbarShimmerBinding
import app.boot.tasks.LogRegistry
import app.clock.time.TimeTicker
import app.crypto.decode.StringDecoder
import app.lifecycle.callbacks.LifecycleCallbacks
import app.location.city.CachedCityLoader
import app.location.city.CityLocationManager
import app.location.city.CityResultMapper
import app.location.city.LocationCacheHolder
import app.location.city.ResultSink
import app.location.city.SubItemMapper
import app.shimmer.ShimmerAnimator
import app.ui.lifecycle.addWrappedObserver
import app.ui.page.PageFragment
import app.news.ui.popup.PopupDismissListener
import androidx.lifecycle.lifecycleScope
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.CoroutineScope
import org.reactivestreams.Publisher
import com.tz.gg.zz.lock.v.popup.EasyPopup
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import net.ksandroidtyb.fgfctsspeed.cmx.R
import app.crash.util.o00O0O0o

class HomeFragment : BaseBindingFragment<ToolbarShimmerBinding>() {
    companion object {
        @JvmField
        val tag: String

        /**
         * The tag is built once at class load. Bytes are processed from the end down to index 1,
         * and each is XORed with its still-encoded predecessor. The first byte is then XORed with
         * a constant, and the result is read as UTF-8.
         */
        init {
            // 逐字节异或解码
            val bytes = byteArrayOf()
            for (i in bytes.size - 1 downTo 1) {
                bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
            }
            bytes[0] = (23 xor bytes[0].toInt()).toByte()
            tag = String(bytes, Charsets.UTF_8)
        }
    }
    /**
     * Coroutines launched here are cancelled when the fragment's lifecycle ends.
     */
    val scope: CoroutineScope
        get() = lifecycleScope

    /**
     * The TimeTicker comes from the activity's provider, so fragments of the same activity share
     * one instance. The lazy lookup waits for first use, when requireActivity can succeed.
     */
    private val viewModelLazy: TimeTicker by lazy {
        ViewModelProvider(requireActivity()).get(TimeTicker::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ToolbarShimmerBinding {
        return ToolbarShimmerBinding.inflate(inflater, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ========================= 图标弹窗 =============================
        val imageView = binding.backIcon
        // post defers popup setup until the icon's queued runnable runs. The context check skips
        // setup if the fragment was detached by then.
        imageView.post {
            if (imageView != null && context != null) {
                val popup = EasyPopup()
                popup.focusable = false
                popup.context = requireContext()
                popup.contentView = null
                popup.layoutId = R.layout.ynh
                popup.outsideTouchable = true
                popup.viewListener = PopupDialogBinder(this)
                popup.dismissListener = PopupDismissListener(imageView)
                popup.build()
                // The popup is built once here, and each click reuses that same instance.
                imageView.setOnClickListener(PopupToggleListener(popup, imageView))
            }
        }
        // The view model is assigned before the time refresh so the layout is bound when values
        // change.
        binding.viewModel = viewModelLazy
        // 在协程中刷新时间
        scope.launch {
            viewModelLazy.refreshTime()
        }
        // 逐字节异或解码
        val logBytes = byteArrayOf()
        // This uses the same backward XOR scheme as the tag, over a fixed 27 bytes (indices 26
        // down to 0) with constant 130.
        for (i in 26 downTo 1) {
            logBytes[i] = (logBytes[i].toInt() xor logBytes[i - 1].toInt()).toByte()
        }
        logBytes[0] = (logBytes[0].toInt() xor 130).toByte()
        LogRegistry.getDefaultLog().info(String(logBytes, Charsets.UTF_8))
        // ========================= Shimmer 动画 =============================
        val shimmerAnimator = ShimmerAnimator().apply {
            duration = 2800L
        }
        // Observing the view lifecycle restarts the shimmer on every resume and cancels its
        // animator when the view is destroyed, so the animation does not run past the binding.
        viewLifecycleOwner.lifecycle.addWrappedObserver(object : LifecycleCallbacks {
            override fun onResume(owner: LifecycleOwner) {
                shimmerAnimator.startShimmer(binding.shimmerText)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                shimmerAnimator.animator?.cancel()
            }
        })
        // ========================= 子 fragment =============================
        val nullableFragment = PageFragment.instance.createFragment(0, o00O0O0o.oOoo0oO0(byteArrayOf(), 94))
        // createFragment can return null, and in that case no child is added.
        if (nullableFragment != null) {
            childFragmentManager.beginTransaction()
                .add(com.qq.e.R.id.container, nullableFragment, o00O0O0o.oOoo0oO0(byteArrayOf(), 59))
                .commit()
        }
        // ========================== 数据加载 ==================================
        LocationCacheHolder.cache.observe(this, InfoObserver(this))
        // Only the getter is evaluated here; the returned value is discarded.
        CityLocationManager.instance
        // A single item drives the chain. CachedCityLoader is flat-mapped on the io scheduler,
        // then each item is expanded by SubItemMapper with unbounded concurrency, mapped by
        // CityResultMapper, and handed to ResultSink on the main thread.
        Flowable.just(1)
            .flatMap(CachedCityLoader as Function<Int, Publisher<Any>>, false, Flowable.bufferSize(), Flowable.bufferSize())
            .subscribeOn(Schedulers.io())
            .toObservable()
            .flatMap(SubItemMapper as Function<Any, ObservableSource<Any>>, false, Int.MAX_VALUE)
            .map(CityResultMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultSink)
    }

    /**
     * Nothing is set up here, because the work happens in onViewCreated and onActivityCreated.
     */
    override fun initLayout() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The label text is set before onActivityCreated, so it exists before the shimmer first
        // starts on resume.
        binding.shimmerText.setText(StringDecoder.decode(byteArrayOf(), 221))

    }
}

/*
 * Fragment that inflates its DetailBinding layout and plays a Lottie animation loaded from an
 * asset. Once the activity exists, it attaches a popup to the icon, binds the activity-scoped
 * TimeTicker and the battery state, and runs a shimmer tied to the view lifecycle. It then
 * requests an ad into the root frame, and NewsEventObserver handles the results.
 */
package app.news.ui.popup

import text.cipher.TextCipher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.ad.listener.AdLoader
import app.ads.view.group.ViewHostFactory
import app.ad.splash.lifecycle.BatteryTracker
import app.ui.lottie.LottieSpec
import app.ui.lottie.RxLottieLoader
import app.ui.pager.bindUntilDestroy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.base.component.BaseBindingFragment
import app.ui.lifecycle.addWrappedObserver
import app.binding.layout.DetailBinding
import app.clock.time.TimeTicker
import app.lifecycle.callbacks.LifecycleCallbacks
import app.shimmer.ShimmerAnimator
import com.airbnb.lottie.LottieComposition
import com.tz.gg.zz.lock.v.popup.EasyPopup
import io.reactivex.rxjava3.kotlin.subscribeBy
import net.ksandroidtyb.fgfctsspeed.cmx.R
import app.crash.util.CrashUtils

class NewsFragment : BaseBindingFragment<DetailBinding>() {

    /**
     * Scoped to the activity, so every fragment of that activity gets the same TimeTicker; lazy
     * defers creation until first use, which must come after attach.
     */
    private val viewModel: TimeTicker by lazy {
        ViewModelProvider(requireActivity())[TimeTicker::class.java]
    }
    companion object {
        const val TAG = "news_lock"

        init {
            CrashUtils.xorDecodeString(
                byteArrayOf()
            ,74)

        }
    }

    override fun createBinding(inflater: LayoutInflater, root: ViewGroup?): DetailBinding {
        // The parent is not attached here because the fragment framework adds the view itself.
        return DataBindingUtil.inflate(inflater, R.layout.vai, root, false)
    }

    override fun initLayout() {
        var source = LottieSpec(
            asset = TextCipher.xorDecodeString(byteArrayOf(), 150),
            url = ""
        )
        // bindUntilDestroy ends the subscription at destroy, so setComposition is not called on a
        // torn-down binding.
        RxLottieLoader(source).load(AndroidSchedulers.mainThread()).toObservable()
            .compose(bindUntilDestroy<LottieComposition>()).subscribeBy(onNext = {
            binding.apply {
                animationView.setComposition(it as LottieComposition)
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        app.debug.cache.EventBus.instance.logEvent(
            TextCipher.xorDecodeString(byteArrayOf(), 146)
        )
        val anchorView: ImageView = binding.iconImage
        // Posting defers the popup setup to the view's message queue, after the current work on
        // the main thread.
        anchorView.post {
            // By the time the posted block runs the fragment may be detached, and then
            // requireContext would throw.
            if (anchorView == null || context == null) return@post
            val popup = EasyPopup()
            popup.focusable = false
            popup.context = requireContext()
            popup.width = ViewGroup.LayoutParams.WRAP_CONTENT
            popup.layoutId = R.layout.k0t
            popup.outsideTouchable = true
            popup.viewListener = ConfirmPopupBinder(this)
            // The dismiss listener re-enables the icon 200 ms after the popup closes.
            popup.dismissListener = PopupDismissListener(anchorView)
            popup.build()
            anchorView.setOnClickListener(PopupToggleListener(popup, anchorView))
        }

        binding.viewModel = viewModel
        // Observing with viewLifecycleOwner stops battery updates once the view is destroyed.
        BatteryTracker.stateFlow.observe(viewLifecycleOwner, ProgressObserver<BatteryTracker.BatteryState>(this))
        val shimmerAnimator: ShimmerAnimator = ShimmerAnimator().apply {
            // Each shimmer pass lasts 2800 ms.
            duration = 2800L
        }
        this.viewLifecycleOwner.lifecycle.addWrappedObserver(object : LifecycleCallbacks {
            override fun onCreate(owner: LifecycleOwner) {}
            override fun onStart(owner: LifecycleOwner) {}
            // Restarted on every resume, so the shimmer runs again after the screen returns to the
            // foreground.
            override fun onResume(owner: LifecycleOwner) {
                shimmerAnimator.startShimmer(binding.shimmerText)
            }

            override fun onPause(owner: LifecycleOwner) {}
            override fun onStop(owner: LifecycleOwner) {}
            // Cancelling stops the animator from running against a destroyed view.
            override fun onDestroy(owner: LifecycleOwner) {
                shimmerAnimator.animator?.cancel()
            }

        })
        AdLoader.getInstance().loadAd(
            TextCipher.xorDecodeString(byteArrayOf(), 50),
            ViewHostFactory.createHost(binding.rootFrame),
            this,
            ProgressViewHolder(),
            callback = NewsEventObserver(this)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The label text is set once the view exists.
        binding.shimmerText.text=CrashUtils.xorDecodeString(
            byteArrayOf()
        ,253)
    }

}

/*
 * Feeds the lock screen clock from a TimeTicker. setViewModel stores the ticker and asks for a
 * rebind. executeBindings then registers the ticker's time, date and week LiveData as local fields
 * 0 to 2 and copies their current values into three text views. Because onFieldChange returns
 * true, any later change in that LiveData makes the library ask for another pass. Views come from
 * a nine-slot mapBindings array, with eight ids at slots 1 to 8; slot 0 is not read.
 */
package app.ui.main.page.binding.layout

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.binding.layout.DetailBinding
import app.clock.time.TimeTicker
import app.shimmer.ShimmerTextView
import com.airbnb.lottie.LottieAnimationView
import net.ksandroidtyb.fgfctsspeed.cmx.R

/** Binding of R.layout.vai, the lock screen's news page: the clock's time, date and week texts follow the TimeTicker. */
internal class ProgressBindingImpl private constructor(component: Any?, root: View, views: Array<Any?>) : DetailBinding(
    component, root, 3, views[8] as FrameLayout, views[2] as TextView, views[3] as LottieAnimationView,
    views[4] as TextView, null, views[1] as ImageView, views[5] as ShimmerTextView, views[6] as TextView, null,
    views[7] as TextView
) {
    private var dirty = true

    constructor(component: Any?, root: View) : this(component, root, mapBindings(component, root, 9, null, VIEW_IDS))

    init {
        root.setTag(R.id.u3i, this)
        invalidateAll()
    }

    override fun setViewModel(timeTicker: TimeTicker?) {
        viewModel = timeTicker
        invalidateAll()
    }

    override fun executeBindings() {
        dirty = false
        val ticker = viewModel
        // Registering a null LiveData drops the earlier registration for that id, so clearing the
        // ticker stops updates from the old one.
        updateLiveDataRegistration(0, ticker?.timeText)
        updateLiveDataRegistration(1, ticker?.dateText)
        updateLiveDataRegistration(2, ticker?.weekText)
        messageText.text = ticker?.timeText?.value
        footerText.text = ticker?.dateText?.value
        actionText.text = ticker?.weekText?.value
    }

    /**
     * Reports a pass as pending whenever a ticker is set, not only while the dirty flag is set.
     */
    override fun hasPendingBindings() = dirty || viewModel != null

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = true

    companion object {
        private val VIEW_IDS = SparseIntArray().apply {
            put(R.id.news_lock_icon, 1)
            put(R.id.news_lock_battery, 2)
            put(R.id.news_lock_animation, 3)
            put(R.id.news_lock_time, 4)
            put(R.id.news_lock_shimmer, 5)
            put(R.id.news_lock_date, 6)
            put(R.id.news_lock_week, 7)
            put(R.id.news_lock_ad, 8)
        }
    }
}

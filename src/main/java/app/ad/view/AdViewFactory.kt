/*
 * Builds an ad view for a placement. The subclass supplies the AdItem through createHolder, and
 * the item's type chooses the renderer. The rendered view is wrapped in an AdContainerLayout that
 * takes over the view's padding and gets its content size and scale mode from the item.
 * isLayoutReady tells the subclass when the container has been laid out.
 */
package app.ad.view

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ad.listener.click.AdRenderer
import app.ad.model.AdItem
import app.loadmore.NativeAdViewHolder
import app.loadmore.PaddedLayoutBinder
import ad.reward.adapter.AdStatusReporter
import ad.view.wrapper.AdViewHolder
import com.vellafen.apiimpl.ad.widget.AdContainerLayout
import java.lang.ref.SoftReference
import androidx.lifecycle.LifecycleOwner

abstract class AdViewFactory {

    abstract val type: String?

    var viewRef: SoftReference<View>? = null

    fun createAdView(
        placementId: String,
        holder: AdViewHolder,
        adRenderer: AdRenderer?,
        cutoutAdRenderer: AdRenderer?,
        reporter : AdStatusReporter,
    ): View {
        // Without a context nothing can be built, so this throws instead of returning a view.
        val context = holder.getContext()
            ?: throw Exception(o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 228))

        val activity = holder.activity

        val adItem = createHolder(
            context,
            placementId,
            activity as? FragmentActivity,
            reporter
        )

        // Type 4 selects the cutout renderer and any other type selects the regular one. Each
        // falls back to a default binder when the passed renderer is null.
        val isCutout = adItem.type == 4

        val renderer: AdRenderer = if (isCutout) {
            cutoutAdRenderer ?: PaddedLayoutBinder()
        } else {
            adRenderer ?: NativeAdViewHolder()
        }

        val container = AdContainerLayout(context)

        // 容器完成布局后通知子类
        if (container.isLaidOut && !container.isLayoutRequested) {
            isLayoutReady()
        } else {
            container.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    isLayoutReady()
                }
            })
        }

        val adView = renderer.render(context, container, adItem)


        // The padding moves from the rendered view to the container and is zeroed on the view, so
        // it is not applied twice.
        container.setPadding(
            adView.paddingStart,
            adView.paddingTop,
            adView.paddingEnd,
            adView.paddingBottom
        )
        adView.setPadding(0, 0, 0, 0)
        // The item's position and priority serve as content width and height, and its type serves
        // as the scale mode.
        val elementW = adItem.position
        val elementH = adItem.priority
        val mode = adItem.type

        container.apply {
            contentWidth = elementW
            contentHeight = elementH
            scaleMode = mode


            scale = 1.0f
        }

        container.addView(adView)
        return container
    }

    abstract fun createHolder(
        context: Context,
        placementId: String,
        activity: LifecycleOwner?,
        reporter: AdStatusReporter
    ): AdItem

    /**
     * createAdView ignores the returned value.
     */
    abstract fun isLayoutReady(): Boolean
}

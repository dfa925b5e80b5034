package app.guide.ui

import app.base.component.AppHolder
import app.dialog.listeners.DialogCallbackHolder
import app.feature.tools.main.callback.SingleCallbackHolder
import app.feature.settings.ui.item.button.ImageItem
import app.support.reflect.call.HiddenCalls
import com.mc.cpyr.guide.Guide
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import net.ksandroidtyb.fgfctsspeed.cmx.R

/**
 * Dismisses the current guide, then builds a new one around
 * [WeightedList.view], shows it and keeps it on the holder.
 */
class AdRegistry(
    val weightedList: WeightedList
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        val guideRef = Ref.ObjectRef<Any>().apply { element = null }
        val jobRef = Ref.ObjectRef<Any>().apply { element = null }

        val current = weightedList.hourly.guide
        current?.o0ooo000()

        val ui = weightedList.view

        val onShowRenderer = BaseAdView(this)
        val onHideRenderer = LifecycleConsumer<Any>(this, guideRef, jobRef)
        val anim = AnimatorStopConsumer<Any>(guideRef, jobRef)

        val builder = Guide.OOO0()
        builder.O000O0(ui)
        builder.oo0O0o0O(0)

        // 8dp in pixels
        val paginationGap = (HiddenCalls.call(byteArrayOf(), 101, AppHolder.baseAppComponent.context().resources).density * 8f + 0.5f).toInt()
        builder.o00O0oOo(paginationGap)

        // 8dp in pixels
        val actionGap = (HiddenCalls.call(byteArrayOf(), 101, AppHolder.baseAppComponent.context().resources).density * 8f + 0.5f).toInt()
        builder.o0ooo000(actionGap)
        builder.oo000.oo0O0o0O = false
        builder.oo000(true)
        builder.o0000oO(DialogCallbackHolder(onHideRenderer, anim))
        builder.oO0OOOo(SingleCallbackHolder(onShowRenderer))
        builder.OOO0(ImageItem(R.drawable.ppv))

        val guide = builder.oO0OOOo0(weightedList.activity)
        guide.oO0OOOo(weightedList.activity)
        weightedList.hourly.guide = guide
    }
}

/*
 * Replaces whatever guide the host holds with a new one built around the wrapped action's view,
 * shows it on that action's activity and stores it back on the host. The two refs made in invoke
 * are shared: the visibility listener gets both consumers, and LifecycleConsumer fills the refs
 * with an animator and a launched job.
 */
package app.guide.ui

import app.base.component.AppHolder
import app.dialog.listeners.DialogCallbackHolder
import app.dialog.listeners.SingleClickListener
import app.feature.settings.ui.item.button.ImageItem
import app.support.reflect.call.HiddenCalls
import com.mc.cpyr.guide.Guide
import com.vellafen.baselib.view.anim.BaseAnimator
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import net.ksandroidtyb.fgfctsspeed.cmx.R
import kotlinx.coroutines.Job

/**
 * Dismisses the current guide, then builds a new one around
 * [GuideDelayAction.view], shows it and keeps it on the holder.
 */
class AdRegistry(
    val weightedList: GuideDelayAction
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // Both refs start null and are only filled when the visibility callback reaches
        // LifecycleConsumer.
        val guideRef = Ref.ObjectRef<BaseAnimator?>().apply { element = null }
        val jobRef = Ref.ObjectRef<Job?>().apply { element = null }

        val current = weightedList.host.guide
        // The safe call skips this when the host holds no guide.
        current?.o0ooo000()

        val ui = weightedList.view

        val onShowRenderer = DazibaoClickListener(this)
        val onHideRenderer = LifecycleConsumer<Any>(this, guideRef, jobRef)
        val anim = AnimatorStopConsumer<Any>(guideRef, jobRef)

        val builder = Guide.Builder()
        builder.setTargetView(ui)
        builder.setAlpha(0)

        // 8dp in pixels
        val paginationGap = (HiddenCalls.call(byteArrayOf(), 101, AppHolder.baseAppComponent.application.resources).density * 8f + 0.5f).toInt()
        // Adding 0.5 before toInt rounds to the nearest pixel: density 1.33 gives 10.64 + 0.5 =
        // 11.14, so 11 px.
        builder.setHighlightCorner(paginationGap)

        // 8dp in pixels
        val actionGap = (HiddenCalls.call(byteArrayOf(), 101, AppHolder.baseAppComponent.application.resources).density * 8f + 0.5f).toInt()
        builder.setHighlightPadding(actionGap)
        builder.configuration.overlayTarget = false
        builder.setOutsideTouchable(true)
        builder.setOnVisibilityChangedListener(DialogCallbackHolder(onHideRenderer, anim))
        builder.setOnTargetClickListener(SingleClickListener(onShowRenderer))
        builder.addComponent(ImageItem(R.drawable.ppv))

        val guide = builder.createGuide(weightedList.activity)
        guide.show(weightedList.activity)
        // The host only points at the new guide after show returns.
        weightedList.host.guide = guide
    }
}

/*
 * Builds a highlight guide over the parent action's view, shows it in the parent's activity and
 * stores it on the host, replacing any guide already shown. A fresh animator reference is shared
 * by two consumers: the show consumer starts an animation and stores it there, and the dismiss
 * consumer cancels it. Both consumers are combined into the guide's visibility listener. Clicks on
 * the target go to both the skip listener and the shared log listener.
 */
package app.guide.ui

import app.base.component.AppHolder
import app.crypto.invoke.ReflectInvoker
import app.dialog.listeners.DialogDismissCallbacks
import app.dialog.listeners.DualClickListener
import app.dialog.listeners.StringTable
import app.feature.settings.ui.item.button.ButtonItem
import app.feature.settings.ui.item.button.ImageItem
import com.mc.cpyr.guide.Guide
import com.vellafen.baselib.view.anim.BaseAnimator
import kotlin.jvm.internal.Ref
import net.ksandroidtyb.fgfctsspeed.cmx.R

class GuideBuilderAction(val parent: ShowGuideAction) : Function0<Unit> {

    override fun invoke() {
        val animatorRef = Ref.ObjectRef<BaseAnimator?>()
        animatorRef.element = null
        val guide = parent.host.guide
        // Dismisses the previous guide first, so that only the new one stays on screen.
        if (guide != null) {
            guide.dismiss()
        }
        parent.host.apply {
            val s = StringTable.NONE
            val a = parent.activity
            val v = parent.view
            val c1 = GuideSkipClickListener(this@GuideBuilderAction)
            val c2 = LogClickListener.instance
            val c = DualClickListener(c1,c2)
            val t = GuideDismissListener(this@GuideBuilderAction)
            val t2 = GuideShowConsumer<Any?>(this@GuideBuilderAction, animatorRef)
            val t3 = AnimatorDismissConsumer<Any?>(animatorRef)

            val t4 = DialogDismissCallbacks(t2, t3)


            val guide = Guide.Builder().apply {
                setTargetView(v)
                this.setAlpha(178)
                val appComponent = AppHolder.baseAppComponent
                // Converts 8 dp to pixels, rounding to the nearest pixel: with a density of 2.75,
                // 8 × 2.75 + 0.5 = 22.5, which truncates to 22.
                this.setHighlightCorner((ReflectInvoker.getDisplayMetrics(byteArrayOf(),101,appComponent.application.resources).density * 8.0f + 0.5f).toInt())
                val appComponent2 = AppHolder.baseAppComponent
                // Uses the same 8 dp conversion as the corner radius.
                this.setHighlightPadding((ReflectInvoker.getDisplayMetrics(byteArrayOf(),101,appComponent2.application.resources).density * 8.0f + 0.5f).toInt())

                configuration.overlayTarget = false
                this.setOutsideTouchable(false)

                this.setOnVisibilityChangedListener(t4)
                this.setOnTargetClickListener(c)
                this.addComponent(ImageItem(R.drawable.s5c))
                this.addComponent(ButtonItem(t))
            }.createGuide(a)
            guide.show(a)
            // Stores the guide so that a later rebuild or the controller's release can dismiss it.
            this.guide = guide

        }
    }
}

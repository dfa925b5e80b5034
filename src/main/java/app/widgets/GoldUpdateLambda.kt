/*
 * When invoked with a state value of animation events, it subscribes a GoldObserver under the
 * given lifecycle owner, so the gold view's text follows that value.
 */
package app.widgets

import com.mc.cpyr.lib_common.widgets.MySelfGoldView
import app.animation.transition.AnimationEvent
import app.livedata.MutableStateValue
import androidx.lifecycle.LifecycleOwner

internal class GoldUpdateLambda(
    private val lifecycleOwner: LifecycleOwner,
    val goldView: MySelfGoldView,
    startY: Float
) : (MutableStateValue<AnimationEvent>) -> Unit {

    override fun invoke(p: MutableStateValue<AnimationEvent>) {
        p.observe(lifecycleOwner, GoldObserver(this))
    }
}

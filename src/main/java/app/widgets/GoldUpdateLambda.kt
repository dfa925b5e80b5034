package app.widgets

import com.mc.cpyr.lib_common.widgets.MySelfGoldView
import o0OoOO00.O0O000O.oo000OoO_2
import androidx.lifecycle.LifecycleOwner

internal class GoldUpdateLambda(
    private val lifecycleOwner: LifecycleOwner,
    val goldView: MySelfGoldView,
    startY: Float
) : (oo000OoO_2) -> Unit {

    override fun invoke(p: oo000OoO_2) {
        p.observe(lifecycleOwner, GoldObserver(this))
    }
}

package app.dialog.reward

import com.mc.cpyr.lib_common.dialog.vest.RedPacketDialog
import o0OoOO00.O0O000O.oo000OoO_2

class RedPacketDataLambda(
    @JvmField val dialog: RedPacketDialog,
) : (oo000OoO_2<*>) -> Unit {

    override fun invoke(value: oo000OoO_2<*>) {
        value.observe(dialog.viewLifecycleOwner, RedPacketAmountObserver(this))
    }

}

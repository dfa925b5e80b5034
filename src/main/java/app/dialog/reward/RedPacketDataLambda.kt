/*
 * Observes each LiveData it receives with a RedPacketAmountObserver bound to the dialog's view
 * lifecycle, so updates stop when the view is destroyed.
 */
package app.dialog.reward

import com.mc.cpyr.lib_common.dialog.vest.RedPacketDialog
import androidx.lifecycle.MutableLiveData

class RedPacketDataLambda(
    @JvmField val dialog: RedPacketDialog,
) : (MutableLiveData<*>) -> Unit {

    override fun invoke(value: MutableLiveData<*>) {
        value.observe(dialog.viewLifecycleOwner, RedPacketAmountObserver(this))
    }

}

/*
 * Close button of the withdraw-cash dialog: it logs one event, then calls plain dismiss and emits
 * no result.
 */
package app.dialog.reward

import android.view.View
import app.crash.util.CrashUtils
import app.debug.cache.EventBus
import com.mc.cpyr.lib_common.dialog.vest.WithdrawCashDialog

class WithdrawCashCloseListener(
    @JvmField val dialog: WithdrawCashDialog,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        EventBus.logEvent(CrashUtils.xorDecodeString(byteArrayOf(), 210))
        dialog.dismiss()
    }
}

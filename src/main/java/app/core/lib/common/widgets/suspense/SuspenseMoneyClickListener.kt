/*
 * Forwards a click to the money view's listener as onMoneyClick with the view, positionTag, money
 * and true; without a listener the click does nothing.
 */
package app.core.lib.common.widgets.suspense

import android.view.View
import com.mc.cpyr.lib_common.widgets.suspense.SuspenseMoneyView

internal class SuspenseMoneyClickListener(private val suspenseView: SuspenseMoneyView) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (suspenseView.listener != null) {
            suspenseView.listener?.onMoneyClick(suspenseView, suspenseView.positionTag, suspenseView.money, true)
        }
    }
}

/*
 * Reports result -2 to the dialog, then dismisses it, allowing state loss.
 */
package app.reward.dialog

import android.view.View

class CloseClickListener(val dialog: RewardDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.emitResult(-2)
        dialog.dismissAllowingStateLoss()
    }
}

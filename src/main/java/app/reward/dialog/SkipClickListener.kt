/*
 * Reports result -2, then dismisses, allowing state loss.
 */
package app.reward.dialog

import android.view.View

class SkipClickListener(val dialog: GoldRewardFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.emitResult(-2)
        dialog.dismissAllowingStateLoss()
    }
}

package app.reward.dialog

import android.view.View

/**
 * Click listener that closes the dialog.
 */
class DismissClickListener2(private val dialog: RewardAdDialogFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.emitResult(-2)
        dialog.dismissAllowingStateLoss()
    }
}

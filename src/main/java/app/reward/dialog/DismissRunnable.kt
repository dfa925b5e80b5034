/*
 * When run, closes the dialog and reports result -2.
 */
package app.reward.dialog

class DismissRunnable(val dialog: RewardDialog) : Runnable {
    override fun run() {
        dialog.emitResult(-2)
        dialog.dismissAllowingStateLoss()
    }
}

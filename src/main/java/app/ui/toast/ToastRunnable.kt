/*
 * Runs ToastUtil.showToast with a fixed message on whichever thread runs it.
 */
package app.ui.toast

class ToastRunnable internal constructor(
    private val message: CharSequence?
) : Runnable {
    override fun run() {
        ToastUtil.showToast(message)
    }
}

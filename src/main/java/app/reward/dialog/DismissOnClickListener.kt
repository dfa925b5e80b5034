/*
 * Click handler that emits result -2 to the fragment, then dismisses it allowing state loss.
 */
package app.reward.dialog

import android.view.View

private class DismissOnClickListener(
    private val fragment: GoldRewardFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.emitResult(-2)
        fragment.dismissAllowingStateLoss()
    }
}

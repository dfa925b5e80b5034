/*
 * Dialog button handler that saves a lock timestamp and shows a toast from the owning
 * HomeFragment. It then finishes the fragment's host activity with no transition animation.
 */
package app.events.holder

import android.content.DialogInterface
import app.base.component.BaseActivity
import app.boot.tasks.LockScreenManager
import app.crash.util.CrashUtils
import app.weather.ui.showFragmentToast

class FinishOnClickListener(@JvmField val owner: HomeFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {

        LockScreenManager.instance.saveLockTimestamp(false)
        owner.showFragmentToast(CrashUtils.decode(byteArrayOf(), 219))
        (owner.activity as? BaseActivity)?.let {
            it.finish()
            // Passing 0 for both animations removes the close transition. The call comes after
            // finish() so that it applies to this activity's exit.
            it.overridePendingTransition(0, 0)
        }
    }
}

/*
 * Handles the confirm button of the dialog built by ConfirmPopupBinder: it saves the lock
 * timestamp with false, shows a toast, then closes the hosting activity.
 */
package app.news.ui.popup

import android.content.DialogInterface
import app.weather.ui.showFragmentToast
import app.base.component.BaseActivity
import app.crypto.decode.Base64Decoder
import app.boot.tasks.LockScreenManager

class FinishActivityListener(val fragment: NewsFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        LockScreenManager.instance.saveLockTimestamp(false)
        fragment.showFragmentToast(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 167))
        fragment.activity.let {
            // Only a BaseActivity host is finished, and passing 0, 0 to overridePendingTransition
            // drops the exit animation.
            if (it is BaseActivity) {
                it.finish()
                it.overridePendingTransition(0, 0)
            }
        }
    }
}

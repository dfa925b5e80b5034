/*
 * Handles clicks on the loading dialog's status view by logging first. Only when forceReload is
 * set does it report BUTTON_NEGATIVE through emitResult and then dismiss.
 */
package app.ad.load

import android.content.DialogInterface
import android.view.View
import app.crash.log.MessageLogger
import app.crash.util.CrashUtils

class DismissClickListener(private val dialog: AdLoadingDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        MessageLogger.logDebug(CrashUtils.xorDecodeString(byteArrayOf(), 40), CrashUtils.xorDecodeString(byteArrayOf(), 253))
        if (dialog.args.forceReload) {
            // 允许关闭时点击即关闭
            dialog.emitResult(DialogInterface.BUTTON_NEGATIVE)
            dialog.dismissAllowingStateLoss()
        }
    }
}

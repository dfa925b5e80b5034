/*
 * Opens a routed dialog for a tab item and, when the dialog emits, loads an ad slot in the same
 * activity. navigate builds an ARouter Postcard carrying the item's subtitle, title and optional
 * hint, and resolves it to an IntBindingDialogFragment. It shows that dialog, and the dialog's
 * result triggers AdLoader, with AdStatusLogger receiving the ad's status.
 */
package app.ad.cpu.router

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.ad.load.AdLoader
import app.crash.log.MessageLogger
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import com.alibaba.android.arouter.launcher.ARouter as RouterService
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.ui.binding.dialog.IntBindingDialogFragment
import app.ui.pager.TabItem
import com.alibaba.android.arouter.facade.Postcard
import com.vellafen.api.biz.ad.AdActivity

object AdRouter {
    fun navigate(context: FragmentActivity, item: TabItem) {
        val builder: Postcard = RouterService.getInstance()
            .build(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 10))
            .withString(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 220), item.subtitle)
            .withString(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 15), item.title.toString())
        // The hint extra is attached only when it is non-empty, so the target sees no hint extra
        // rather than a blank one.
        if (item.hint.isNotEmpty()) {
            builder.withString(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 131), item.hint)
        }
        val dialog = builder.navigation() as? IntBindingDialogFragment
        // If the route resolves to nothing or to a different type, only a debug message is logged,
        // and neither a dialog nor an ad is shown.
        if (dialog == null) {
            val tag = CrashUtils.xorDecodeString(byteArrayOf(), 13)
            // the message bytes are unmasked in place
            val bytes = CrashUtils.xorDecodeString(byteArrayOf(), 187)
            MessageLogger.logDebug(tag, bytes)
            return
        }
        dialog.show2(context.supportFragmentManager, dialog.tag).subscribeBy {
            // The ad is skipped when the activity is destroyed, finishing or not resumed by the
            // time the dialog emits, so a late result never loads an ad into a screen that is gone
            // or hidden.
            if (context.isDestroyed || context.isFinishing || context.lifecycle.currentState != Lifecycle.State.RESUMED) {
                return@subscribeBy
            }
            // the slot name bytes are unmasked in place
            val bytes = CrashUtils.xorDecodeString(byteArrayOf(), 147)
            AdLoader.load(
                context,
                AdActivity.AdSlot2(bytes).also {
                    // The slot is configured before it is passed to AdLoader, so the load uses
                    // barVisible set to false.
                    it.barVisible = false
                },
                true,
                AdStatusLogger
            )
        }
    }
}

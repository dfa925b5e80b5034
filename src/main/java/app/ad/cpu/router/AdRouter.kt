package app.ad.cpu.router

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.ad.load.AdLoader
import app.crash.log.MessageLogger
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.functional.subscribeBy
import app.router.service.RouterService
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
        if (item.hint.isNotEmpty()) {
            builder.withString(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 131), item.hint)
        }
        val dialog = builder.navigation() as? IntBindingDialogFragment
        if (dialog == null) {
            val tag = CrashUtils.xorDecodeString(byteArrayOf(), 13)
            // the message bytes are unmasked in place
            val bytes = byteArrayOf()
            for (index in 42 downTo 1) {
                bytes[index] = (bytes[index].toInt() xor bytes[index - 1].toInt()).toByte()
            }
            bytes[0] = (187 xor bytes[0].toInt()).toByte()
            MessageLogger.logDebug(tag, String(bytes, Charsets.UTF_8))
            return
        }
        dialog.show2(context.supportFragmentManager, dialog.tag).subscribeBy {
            if (context.isDestroyed || context.isFinishing || context.lifecycle.currentState != Lifecycle.State.RESUMED) {
                return@subscribeBy
            }
            // the slot name bytes are unmasked in place
            val bytes = byteArrayOf()
            for (index in 8 downTo 1) {
                bytes[index] = (bytes[index].toInt() xor bytes[index - 1].toInt()).toByte()
            }
            bytes[0] = (147 xor bytes[0].toInt()).toByte()
            AdLoader.load(
                context,
                AdActivity.AdSlot2(String(bytes, Charsets.UTF_8)).also {
                    it.barVisible = false
                },
                true,
                AdStatusLogger
            )
        }
    }
}

/*
 * Takes the path of a saved share image and passes it to the social SDK as a share request, or
 * shows a toast instead when social agent 1 is not supported. The path, the numeric share type and
 * a fixed "shareType" of "0" go into a content map. That map is then merged into a share map that
 * already holds two entries.
 */
package app.share.weather

import android.widget.Toast
import app.base.component.AppHolder
import app.crypto.decode.StringDecoder
import app.ui.toast.ToastUtil
import com.mc.cpyr.wxsdk.WXManager
import com.vimedia.social.SocialManager
import io.reactivex.rxjava3.functions.Consumer

/**
 * The fragment passes shareType 1 from its save button and 0 from its share button, and it runs
 * this consumer on the main thread.
 */
class ShareCallback<T>(private val shareType: Int, private val wxManager: WXManager):
    Consumer<String> {
    override fun accept(t: String) {
        val contentMap: MutableMap<String, String> = HashMap<String, String>()
        contentMap.put("imagePath", t)
        contentMap.put("type", shareType.toString())
        contentMap.put("shareType", "0")

        // 不支持社交分享时不发起分享
        var shared = true
        // Only agent 1 is checked, and nothing is shared unless it is supported.
        if (!SocialManager.getInstance().isSupportSocialAgent(1)) {
            Toast.makeText(
                AppHolder.baseAppComponent.application,
                o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 66),
                Toast.LENGTH_SHORT
            ).apply { show() }
            shared = false
        } else {
            val shareMap = HashMap<String, String>()
            shareMap[o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 86)] =
                StringDecoder.decode(byteArrayOf(), 5)
            shareMap[o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 78)] = shareType.toString()
            // Content entries are written after the two preset keys, so on any clash the content
            // value wins.
            for (key in contentMap.keys) {
                shareMap[key] = contentMap.getValue(key)
            }
            SocialManager.getInstance().share(shareMap)
        }
        // The flag is false only on the unsupported branch above.
        if (!shared) {
            ToastUtil.showToast("")
        }
    }
}

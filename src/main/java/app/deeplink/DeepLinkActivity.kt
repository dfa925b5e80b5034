/*
 * Reads the path of the launching intent's data URI, routes it and closes itself. A path that
 * splits into at least three parts is treated as an ad link: its second part must match a
 * DeepLinkAd position, and that position plus the third part go as string extras to a fixed
 * ARouter route. Shorter paths are passed to Translations.translate, and its callback opens the
 * resulting url as a route.
 */
package app.deeplink

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.dn.vi.app.base.app.kt.ARouterContext
import com.tz.gg.kits.deeplink.DeepLinkAd

import app.base.cache.ExpiringCache
import app.base.component.StateSafeActivity
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.i18n.Translations
import app.logs.xlog.Logger2

class DeepLinkActivity : StateSafeActivity() {

    override fun initViews() {
        val fullPath = intent.data?.path

        // A null or empty path cannot be routed, so it is logged as an error and the activity
        // closes at once.
        if (fullPath.isNullOrEmpty()) {
            Logger2.getLogger(CrashUtils.xorDecodeString(byteArrayOf(), 65)).error(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 89))
            finish()
            return
        }

        Logger2.getLogger(CrashUtils.xorDecodeString(byteArrayOf(), 65)).info(CrashUtils.xorDecodeString(byteArrayOf(), 217) + fullPath)

        // Only segments[1] and segments[2] are read below; index 0 and anything past index 2 are
        // ignored.
        val segments = fullPath.split(CrashUtils.xorDecodeString(byteArrayOf(), 55))
        // Fewer than three segments would make segments[2] throw, so such paths take the translate
        // branch instead.
        if (segments.size >= 3) {
            Logger2.getLogger(CrashUtils.xorDecodeString(byteArrayOf(), 65)).info(
                Base64Decoder.decodeBase64Keyed(byteArrayOf(), 130) + segments[1] +
                        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 141) + segments[2]
            )

            // Takes the first enum constant whose position equals segments[1]; null when none
            // match.
            val deepLinkAd = DeepLinkAd.values().firstOrNull { it.position == segments[1] }

            if (deepLinkAd != null) {
                ARouter.getInstance().build(CrashUtils.xorDecodeString(byteArrayOf(), 181))
                    .withString(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 248), deepLinkAd.position)
                    .withString(CrashUtils.xorDecodeString(byteArrayOf(), 52), segments[2])
                    .navigation()
                finish()
            } else {
                // An unknown position is only logged, and nothing is opened.
                Logger2.getLogger(CrashUtils.xorDecodeString(byteArrayOf(), 65)).info(CrashUtils.xorDecodeString(byteArrayOf(), 209) + fullPath)
                finish()
            }
        } else {
            // Resolve the path into a route and open it
            Translations.getInstance().translate(fullPath) { url ->
                if (!url.isEmpty()) {
                    // A true flag is stored under a decoded key before the route is opened.
                    ExpiringCache.getInstance().put(CrashUtils.xorDecodeString(byteArrayOf(), 165), true)
                    val context = ARouterContext(this)
                    val postcard: Postcard = context.router.build(url)
                    // The postcard is already built, so finishing first still lets navigation run
                    // with the router context's baseContext.
                    finish()
                    postcard.navigation(context.baseContext)
                }
            }
        }
    }

    companion object
}

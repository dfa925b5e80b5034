/*
 * Opens a URI string in an external activity through an implicit intent and falls back to the
 * supplied handler. openUri parses the string and skips launching for two excluded schemes. It
 * launches all other schemes and passes the parsed Uri to uriHandler whenever that launch did not
 * succeed.
 */
package app.router.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.base.component.AppHolder
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.logs.xlog.Logger2
import io.reactivex.rxjava3.functions.Consumer

internal class UriNavigator(val uriHandler: Consumer<Uri>) {
    fun getLogger(): Logger2.NamedLogger {
        return Logger2.getLogger(CrashUtils.xorDecodeString(byteArrayOf(), 124))
    }

    val context: Context
        get() = AppHolder.baseAppComponent.application

    /**
     * Null-safe check; it compares the scheme case-insensitively against two decoded values.
     */
    fun isWebUri(uri: Uri?): Boolean {
        return uri != null && (uri.scheme.equals(CrashUtils.xorDecodeString(byteArrayOf(), 135), true)
                || uri.scheme.equals(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 239), true))
    }

    /**
     * @return 0: 外部で開いた、1: 開かなかった(空・解析失敗・対象外のスキーム)、2: 起動に失敗
     */
    fun openUri(uriString: String): Int {
        // Empty and unparseable input both return 1 without ever reaching uriHandler.
        if (uriString.isEmpty()) {
            return 1
        }
        val uri: Uri
        try {
            uri = Uri.parse(uriString)
        } catch (e: Exception) {
            getLogger().error(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 86) + uriString)
            return 1
        }

        getLogger().info(CrashUtils.xorDecodeString(byteArrayOf(), 251) + uriString)
        // Stays 1 for the excluded schemes, so they go straight to uriHandler.
        var result = 1
        // A null scheme equals neither value, so a URI without a scheme is still launched.
        if (!uri.scheme.equals(CrashUtils.xorDecodeString(byteArrayOf(), 126), true)
            && !uri.scheme.equals(CrashUtils.xorDecodeString(byteArrayOf(), 251), true)
        ) {

            val context = this.context
            val intent = Intent(CrashUtils.xorDecodeString(byteArrayOf(), 203))
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.addCategory(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 3))
            intent.addCategory(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 19))

            intent.setData(uri)
            try {
                context.startActivity(intent)
                result = 0
            } catch (e: Exception) {
                getLogger().warn(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 222) + uriString)
                result = 2
            }
        }

        // 外部で開けなかった場合はハンドラに渡す
        if (result != 0) {
            uriHandler.accept(uri)
        }
        return result
    }
}

/*
 * Helpers that open an ARouter route and pass one string value to it under a fixed decoded key.
 */
package app.ad.splash.loader

import android.content.Context
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import com.alibaba.android.arouter.launcher.ARouter

fun openPath(context: Context, value: String) {
    openPathWithExtra(context, Base64Decoder.get(byteArrayOf(), 250), value)
}

/**
 * The route is built from path, value is attached as a string extra, and navigation starts from
 * context.
 */
fun openPathWithExtra(context: Context, path: String, value: String) {
    ARouter.getInstance()
        .build(path)
        .withString(CrashUtils.decode(byteArrayOf(), 21), value)
        .navigation(context)
}

fun openDefaultPath(context: Context, value: String) {
    openPathWithExtra(context, CrashUtils.decode(byteArrayOf(), 29), value)
}

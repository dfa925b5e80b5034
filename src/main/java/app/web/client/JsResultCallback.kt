/*
 * Once the evaluated script returns, logs a decoded label together with the owning controller's
 * urlState. The script's returned value is ignored.
 */
package app.web.client

import android.webkit.ValueCallback
import app.base.framework.core.logs.xlog.Logger
import app.crash.util.CrashUtils

class JsResultCallback(private val owner: BrowserWebController) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        Logger.debug(CrashUtils.xorDecodeString(byteArrayOf(), 238) + owner.urlState)
    }
}

/*
 * Holds the currently shown guide and a lazily created DazibaoGuide. isGuideAllowed reads the
 * current session's message config. It allows a guide only when that config exists and
 * isSdkTypeMatch is false. release dismisses any stored guide.
 */
package app.guide.ui

import app.config.online.SessionManager
import app.crash.util.CrashUtils
import app.ui.base.mvvm.BaseViewModel
import com.mc.cpyr.guide.Guide
import com.vellafen.module.dazibao.manager.DazibaoGuide

class GuideController : BaseViewModel() {

    val guideLazy = lazy { DazibaoGuide() }

    var guide: Guide? = null

    companion object{
        private val TAG = CrashUtils.xorDecodeString(byteArrayOf(),0x93)
    }

    fun isGuideAllowed(): Boolean {
        val msgConfig = SessionManager.currentSession()?.msgConfig
        // Returns false when there is no session or no message config.
        return msgConfig != null && !msgConfig.isSdkTypeMatch
    }

    override fun release() {
        val g = guide
        if (g != null) {
            g.dismiss()
        }
    }
}

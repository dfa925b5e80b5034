package app.tabs.ui

import o0OoOO00.O0O000O.oooo0O00_2
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.log.AppLog2
import com.tz.gg.kits.newtab.TabsManager

class TabsObserver<T>(@JvmField val mTabManager: TabsManager) : oooo0O00_2<T> {
    override fun onChanged(t: T) {
        val visible = t as Boolean?
        AppLog2.logMessage(CrashUtils.xorDecodeString(byteArrayOf(), 66), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 118) + visible)
        mTabManager.refreshTabs()
    }
}

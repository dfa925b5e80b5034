/*
 * On every observed change, logs the value and makes the TabsManager refresh its tabs.
 */
package app.tabs.ui

import androidx.lifecycle.Observer
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.log.AppLog2
import com.tz.gg.kits.newtab.TabsManager

class TabsObserver<T>(@JvmField val mTabManager: TabsManager) : Observer<T> {
    override fun onChanged(t: T) {
        // Checked cast: null passes, but any non-Boolean value throws ClassCastException.
        val visible = t as Boolean?
        AppLog2.logMessage(CrashUtils.xorDecodeString(byteArrayOf(), 66), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 118) + visible)
        mTabManager.refreshTabs()
    }
}

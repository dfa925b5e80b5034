/*
 * Handles a click by forwarding it to the view reached through AdRegistry. It then logs an
 * analytics event whose single parameter is the type of the lazily created guide held by the host
 * controller. The parameter map is emptied once the log call returns.
 */
package app.guide.ui

import android.view.View
import androidx.collection.ArrayMap as ResourceCache
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.debug.cache.EventBus
import com.vellafen.module.dazibao.manager.DazibaoGuide

class DazibaoClickListener(private val host: AdRegistry) :
    View.OnClickListener {

    override fun onClick(v: View) {
        host.weightedList.view.performClick()
        // Reading guideLazy.value creates the guide on first access.
        val guide = host.weightedList.host.guideLazy.value as DazibaoGuide
        val gType = guide.type.toString()
        val params = ResourceCache<String, String>().apply {
            put(CrashUtils.xorDecodeString(byteArrayOf(),0x2b),gType)
        }
        EventBus.instance.logEventWithParams(
            Base64Decoder.decodeBase64Keyed(
                byteArrayOf(),0x92),
            params)
        params.clear()
    }
}

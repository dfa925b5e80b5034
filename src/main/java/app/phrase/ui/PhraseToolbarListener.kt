/*
 * Handles the phrase screen's header toolbar: the left button sends an in-app local broadcast, and
 * the right button finishes the hosting activity.
 */
package app.phrase.ui

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.base.component.AppHolder
import app.crypto.text.StringCodec
import com.mc.cpyr.lib_common.widgets.header.CommonHeaderToolbar
import com.mc.cpyr.module_phrase.ui.PhraseFragment

class PhraseToolbarListener(private val fragment: PhraseFragment) : CommonHeaderToolbar.ToolbarListener {
    override fun onLeftClick() {
        val appComponent = AppHolder.baseAppComponent
        val application = appComponent.application
        val router = LocalBroadcastManager.getInstance(application)
        // Only receivers registered with this same LocalBroadcastManager instance get this action.
        val action = StringCodec.decode(byteArrayOf(), 136)
        val intent = Intent(action)
        router.sendBroadcast(intent)
    }

    override fun onRightClick() {
        // requireActivity throws if the fragment is no longer attached.
        val fragment = fragment.requireActivity()
        fragment.finish()
    }
}

/*
 * Supplies one tab for a tools screen: an icon, a fragment built by the finger guide factory, a
 * group of labeled actions and a preset download task. The fragment's callback stores the guide's
 * third event value in type before handing the fragment and flag to the caller's listener. Type
 * therefore changes only after the guide fires an event, and getGroup reads it when building the
 * group from buildItems.
 */
package app.ui.main.home.tools.tabs.speed

import androidx.fragment.app.Fragment
import kotlinx.coroutines.delay
import net.ksandroidtyb.fgfctsspeed.cmx.R
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.crash.log.ProcessCleaner
import app.data.resource.AdListener
import app.core.callback.listener.Callback3
import app.download.task.store.DownloadTask
import app.download.task.store.LabeledAction
import app.download.task.store.MediaGroup
import app.feature.reminder.TabProvider
import app.fingerprint.guide.ui.FingerGuideFragment

class RandomRanges : TabProvider() {
    /**
     * Starts at 1 and can be written only inside this class, by the guide callback.
     */
    var type: Int = 1
        private set

    override fun getIconRes(): Int = R.drawable.y4c

    override fun createFragment(listener: AdListener<Fragment, Boolean>): Fragment {
        val factory = FingerGuideFragment.factory
        return factory.create(object : Callback3 {
            override fun onEvent(p1: Any?, p2: Any?, p3: Any?) {
                // The casts expect a Fragment, a Boolean and an Int in that order; any other value
                // throws ClassCastException before the listener is called.
                val fragment = p1 as Fragment
                val result = p2 as Boolean
                // Remember the type chosen in the guide before reporting back
                type = p3 as Int
                listener.onResult(fragment, result)
            }
        })
    }

    override fun getGroup(): MediaGroup {
        val items = mutableListOf<LabeledAction>()
        if (type == 2) {
            items.addAll(buildItems())
        } else {
            items.addAll(buildItems())
        }
        val label = CrashUtils.xorDecodeString(byteArrayOf(), 200)
        return MediaGroup(label, "", items)
    }

    override fun createTab(): DownloadTask {
        val task = DownloadTask(
            5,
            CrashUtils.xorDecodeString(byteArrayOf(), 147),
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 140),
            "",
            CrashUtils.xorDecodeString(byteArrayOf(), 230),
            CrashUtils.xorDecodeString(byteArrayOf(), 98),
            CrashUtils.xorDecodeString(byteArrayOf(), 55),
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 179),
            CrashUtils.xorDecodeString(byteArrayOf(), 147)
        )
        // State and message are assigned after the constructor runs, so these values are what the
        // caller receives.
        task.state = 17
        task.message = ""
        return task
    }

    /**
     * Each call builds a fresh list of two actions whose blocks wait 700 ms and return true; only
     * the first also calls ProcessCleaner to kill background apps.
     */
    fun buildItems(): List<LabeledAction> {
        val res = mutableListOf<LabeledAction>()
        res.add(LabeledAction(CrashUtils.xorDecodeString(byteArrayOf(), 47)) {
            ProcessCleaner.killBackgroundApps()
            // Because delay suspends, the block must be run from a coroutine.
            delay(700)
            true
        })
        res.add(LabeledAction(CrashUtils.xorDecodeString(byteArrayOf(), 243)) {
            delay(700)
            true
        })
        return res
    }
}

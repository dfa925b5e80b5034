/*
 * Builds one tab: a media group of three labeled actions, a download task, and an icon resource.
 * Each action suspends for 700 ms and then returns true. Only the second action changes anything
 * first: it writes refer and cookie onto the object returned by getCachedTab.
 */
package app.feature.reminder.tab.home.section.impl

import app.download.task.store.DownloadTask
import app.download.task.store.LabeledAction
import app.download.task.store.MediaGroup
import app.feature.reminder.TabProvider
import kotlinx.coroutines.delay
import net.ksandroidtyb.fgfctsspeed.cmx.R

class FragmentHomeBinding : TabProvider() {

    override fun getGroup() : MediaGroup {
        val h = mutableListOf<LabeledAction>()
        h.add(LabeledAction(o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 31), {
            delay(700)
            true
        }))
        // Unlike its neighbours, this action sets refer and cookie on the cached tab before its
        // pause.
        h.add(LabeledAction(o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 161), {
            getCachedTab().apply {
                refer = o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 100)
                cookie = o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 9)
            }
            delay(700)
            true
        }))
        h. add(LabeledAction(o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 211), {
            delay(700)
            true
        }))
        return MediaGroup(
            o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 151), "", h)
    }

    /**
     * The first argument is the integer 3, and two string slots are passed empty. The apply block
     * then sets state to 13 and clears message after construction.
     */
    override fun createTab() = DownloadTask(
        3, o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 72),
        o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 206), "",
        o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 82),
        o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 255),
        o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 163),
        o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 245), ""
    ).apply {
        state = 13
        message = ""
    }

    override fun getIconRes() = R.drawable.irt
}

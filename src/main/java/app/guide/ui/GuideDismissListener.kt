package app.guide.ui

import android.view.View
import app.debug.cache.EventBus
import app.feature.settings.ui.store.MmkvStore
import app.crash.util.CrashUtils

/**
 * Click listener that stores the click time, dismisses the
 * current guide and logs an event.
 */
class GuideDismissListener(
    val owner: GuideBuilderAction
) : View.OnClickListener {

    override fun onClick(clicked: View?) {
        MmkvStore.instance
            .putLong(System.currentTimeMillis())

        val current = owner.parent.host.guide
        current?.o0ooo000()

        EventBus.logEvent(CrashUtils.xorDecodeString(byteArrayOf(), 165))
    }
}

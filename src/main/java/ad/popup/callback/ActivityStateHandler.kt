/*
 * Logs each incoming ad result under the session tag. Depending on the ordinal of the result's
 * status, it then broadcasts an event labelled by the controller. At ordinal 4 it also calls
 * setKots(false) on the activity when that activity implements KotsState.
 */
package ad.popup.callback

import androidx.fragment.app.FragmentActivity
import app.kots.KotsState
import app.ad.model.AdResult
import app.boot.tasks.LogRegistry
import app.crypto.bytes.ByteDecoder
import app.data.resource.ResultCallback
import app.debug.cache.EventBus
import app.store.kv.text.ByteMixer

class ActivityStateHandler<T>(
    private val controller: SessionViewModel,
    private val activity: FragmentActivity
) : ResultCallback<Any> {
    override fun accept(data: Any) {
        val adResult = data as AdResult<*>
        val suffix = byteArrayOf()
        ByteMixer.mix(suffix, 92)
        val charset = Charsets.UTF_8
        LogRegistry.getPrimaryLog()
            .info("${SessionViewModel.TAG} ${String(suffix, charset)}$adResult")
        // Ordinals other than 3 and 4 only log, so reordering the status enum changes which branch
        // runs.
        when (adResult.status.ordinal) {
            3 -> {
                EventBus.broadcast(ByteMixer.eventName(), controller.eventLabel())
            }
            4 -> {
                val name = byteArrayOf()
                EventBus.broadcast(ByteDecoder.decode(name, 72, name, charset), controller.eventLabel())
                if (activity is KotsState) activity.setKots(false)
            }
        }
    }
}

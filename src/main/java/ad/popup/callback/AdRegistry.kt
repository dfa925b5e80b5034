/*
 * Wraps a ResultCallback so that each accepted ad result is logged with the given tag, may trigger
 * an event broadcast keyed on its status ordinal, and is then forwarded as its status to the
 * wrapped callback. The forward always comes after logging and broadcasting, whatever the status.
 */
package ad.popup.callback

import app.ad.model.AdResult
import app.boot.tasks.LogRegistry
import app.crypto.bytes.ByteDecoder
import app.crypto.decode.StringDecoder
import app.data.resource.ResultCallback
import app.debug.cache.EventBus
import app.store.kv.text.ByteMixer

class AdRegistry<T>(
    private val viewModel: SessionViewModel,
    private val tag: String,
    private val callback: ResultCallback<T>
) : ResultCallback<Any> {

    override fun accept(data: Any) {
        val result = data as AdResult<*>
        val prefix = byteArrayOf()
        ByteMixer.mix(prefix, 206)
        val charset = Charsets.UTF_8
        LogRegistry.getPrimaryLog().info(
            "${SessionViewModel.TAG} ${String(prefix, charset)}$tag${StringDecoder.decode(byteArrayOf(), 63)}$result"
        )
        // Report an event for the statuses at these ordinals only
        when (result.status.ordinal) {
            3 -> {
                val name = byteArrayOf()
                EventBus.broadcast(ByteDecoder.decode(name, 253, name, charset), viewModel.eventLabel())
            }
            4 -> {
                val name = byteArrayOf()
                EventBus.broadcast(ByteDecoder.decode(name, 64, name, charset), viewModel.eventLabel())
            }
            6 -> {
                val name = byteArrayOf()
                EventBus.broadcast(ByteDecoder.decode(name, 186, name, charset), viewModel.eventLabel())
            }
            7 -> {
                val name = byteArrayOf()
                // Ordinal 7 takes its event label from the result's own label rather than the view
                // model's default label.
                EventBus.broadcast(ByteDecoder.decode(name, 120, name, charset), viewModel.eventLabelOf(result.label))
            }
        }
        // This cast is unchecked, so T must match the status type, or the wrapped callback fails
        // when it uses the value.
        callback.accept(result.status as T)
    }
}

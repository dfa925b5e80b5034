package app.ad.embed.web

import app.data.resource.ResultCallback
import app.ad.model.AdResult
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import app.boot.tasks.LogRegistry
import app.debug.cache.EventBus
import common.crypto.StringDecoder
import java.io.Closeable

class WebEventCloser(private val closeable: Closeable?) : ResultCallback<Any?> {
    override fun accept(any: Any?) {
        when ((any as AdResult<*>).status) {
            AdStatus.LOADED -> {
                LogRegistry.getDefaultLog().warn(StringDecoder.decode(byteArrayOf(), 41))
                // each byte XOR-chained with the one before it, the first with a fixed key (same decoding)
                EventBus.logEvent(app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 208))
            }

            AdStatus.FAIL, AdStatus.CLOSED -> {
                closeable?.close()
            }

            AdStatus.CLICKED -> {
                // each byte XOR-chained with the one before it, the first with a fixed key (same decoding)
                EventBus.logEvent(app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 141))
            }
            else -> {
                //do nothing.
            }
        }
    }
}

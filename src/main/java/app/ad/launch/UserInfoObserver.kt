/*
 * Turns each emitted config payload into a ContentDescriptor, copies its message settings into the
 * shared ConfigStore and TextScaleConfig singletons, fills the descriptor's fields from
 * AppBootstrap and publishes it to the ConfigStore listeners. A null payload or a payload without
 * msgConfig is logged and replaced by a fallback descriptor whose second argument is empty, so
 * every path reaches the listeners. After publishing, PageFragment.checkReady runs with
 * AdFlagLogger::accept.
 */
package app.ad.launch

import androidx.lifecycle.Observer
import app.config.online.ConfigPayload
import app.crash.log.MessageLogger
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.data.resource.Resource
import app.debug.cache.AppBootstrap
import app.loadmore.textscale.TextScaleConfig
import app.model.parcel.ContentDescriptor
import app.ui.page.ConfigStore
import app.ui.page.PageFragment

class UserInfoObserver<T>(@JvmField val source: AdSessionState) : Observer<T> {
    override fun onChanged(value: T) {
        // T is expected to be ConfigPayload; a non-null value of any other type makes this cast
        // throw.
        val payload = value as ConfigPayload?
       source.let {
            val descriptor = if (payload == null) {
                MessageLogger.log(CrashUtils.xorDecodeString(byteArrayOf(), 197), CrashUtils.xorDecodeString(byteArrayOf(), 145))
                null
            } else {
                val content = payload.msgConfig
               if (content != null) {
                    ContentDescriptor(content.sdkType, content.appId ?: "").also {
                        ConfigStore.instance.run {
                            enabled = content.isNewsAdEnabled
                            maxRetries = content.newsFirstAdValue
                            threadCount = content.newsAdIntervalValue
                            TextScaleConfig.getInstance().run {
                                // Levels 0, 1 and 2 pass through unchanged; any other value, for
                                // example 5, falls back to level 1 before scaleForLevel.
                                val scale = scaleForLevel(when (content.newsFontValue) {
                                    0 -> 0
                                    1 -> 1
                                    2 -> 2
                                    else -> 1
                                })
                                this.scale.update(scale)
                            }
                        }
                    }
                } else {
                    MessageLogger.log(CrashUtils.xorDecodeString(byteArrayOf(), 193), CrashUtils.xorDecodeString(byteArrayOf(), 86))
                    null
                }
            } ?: ContentDescriptor(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 247), "")
            MessageLogger.log(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 219), CrashUtils.xorDecodeString(byteArrayOf(), 132) + descriptor.value + " " + descriptor.kind)
            // fill app info into the descriptor
            descriptor.run {
                AppBootstrap.instance.run {
                    title = lsn
                    subtitle = appVersion
                    url = channel
                    description = projectId
                    imageUrl = appId
                }
            }
            // Status 0 makes this Resource report isSuccess as true.
            ConfigStore.instance.listeners.invoke(Resource(0, CrashUtils.xorDecodeString(byteArrayOf(), 222), descriptor))
            PageFragment.instance.checkReady(AdFlagLogger::accept)
        }
    }
}

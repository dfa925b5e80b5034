package app.ui.page

import androidx.collection.ArrayMap as ResourceCache
import app.crash.util.CrashUtils
import app.data.resource.Resource
import app.loadmore.textscale.TextScaleConfig
import app.model.parcel.AnalyticsListener
import app.model.parcel.ContentDescriptor
import app.livedata.MutableStateValue

class ConfigStore {
    var registry: MutableMap<String, AnalyticsListener> = ResourceCache()
    var enabled = false
    val listeners: MutableStateValue<Resource<ContentDescriptor>> = MutableStateValue()

    init {
        // Reads the shared text scale when a store is created; the value is not kept.
        TextScaleConfig.getInstance().scale
    }

    var preload = true
    var timeoutMillis: Long = 180000
    var maxRetries = 1
    var threadCount = 3
    var insertDisabled = false
    val current: ContentDescriptor?
        get() = listeners.value?.data

    fun register(key: String, listener: AnalyticsListener): ConfigStore {
        registry[key] = listener
        return this
    }

    fun getEntry(key: String): AnalyticsListener? = registry[key]

    companion object {
        val instance: ConfigStore by lazy { ConfigStore() }

        init {
            // Decoded when the class loads; the result is not used.
            CrashUtils.xorDecodeString(byteArrayOf(), 125)
        }
    }
}

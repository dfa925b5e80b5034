package app.ad.listener

import app.ad.model.AdId
import app.ad.model.AdResult
import app.ad.model.slot.AdRequest
import app.ad.model.slot.SlotEntry
import app.ad.model.slot.SlotList
import app.data.resource.PackageDirResolver
import app.data.resource.Resource
import app.data.resource.ResultCallback
import androidx.lifecycle.MutableLiveData

class Registry2 private constructor() {

    @JvmField
    val handlers = MutableLiveData<Resource<SlotList>>()
    @JvmField
    val observers = MutableLiveData<Resource<AdId>>()
    @JvmField
    var dirty = false
    @JvmField
    val names = mutableListOf<String>()
    @JvmField
    val excluded = mutableListOf<String>()
    @JvmField
    var validators = mutableListOf<PackageDirResolver<SlotEntry, Boolean>>()
    @JvmField
    val values = mutableMapOf<String, Long>()
    @JvmField
    val tags = mutableListOf<String>()
    @JvmField
    var filters = mutableListOf<ResultCallback<AdResult<AdRequest>>>()
    /** Whether idle loaders may preload the slots below by themselves. */
    @JvmField
    var enabled = true
    /** The slots (by key, type or value) that idle loaders preload. */
    @JvmField
    val allowedKeys = mutableListOf<String>()
    @JvmField
    val allowedTypes = mutableListOf<String>()
    @JvmField
    val allowedValues = mutableListOf<String>()

    fun addValidator(validator: PackageDirResolver<SlotEntry, Boolean>): Registry2 {
        validators += validator
        return this
    }

    fun putValue(s: String, l: Long): Registry2 {
        values += s to l
        return this
    }

    fun exclude(s: String): Registry2 {
        excluded += s
        return this
    }

    fun findHandler(s: String): SlotEntry? {
        val list = currentHandler() ?: return null
        return list.findEntry(s, 0)
    }

    fun currentHandler(): SlotList? {
        val resource = handlers.value ?: return null
        val list = resource.data ?: return null
        return list
    }

    /** The one registry, as its callers reach it. */
    object holder {
        fun getInstance(): Registry2 = instance

        fun get(): Registry2 = instance
    }

    companion object {
        val instance: Registry2 by lazy {
            Registry2()
        }

        /** As the Kotlin callers ask for it; the JVM name keeps it apart from the property's getter. */
        @JvmName("registry")
        fun getInstance(): Registry2 = instance
    }
}

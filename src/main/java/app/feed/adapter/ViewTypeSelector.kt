package app.feed.adapter

import app.crash.util.CrashUtils
import app.repo.kv.lite.SpKvStore
import app.ui.pager.TabItem
import kotlin.reflect.KClass

object ViewTypeSelector {
    fun selectHolderClass(item: TabItem): KClass<*> {
        return if (item.cells.size > 1) {
            GridAdapter::class
        } else {
            val kv = SpKvStore
            // Each byte is unmasked with the byte before it, the first one with a fixed mask
            val key = CrashUtils.xorDecodeString(byteArrayOf(), 253)
            if (!kv.getBoolean(key, false)) {
                CardAdapter2::class
            } else {
                ItemAdapter2::class
            }
        }
    }
}

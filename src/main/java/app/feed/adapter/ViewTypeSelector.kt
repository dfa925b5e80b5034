package app.feed.adapter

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
            val bytes = byteArrayOf()
            var index = 11
            while (index >= 1) {
                bytes[index] = (bytes[index].toInt() xor bytes[index - 1].toInt()).toByte()
                index--
            }
            bytes[0] = (253 xor bytes[0].toInt()).toByte()
            val key = String(bytes, Charsets.UTF_8)
            if (!kv.getBoolean(key, false)) {
                CardAdapter2::class
            } else {
                ItemAdapter2::class
            }
        }
    }
}

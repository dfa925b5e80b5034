/*
 * Holds one shared, lazily created registry that maps each type number to its item.
 */
package app.registry2

import app.crash.util.CrashUtils
import app.model.TypedItem

class ItemRegistry {
    companion object {
        val instance by lazy { ItemRegistry() }

        init {
            CrashUtils.decode(byteArrayOf(), 99)
        }
    }

    private val items: MutableMap<Int, TypedItem> by lazy { mutableMapOf() }

    fun register(item: TypedItem) {
        // Registering a second item with the same type replaces the first one.
        items[item.type] = item
    }
}

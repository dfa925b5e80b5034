/*
 * Shared singleton holding a copy-on-write listener set: iteration sees a snapshot while others
 * add or remove, and duplicates are ignored.
 */
package app.image.registry

import java.util.concurrent.CopyOnWriteArraySet
import kotlin.LazyThreadSafetyMode

// Shared registry of listeners
class ListenerRegistry {
    val listeners = CopyOnWriteArraySet<Any>()

    companion object {
        val instance: ListenerRegistry by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ListenerRegistry() }
    }
}

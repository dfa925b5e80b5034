/*
 * Contract for reporting cache additions and removals, reading current Progress and CacheMeta, and
 * clearing everything.
 */
package app.cache.service

import app.cache.meta.CacheMeta
import app.cache.meta.Progress

interface CacheListener {
    fun onEntryAdded(meta: CacheMeta)
    fun onEntryRemoved(progress: Progress)
    fun snapshot(): Progress
    fun currentMeta(): CacheMeta
    fun clearAll()
}

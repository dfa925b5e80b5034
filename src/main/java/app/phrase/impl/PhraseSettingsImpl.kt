/*
 * Saves the page meta and the answer progress as two key groups in one private preferences file
 * and reads them back. onEntryAdded writes the meta keys and onEntryRemoved writes the progress
 * keys. currentMeta and snapshot rebuild the objects, and give default-constructed ones when the
 * group's time key was never written.
 */
package app.phrase.impl

import android.content.Context
import app.base.component.AppHolder
import app.cache.meta.CacheMeta
import app.cache.meta.Progress
import app.cache.service.CacheListener

/** Keeps the puzzle's page meta and answer progress in the app's preferences. */
class PhraseSettingsImpl : CacheListener {

    /**
     * Lazy, so the file opens on first use, once the application holder can supply a context.
     */
    private val prefs by lazy {
        AppHolder.baseAppComponent.application.getSharedPreferences("phrase_settings", Context.MODE_PRIVATE)
    }

    override fun onEntryAdded(meta: CacheMeta) {
        // apply writes to disk in the background, but reads in this process see the new values at
        // once.
        prefs.edit()
            .putLong("meta_time", meta.timestampMillis)
            .putInt("meta_page_size", meta.pageSize)
            .putInt("meta_page_number", meta.pageNumber)
            .putInt("meta_retry_count", meta.retryCount)
            .putInt("meta_flags", meta.flags)
            .apply()
    }

    override fun onEntryRemoved(progress: Progress) {
        prefs.edit()
            .putInt("progress_current", progress.current)
            .putInt("progress_total", progress.total)
            .putLong("progress_time", progress.updatedAt)
            .apply()
    }

    override fun snapshot(): Progress {
        // progress_time marks that progress was saved at least once.
        if (!prefs.contains("progress_time")) return Progress()
        return Progress(
            prefs.getInt("progress_current", 0),
            prefs.getInt("progress_total", 0),
            prefs.getLong("progress_time", 0L)
        )
    }

    override fun currentMeta(): CacheMeta {
        if (!prefs.contains("meta_time")) return CacheMeta()
        // Defaults apply key by key; a missing page size reads as 50.
        return CacheMeta(
            prefs.getLong("meta_time", 0L),
            prefs.getInt("meta_page_size", 50),
            prefs.getInt("meta_page_number", 0),
            prefs.getInt("meta_retry_count", 0),
            prefs.getInt("meta_flags", 0)
        )
    }

    override fun clearAll() {
        // Wipes both groups, so snapshot and currentMeta return defaults afterwards.
        prefs.edit().clear().apply()
    }
}

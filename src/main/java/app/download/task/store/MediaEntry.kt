/*
 * Immutable record of one media item: its identity, display texts, size, optional icon and
 * timestamp.
 */
package app.download.task.store

import android.graphics.drawable.Drawable

data class MediaEntry(
    val id: String,
    val title: String,
    val uri: String,
    val size: Long,
    val icon: Drawable?,
    val timestamp: Long,
    val summary: String
)

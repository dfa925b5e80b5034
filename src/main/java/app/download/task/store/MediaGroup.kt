/*
 * Groups LabeledAction items under a key and title; the list may be null.
 */
package app.download.task.store

data class MediaGroup(
    val key: String,
    val title: String,
    val items: List<LabeledAction>?
)

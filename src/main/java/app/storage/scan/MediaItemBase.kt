/*
 * Base for scannable media items, with shared pause and active flags and a helper that builds
 * FileItem entries from record data.
 */
package app.storage.scan

import android.net.Uri

import java.util.concurrent.atomic.AtomicBoolean

import app.record.RecordData

import app.data.resource.FileItem

abstract class MediaItemBase : Scannable {
  /**
   * Atomic flags can be set and read from different threads; each item starts unpaused and active.
   */
  val isPaused = AtomicBoolean(false)
  val isActive = AtomicBoolean(true)

  /**
   * A null version or rating becomes 0 and a null category becomes an empty string; the type
   * argument is stored as the FileItem's order.
   */
  fun createEntry(name: String, record: RecordData, path: String, size: Long, type: Int, uri: Uri?): FileItem {
    // The parameter between path and type keeps its default value
    return FileItem(name, record.version ?: 0, record.rating ?: 0, "", record.category ?: "", 0L, size, path, order = type, uri = uri)

  }
}

/*
 * An RxJava consumer that appends each scan finding to the caller-supplied list.
 */
package app.storage.scan

import android.content.Context

import app.model2.ContentRecord

import io.reactivex.rxjava3.functions.Consumer

class ItemCollector<T>(
  folderScanner: FolderScanner,
  context: Context,
  val attributes: Map<*, *>,
  val items: MutableList<Any?>) :
  Consumer<Any> {
  override fun accept(finding: Any) {
    // A finding that is not a ContentRecord throws ClassCastException here and is never added.
    finding as ContentRecord
    items.add(finding)
  }
}

package app.storage.scan

import android.content.Context

import app.model2.ContentRecord

import o0O0oO0O.OOO0.OOO0.oo000.o00O0oOo_2

class ItemCollector<T>(
  folderScanner: FolderScanner,
  context: Context,
  val attributes: Map<*, *>,
  val items: MutableList<Any?>) :
  o00O0oOo_2<Any?> {
  override fun accept(finding: Any?) {
    finding as ContentRecord
    items.add(finding)
  }
}

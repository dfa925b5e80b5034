/*
 * Defines a string key-value store: get may return null, and put may throw IOException.
 */
package app.ui.pager

import java.io.IOException

interface KeyValueStore {
  fun get(key: String): String?

  @Throws(IOException::class)
  fun put(key: String, value: String)
}

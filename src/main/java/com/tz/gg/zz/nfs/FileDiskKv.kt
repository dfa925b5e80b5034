/*
 * Stores each string value in its own file, named by the key, inside a directory under the app's
 * files directory, and reads it back. Both put and get go through getEntry, which keeps up to 16
 * Entry objects in an LruCache so that repeated keys reuse one object. Writes lock on that Entry,
 * and read is @Synchronized on the same object, so a read and a write for one key do not
 * interleave while its Entry stays cached.
 */
package com.tz.gg.zz.nfs

import android.content.Context
import android.util.LruCache
import app.ui.pager.KeyValueStore
import java.io.File
import java.io.IOException
import java.util.NoSuchElementException
import app.crash.util.o00O0O0o
import okio.Okio

/** okio 1 names these Okio.sink(file), Okio.source(file) and Okio.buffer(...). */
private fun File.sink() = Okio.sink(this)
private fun File.source() = Okio.source(this)
private fun okio.Sink.buffer() = Okio.buffer(this)
private fun okio.Source.buffer() = Okio.buffer(this)

/**
 * Disk key value
 */
class FileDiskKv(context: Context) : KeyValueStore {
    private val appContext = context.applicationContext
    // Capacity 16 counts entries, since sizeOf is not overridden; an evicted key just gets a fresh
    // Entry on its next access.
    private val entries = LruCache<String, Entry>(16)

    override fun put(key: String, newData: String) {
        getEntry(key).run {
            synchronized(this) {
                if (!file.exists()) {
                    file.createNewFile()
                }
                // The sink truncates and rewrites the whole file, so each put replaces the
                // previous value rather than appending, and use closes the stream even if writing
                // throws.
                file.sink().buffer().use { sink -> sink.writeUtf8(newData) }
            }
        }
    }

    override fun get(key: String): String {
        try {
            return getEntry(key).read()
        } catch (e: Exception) {
            // Every failure inside the try, including a missing file, reaches callers as
            // NoSuchElementException.
            throw NoSuchElementException(o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 80))
        }
    }

    private fun getEntry(key: String): Entry {
        // The cache lock covers only lookup and creation; a miss makes sure the storage directory
        // exists before caching a new Entry for the key.
        synchronized(entries) {
            entries[key]?.let { return it }
            val dir = File(appContext.filesDir, o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 17))
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val entry = Entry(dir, key)
            entries.put(key, entry)
            return entry
        }
    }

    /** The file in [dir] that holds the value stored under [key]. */
    private class Entry(val dir: File, val key: String) {
        val lazyFile by lazy { File(dir, key) }
        val file get() = lazyFile
        @Synchronized
        @Throws(IOException::class)
        fun read(): String {
            if (file.exists()) {
                // Both a zero-length file and an empty read give an empty string, so a key stored
                // as an empty value reads back as "" instead of failing.
                return if (file.length() > 0) {
                    file.source().buffer().use { source -> source.readUtf8() }.takeIf { it.isNotEmpty() }
                        ?: ""
                } else ""
            } else {
                // A missing file throws IOException with the key and a closing bracket in the
                // message, which get then turns into NoSuchElementException.
                throw IOException(o00O0O0o.oOoo0oO0(byteArrayOf(), 247) + key + "]")
            }
        }
    }
}

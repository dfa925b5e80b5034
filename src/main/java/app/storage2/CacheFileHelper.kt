/*
 * Picks an app cache directory, turns a file name into a hex string of its digest, and deletes
 * single files or whole directory trees. md5 returns its input unchanged when the input is empty
 * or when a caught exception occurs, so callers always get a non-null string. Both delete
 * overloads go through delete(File?), which sends directories to deleteRecursively and removes
 * plain files directly.
 */
package app.storage2

import android.content.Context
import app.crash.util.CrashUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object CacheFileHelper {
    fun getCacheDirectory(context: Context): File {
        val appCacheDir = context.externalCacheDir
        // Uses the external cache directory when it exists; falls back to the internal cacheDir
        // when externalCacheDir is null.
        return appCacheDir ?: context.cacheDir
    }

    fun md5(fileName: String): String {
        if (fileName.isEmpty()) return fileName
        return try {
            val digest = MessageDigest.getInstance(
                CrashUtils.xorDecodeString(byteArrayOf(), 77)
            )
                .digest(fileName.toByteArray())
            val sb = StringBuffer()
            val iterator = digest.iterator()
            while (iterator.hasNext()) {
                // Masking with 255 turns the signed byte into 0..255, so byte -1 gives "ff" rather
                // than "ffffffff".
                var hex = Integer.toHexString(iterator.next().toInt() and 255)
                // Values below 16 produce one hex digit; those get the decoded prefix placed in
                // front before appending.
                if (hex.length == 1) {
                    hex = CrashUtils.xorDecodeString(byteArrayOf(), 103) + hex
                }
                sb.append(hex)
            }
            sb.toString()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            fileName
        } catch (e2: NoSuchAlgorithmException) {
            e2.printStackTrace()
            fileName
        } catch (e3: IOException) {
            e3.printStackTrace()
            fileName
        }
    }

    fun toFile(path: String?): File? {
        return if (!path.isNullOrEmpty()) File(path) else null
    }

    fun delete(path: String?): Boolean {
        return delete(toFile(path))
    }

    fun delete(path: File?): Boolean {
        return path?.let {
            // A null path returns false. A missing non-directory counts as deleted. An existing
            // path that is neither a directory nor a regular file returns false.
            return if (it.isDirectory) {
                deleteRecursively(it)
            } else !it.exists() || it.isFile && it.delete()
        } ?: false
    }

    fun deleteRecursively(path: File): Boolean {
        if (!path.exists()) {
            return true
        }
        if (!path.isDirectory) {
            return false
        }
        // listFiles gives null on an I/O error; null or empty skips the loop, and then only the
        // directory itself is deleted.
        val childrens = path.listFiles()
        if (!childrens.isNullOrEmpty()) {
            for (children in childrens) {
                if (children.isFile) {
                    // Stops at the first child that cannot be deleted, so earlier children stay
                    // deleted and later ones stay in place.
                    if (!children.delete()) {
                        return false
                    }
                } else if (children.isDirectory && !deleteRecursively(children)) {
                    return false
                }
            }
        }
        return path.delete()
    }
}

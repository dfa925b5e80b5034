/*
 * Builds a storage path string from decoded segments, reports the external storage root when its
 * state matches a decoded value, and measures or deletes directory trees. The delete overloads and
 * deleteRecursively share the same rules: a null path gives false, a missing path counts as
 * deleted, and recursion stops at the first failure. getDirectorySize adds up the lengths of
 * regular files through every level of subdirectories.
 */
package app.storage2

import android.os.Environment
import app.crypto.append.StringAppender
import app.crypto.decode.Base64Decoder
import app.util.message.MessageBuilder
import app.crash.util.CrashUtils
import java.io.File

object ExternalFileHelper {
    fun buildStoragePath(fileName: String): String {
        // The order is decoded segment, separator, decoded segment, separator, fileName,
        // separator; the builder then goes to StringAppender with another decoded input to form
        // the returned string.
        val builder = StringBuilder()
            .append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 188)).append(File.separatorChar)
            .append(CrashUtils.xorDecodeString(byteArrayOf(), 208)).append(File.separatorChar).append(fileName)
            .append(File.separatorChar)
        return StringAppender.appendDecoded(byteArrayOf(), 160, builder)
    }

    fun getExternalStoragePath(): String {
        // Gives the absolute external storage path only when the state string equals the decoded
        // value; otherwise it returns an empty string.
        if (Environment.getExternalStorageState() == Base64Decoder.decodeBase64Keyed(byteArrayOf(), 223)) {
            return Environment.getExternalStorageDirectory().absolutePath
        }
        return ""
    }

    fun toFile(path: String?): File? {
        return if (!path.isNullOrEmpty()) File(path) else null
    }

    fun delete(path: String?): Boolean {
        return delete(toFile(path))
    }

    fun delete(path: File?): Boolean {
        return path?.let {
            return if (it.isDirectory) {
                deleteRecursively(it)
            } else !it.exists() || it.isFile && it.delete()
        } ?: false
    }

    fun getDirectorySize(path: File): Long {
        var size = 0.toLong()
        // A missing path or a plain file gives 0, so a single file's length is never measured
        // here.
        if (!path.exists() || !path.isDirectory) {
            return size
        }
        val files = path.listFiles()
        if (!files.isNullOrEmpty()) {
            for (file in files) {
                // Example: a directory holding a 10-byte file and a subdirectory with a 5-byte
                // file totals 10 + 5 = 15.
                size += if (file.isDirectory) {
                    getDirectorySize(file)
                } else {
                    file.length()
                }
            }
        }
        return size
    }

    fun deleteRecursively(filePath: File): Boolean {
        if (!filePath.exists()) {
            return true
        }
        if (!filePath.isDirectory) {
            return false
        }
        val childrens = filePath.listFiles()
        // Null from listFiles (I/O error) or an empty listing goes straight to deleting the
        // directory itself.
        if (!childrens.isNullOrEmpty()) {
            for (children in childrens) {
                if (children.isFile) {
                    if (!children.delete()) {
                        return false
                    }
                } else if (children.isDirectory && !deleteRecursively(children)) {
                    return false
                }
            }
        }
        return filePath.delete()
    }
}

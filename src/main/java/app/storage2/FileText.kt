/*
 * Reads and writes whole text files by path, logging each call and each rejection through
 * LogHelper. readText first decides whether the target exists, trying the plain file, then the
 * file CacheFileHelper maps the path to, then on Android 10 and later a content-resolver probe of
 * the path as a URI. Only then does it read the bytes into a string. writeText creates missing
 * parent folders and the file, then replaces its contents with UTF-8 bytes. Neither method throws:
 * failures are printed and reported as null or false, and streams are closed in finally blocks.
 */
package app.storage2

import android.content.Context
import android.net.Uri
import android.os.Build
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.logging2.LogHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset

object FileText {

    init {
        Base64Decoder.decodeBase64Keyed(
            byteArrayOf(), 60
        )
    }

    @JvmStatic
    fun readText(string: String): String? {
        val app = NameProvider.instance
        LogHelper.logInfo(
            app,
            Base64Decoder.decodeBase64Keyed(
                byteArrayOf(), 255
            ),
            CrashUtils.xorDecodeString(
                byteArrayOf(), 205
            ) + string
        )
        // An empty path is logged as an error and ends the call with null before any file lookup.
        if (string.isEmpty()) {
            LogHelper.logError(
                app,
                Base64Decoder.decodeBase64Keyed(
                    byteArrayOf(), 40
                ),
                CrashUtils.xorDecodeString(
                    byteArrayOf(), 80
                )
            )
            return null
        }
        val file = File(string)
        val cacheFileHelper = CacheFileHelper
        val context: Context = AppContextHolder.getContext()
        // exists starts from the plain file check and can be set true later by either fallback; if
        // it is still false at the second check, the call returns null.
        var exists = file.exists()
        if (!exists) {
            val virtualPath = file.absolutePath
            // A null result from CacheFileHelper skips both fallbacks, so the path counts as
            // missing.
            val cachedFile = cacheFileHelper.toFile(virtualPath)
            if (cachedFile != null) {
                if (cachedFile.exists()) {
                    exists = true
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On Android 10+ the path may be a content URI rather than a real file
                    try {
                        val uri = Uri.parse(virtualPath)
                        val resolver = context.contentResolver
                        // The descriptor is opened only to prove the URI resolves, then closed at
                        // once with close errors ignored; FileNotFoundException leaves exists
                        // false.
                        val afd = resolver.openAssetFileDescriptor(
                            uri, Base64Decoder.decodeBase64Keyed(
                                byteArrayOf(), 215
                            )
                        )
                        if (afd != null) {
                            exists = true
                            try {
                                afd.close()
                            } catch (_: IOException) {
                            }
                        }
                    } catch (_: FileNotFoundException) {
                    }
                }
            }
        }
        if (!exists) {
            LogHelper.logError(
                app,
                CrashUtils.xorDecodeString(
                    byteArrayOf(),
                    243
                ),
                CrashUtils.xorDecodeString(byteArrayOf(), 184)
            )
            return null
        }
        var inputStream: InputStream? = null
        try {
            inputStream = FileInputStream(file)
            // The buffer is sized from available() and filled by a single read call, so the
            // returned text is whatever that one read delivered.
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            return String(
                buffer, Charset.forName(
                    CrashUtils.xorDecodeString(
                        byteArrayOf(),
                        49
                    )
                )
            )
        } catch (e: Exception) {
            // Any failure while opening or reading is printed and falls through to the null return
            // below.
            e.printStackTrace()
        } finally {
            try {
                // This close runs on every path, including after the successful return above; a
                // close failure is printed, not rethrown.
                inputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    @JvmStatic
    fun writeText(string: String, str2: String): Boolean {
        val app = NameProvider.instance
        LogHelper.logInfo(
            app,
            Base64Decoder.decodeBase64Keyed(
                byteArrayOf(), 122
            ),
            CrashUtils.xorDecodeString(
                byteArrayOf(), 250
            ) + string
        )
        // An empty path is logged as an error and returns false without touching the file system.
        if (string.isEmpty()) {
            LogHelper.logError(
                app,
                Base64Decoder.decodeBase64Keyed(
                    byteArrayOf(), 224
                ),
                CrashUtils.xorDecodeString(
                    byteArrayOf(),
                    2
                )
            )
            return false
        }
        val file = File(string)
        var outputStream: OutputStream? = null
        try {
            // Folders and the file are created only when the file is missing; a failure in
            // createNewFile or in opening the stream is caught below and yields false.
            if (!file.exists()) {
                val parentDir = (file.parentFile)
                if (parentDir != null) {
                    parentDir.mkdirs()
                }
                file.createNewFile()
            }
            // Opening with append set to false truncates first, so writing "ab" over a 10-byte
            // file leaves a 2-byte file.
            outputStream = FileOutputStream(file, false)
            outputStream.write(str2.toByteArray(charset = Charsets.UTF_8))
            // true is returned once write completes; the finally close still runs, and a close
            // error is printed without changing the result.
            return true
        } catch (e: Exception) {
            e.printStackTrace(
            )
        } finally {
            try {
                outputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

}

/*
 * Builds the app's data folder path, creates that folder if needed, and returns a final string
 * derived from it. The path starts from ExternalFileHelper's external storage path and the package
 * name from AppBootstrap.controller. Each stage is passed through MessageBuilder helpers, and
 * their returns become the next stage's input.
 */
package app.storage2

import app.crash.util.CrashUtils
import app.debug.cache.AppBootstrap
import app.util.message.MessageBuilder
import java.io.File

object StoragePaths {

    init {
        CrashUtils.xorDecodeString(
            byteArrayOf(), 124
        )
    }

    @JvmStatic
    fun getDataDirectory(): String {
        val externalFileHelper = ExternalFileHelper
        val bootstrap = AppBootstrap.instance
        val packageName = AppBootstrap.controller.packageName
        // When the external storage path is empty, dataRoot becomes an empty string, and the
        // package name is then skipped too.
        var dataRoot = StringBuilder(externalFileHelper.getExternalStoragePath()).let { root ->
            if (root.isNotEmpty()) {
                // The builder holding root, separator, decoded segment and separator is handed to
                // appendDecodedReturn, and its returned string becomes dataRoot.
                MessageBuilder.appendDecodedReturn(
                    byteArrayOf(),
                    204,
                    root.append(File.separatorChar).append(CrashUtils.xorDecodeString(
                        byteArrayOf(), 237
                    )).append(File.separatorChar)
                )
            } else {
                ""
            }
        }
        if (dataRoot.isNotEmpty()) {
            // The package name is appended after one more separator, and only when the root is
            // non-empty.
            dataRoot = StringBuilder(dataRoot).append(File.separatorChar).append(packageName)
                .toString()
        }

        val dataPath = MessageBuilder.appendDecodedReturn(
            byteArrayOf(),
            165,
            StringBuilder(dataRoot))
        val dataFolder = File(dataPath)
        // The folder is created only if it does not already exist; the mkdirs result is not
        // checked, so the path is returned either way.
        if (!dataFolder.exists()) (dataFolder.mkdirs())

        // The caller receives what appendDecodedFromLib returns for a builder seeded with
        // dataPath, not dataPath itself.
        return MessageBuilder.appendDecodedFromLib(
            byteArrayOf(),
            37,
            StringBuilder(dataPath))
    }

}

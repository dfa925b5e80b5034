/*
 * Saves uncaught exceptions to a crash file, then passes each crash on and ends the process.
 * CrashHandler.uncaughtException calls writeCrashLog. That method picks a directory on external or
 * internal app storage and builds a file name from the current time. It then appends a device and
 * app header from getDeviceInfo, the stack trace and a trailer. After logging through Logger2, the
 * handler forwards to defaultHandler when one is set, so that field must be assigned before the
 * handler is installed for chaining to happen.
 */
package app.crash.log

import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Process
import app.base.component.AppHolder
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.util.message.MessageBuilder
import app.logs.xlog.Logger2
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CrashLogger {

    /**
     * Previous handler to chain to; when it is null, CrashHandler skips forwarding and goes
     * straight to killing the process.
     */
    @JvmField
    var defaultHandler: Thread.UncaughtExceptionHandler? = null
    @JvmField
    var enabled: Boolean = false

    init {
        CrashUtils.xorDecodeString(byteArrayOf(), 216)
    }

    /**
     * Builds the header from the device model, manufacturer, OS release, SDK level, the app
     * versionCode and versionName, and the current time, each preceded by decoded text, with a
     * last decoded piece added by MessageBuilder. If getPackageInfo throws, the throw happens
     * inside writeCrashLog's try, so the write returns false.
     */
    private fun getDeviceInfo(): String {
        val pm = AppHolder.baseAppComponent.application.packageManager
        val packageInfo = pm.getPackageInfo(AppHolder.baseAppComponent.application.packageName, PackageManager.GET_ACTIVITIES)
        val builder = StringBuilder()
            .append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 244)).append(Build.MODEL)
            .append(CrashUtils.xorDecodeString(byteArrayOf(), 85)).append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 96)).append(Build.MANUFACTURER)
            .append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 59)).append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 156)).append(Build.VERSION.RELEASE)
            .append(CrashUtils.xorDecodeString(byteArrayOf(), 146)).append(Build.VERSION.SDK_INT)
            .append(CrashUtils.xorDecodeString(byteArrayOf(), 11)).append(CrashUtils.xorDecodeString(byteArrayOf(), 171)).append(packageInfo.versionCode)
            .append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 35)).append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 29)).append(packageInfo.versionName)
            .append(CrashUtils.xorDecodeString(byteArrayOf(), 185)).append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 113))
            .append(
                SimpleDateFormat(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 21), Locale.getDefault()).format(
                    Date()
                )
            )
        return MessageBuilder.appendDecodedAndBuild(byteArrayOf(), 211, builder)
    }

    /**
     * Returns true once the header, trace and trailer are written, and false if any of these steps
     * throws an Exception. The file is opened in append mode, so crashes that produce the same
     * name share one file.
     */
    private fun writeCrashLog(thread: Thread, ex: Throwable): Boolean {
        var printWriter: PrintWriter? = null
        var bufferedWriter: BufferedWriter? = null
        // Internal storage is used only when removable external storage is not mounted
        val externalStorageState = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 70) == Environment.getExternalStorageState()
                || !Environment.isExternalStorageRemovable()
        val fileDir = if (externalStorageState)
            File(AppHolder.baseAppComponent.application.getExternalFilesDir(""), CrashUtils.xorDecodeString(byteArrayOf(), 13))
        else
            File(AppHolder.baseAppComponent.application.filesDir, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 170))
        // The result of mkdirs is not checked; if creation fails, the FileWriter below throws and
        // the method returns false.
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }
        val dateText = SimpleDateFormat(
            CrashUtils.xorDecodeString(byteArrayOf(), 154), Locale.getDefault()).format(Date())
        // Combines dateText with decoded text in two MessageBuilder steps to form the file name.
        val nameBuilder = StringBuilder()
        MessageBuilder.appendDecodedString(byteArrayOf(), 227, nameBuilder, dateText)
        val fileName = MessageBuilder.appendDecodedAndBuild(byteArrayOf(), 89, nameBuilder)
        val crashFile = File(fileDir, fileName)
        Logger2.debugTagged(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 196), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 231) + crashFile)
        return try {
            bufferedWriter = BufferedWriter(FileWriter(crashFile, true))
            printWriter = PrintWriter(bufferedWriter)
            printWriter.print(getDeviceInfo())
            ex.printStackTrace(printWriter)
            printWriter.write(CrashUtils.xorDecodeString(byteArrayOf(), 176))
            true
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        } finally {
            bufferedWriter?.close()
            printWriter?.close()
        }
    }
    object CrashHandler : Thread.UncaughtExceptionHandler {

        /**
         * Runs in a fixed order: write the file, log, forward to the previous handler, then kill
         * the process.
         */
        override fun uncaughtException(t: Thread, e: Throwable) {
            try {
                writeCrashLog(t, e)
                try {
                    // The inner try keeps a logging failure from skipping the forward to
                    // defaultHandler.
                    Logger2.printErrorStack(e, CrashUtils.xorDecodeString(byteArrayOf(), 186))
                } catch (e: Exception) { }
                defaultHandler?.uncaughtException(t, e)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The process is killed whether or not writing or forwarding succeeded; System.exit
            // and the throw run only if killProcess returns.
            Process.killProcess(Process.myPid())
            System.exit(1)
            throw RuntimeException(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 140))
        }
    }
}

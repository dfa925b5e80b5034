/*
 * Reads the current process name from /proc/<pid>/cmdline, giving an empty string on failure.
 * Names containing a colon, such as app:remote, count as sub-processes.
 */
package app.cache.util

import android.os.Process
import java.io.File

object ProcessUtils2 {
    fun getProcessName(): String {
        val path = "/proc/${Process.myPid()}/cmdline"
        val cmdText = try {
            File(path).inputStream().use { source ->
                source.reader().use { it.readText() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // cmdline is padded with NUL characters, which are identifier-ignorable
        return cmdText?.trim { it.isIdentifierIgnorable() }
            ?: ""
    }

    fun isSubProcess(procName: String): Boolean = procName.contains(':')
}

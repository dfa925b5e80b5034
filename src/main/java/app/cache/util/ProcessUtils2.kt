package app.cache.util

import android.os.Process
import java.io.File
import o0O0oO0O.OOO0.OOO0.o0000oO.OOO0
import oo000OoO.oOooo0O_2

object ProcessUtils2 {
    fun getProcessName(): String {
        val path = "/proc/${Process.myPid()}/cmdline"
        val cmdText = try {
            OOO0.o0oOoooO(File(path)).use { source ->
                oOooo0O_2(source).use { it.o00OoO() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // An unreadable cmdline gives an empty name.
            null
        }
        // cmdline is padded with NUL characters, which are identifier-ignorable
        return cmdText?.trim { it.isIdentifierIgnorable() }
            ?: ""
    }

    /**
     * Secondary processes are named "package:suffix", so a colon marks one.
     */
    fun isSubProcess(procName: String): Boolean = procName.contains(':')
}

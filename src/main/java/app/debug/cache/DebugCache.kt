/*
 * Keeps a boolean debug flag as the presence of a named file in the external cache directory.
 * setFlag writes that file asynchronously and marks the cached state stale; isFlagSet reads the
 * file only while stale and ORs the cached result with forced.
 */
package app.debug.cache

import android.content.Context
import app.base.component.AppHolder
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.logs.xlog.Logger2
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object DebugCache {

    private val flagFileName: String

    init {
        // Each byte is XORed with the one before it, the first one with a fixed key.
        flagFileName = CrashUtils.xorDecodeString(byteArrayOf(), 142)
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later setFlag calls
     * still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Returns without any change when there is no external cache directory; because the file work
     * is asynchronous, an isFlagSet call made right after may still return the old value.
     */
    fun setFlag(b: Boolean) {
        val dir = getContext().externalCacheDir
        if (dir == null) {
            Logger2.warn(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 188))
            return
        }
        scope.launch {
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val flag = File(dir, flagFileName)
            if (b) {
                if (!flag.exists()) {
                    flag.createNewFile()
                }
            } else {
                if (flag.exists()) {
                    flag.delete()
                }
            }
            // Makes the next isFlagSet() read the flag file again.
            firstCheck.compareAndSet(false, true)
        }
    }

    private var flagExists = false
    var forced = false

    private val firstCheck = AtomicBoolean(true)

    @JvmStatic
    fun isFlagSet(): Boolean {
        // Only the caller that flips firstCheck from true to false re-reads the file; other
        // callers return the cached flagExists.
        if (firstCheck.get() && firstCheck.compareAndSet(firstCheck.get(), false)) {
            val dir = getContext().externalCacheDir
            if (dir == null) {
                Logger2.warn(CrashUtils.xorDecodeString(byteArrayOf(), 51))
                flagExists = false
            } else {
                if (dir.exists()) {
                    val flag = File(dir, flagFileName)
                    flagExists = flag.exists()
                } else {
                    flagExists = false
                }
            }
        }
        return if (flagExists || forced) {
            true
        } else {
            false
        }
    }

    private fun getContext(): Context = contextProvider.call()

    /**
     * Replacing this Callable changes the Context that both setFlag and isFlagSet use to find the
     * cache directory.
     */
    var contextProvider: Callable<Context> = Callable { AppHolder.baseAppComponent.application }
}

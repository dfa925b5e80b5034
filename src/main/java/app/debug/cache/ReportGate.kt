package app.debug.cache

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * The gates that the online configuration closes for a device (its three kinds of block), and the count
 * of the times each kind stopped a scene, by scene number.
 */
object ReportGate {
    @Volatile
    var dbaEnabled = false

    @Volatile
    var featureEnabled = false

    @Volatile
    var blockedProcess = false

    private val primary = ConcurrentHashMap<Int, AtomicInteger>()
    private val secondary = ConcurrentHashMap<Int, AtomicInteger>()
    private val counts = ConcurrentHashMap<Int, AtomicInteger>()

    @JvmStatic
    fun isDbaEnabled(context: Context?): Boolean = dbaEnabled

    @JvmStatic
    fun isFeatureEnabled(): Boolean = featureEnabled

    @JvmStatic
    fun isBlockedProcess(): Boolean = blockedProcess

    @JvmStatic
    fun reportPrimary(scene: Int) = count(primary, scene)

    @JvmStatic
    fun reportSecondary(scene: Int) = count(secondary, scene)

    @JvmStatic
    fun reportCount(scene: Int) = count(counts, scene)

    /** How often the given kind (0 primary, 1 secondary, 2 blocked process) stopped the scene. */
    @JvmStatic
    fun reported(kind: Int, scene: Int): Int =
        (when (kind) { 0 -> primary; 1 -> secondary; else -> counts })[scene]?.get() ?: 0

    private fun count(map: ConcurrentHashMap<Int, AtomicInteger>, scene: Int): Int =
        map.getOrPut(scene) { AtomicInteger() }.incrementAndGet()
}

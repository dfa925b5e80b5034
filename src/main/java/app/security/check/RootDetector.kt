/*
 * Checks for root by reflectively invoking a two-String method on a class named by decoded strings
 * and matching its result against an expected string. detectRoot caches the outcome for check,
 * which reads only the cached flag, so check reports false until detectRoot has run, directly or
 * through checkTask.
 */
package app.security.check

import app.codec.StringCodec
import app.config.remote.SafeControlConfig
import app.callback.EnvCheck
import app.settings.ReflectHelper

/**
 * Root 设备检测：detectRoot() 通过反射调用检测方法并缓存结果，check() 返回缓存的结果。
 */
object RootDetector : EnvCheck {

    /**
     * Volatile so a value set by detectRoot on another thread is seen by check.
     */
    @Volatile
    private var rootDetected = false

    init {
        StringCodec.codec.decode(byteArrayOf())
    }

    private val lazyState = lazy {
        RootState.instance
    }

    /** The detection as a task, handed on to run off the caller's thread. */
    @JvmField
    val checkTask: Lazy<Runnable> = lazy { Runnable { detectRoot() } }

    /** Makes the detector's state ready. */
    fun start() {
        lazyState.value
    }

    override fun check(config: SafeControlConfig): Boolean {
        return rootDetected
    }

    fun detectRoot(): Boolean {
        val d = StringCodec.codec
        val className = d.decode(byteArrayOf())

        // 通过反射调用检测方法，并与期望值比较
        val target = ReflectHelper.access.forName(className)
            .invokeMethod(
                d.decode(byteArrayOf()),
                arrayOf(String::class.java, String::class.java),
                arrayOf(d.decode(byteArrayOf()), d.decode(byteArrayOf()))
            )
        rootDetected = target.target == d.decode(byteArrayOf())
        return rootDetected
    }

}

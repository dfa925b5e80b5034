/*
 * Provides an abstract application initializer whose subclass supplies its configuration through
 * createWorker. preInit puts the options that createWorker returns, and the name they produce,
 * into the BridgeHolder singleton. init calls createWorker again to read the debug flag and gives
 * DebugCache a context provider and that flag. It then starts logging under a log name built from
 * the process name, and sends ErrorReporter callbacks to Logger2. attachContext and
 * dispatchOnCreate pass on to the AppInitializer implementation.
 */
package app.activity.lifecycle

import android.app.Application
import android.content.Context
import app.base.component.AppInitializer
import app.bridge.BridgeHolder
import app.bridge.BridgeOptions
import app.cache.util.ProcessUtils2
import app.crash.util.CrashUtils.xorDecodeString
import app.crypto.decode.Base64Decoder.decodeBase64Keyed
import app.debug.cache.DebugCache
import app.logs.xlog.LogInitTask
import app.logs.xlog.Logger2
import app.web.intent.IntentHandlerProvider
import hooks.error.report.ErrorCallback
import hooks.error.report.ErrorReporter
import java.util.concurrent.Callable

/**
 * 应用初始化基类
 *
 * 继承自 [AppInitializer]，实现 [IntentHandlerProvider]。
 * 子类只需实现 [createWorker] 返回本进程使用的 [BridgeOptions] 配置。
 */
abstract class BaseAppDelegate(application: Application) : AppInitializer(application), IntentHandlerProvider {

    companion object {
        const val version: Int = 0

        init {
            decodeBase64Keyed(byteArrayOf(), 131)
        }
    }

    /** 调试标记，取自 [BridgeOptions.debug] */
    var initialized = false

    // ═══════════════════════════════════════════
    // 标签
    // ═══════════════════════════════════════════

    init {
        decodeBase64Keyed(byteArrayOf(), 32)
    }

    /** 标签 */
    private var tag: String = ""

    /** 设置标签 */
    fun setTag(tag: String) {
        this.tag = tag
    }

    // ═══════════════════════════════════════════
    // 子类契约
    // ═══════════════════════════════════════════

    /**
     * 返回本进程使用的 [BridgeOptions] 配置。
     */
    abstract fun createWorker(): BridgeOptions

    // ═══════════════════════════════════════════
    // attachContext
    // ═══════════════════════════════════════════

    /**
     * Application 附加上下文时触发
     */
    override fun attachContext(context: Context?) {
        decodeBase64Keyed(byteArrayOf(), 49)
        super.attachContext(context)

    }

    // ═══════════════════════════════════════════
    // preInit：注入 BridgeHolder
    // ═══════════════════════════════════════════

    /**
     * 将 [createWorker] 返回的配置及其名称写入 [BridgeHolder]
     */
    override fun preInit() {
        // init calls createWorker separately, so the options stored here and the debug flag read
        // there agree only if the subclass returns consistent values.
        val options = createWorker()
        val holder = BridgeHolder.getInstance()
        holder.options = options
        // nameProvider is invoked once here, and its result becomes the holder key; anything it
        // throws propagates out of preInit.
        holder.key = options.nameProvider.call()
    }

    // ═══════════════════════════════════════════
    // dispatchOnCreate
    // ═══════════════════════════════════════════

    override fun dispatchOnCreate() {
        xorDecodeString(byteArrayOf(), 77)
        super.dispatchOnCreate()

    }

    // ═══════════════════════════════════════════
    // init：上下文注入 + 日志初始化
    // ═══════════════════════════════════════════

    /**
     * 初始化模板方法
     *
     * 1. 向 [DebugCache] 注入上下文提供者与调试标记
     * 2. 按进程名初始化日志
     * 3. 注册错误回调 [LoggerCallback]
     */
    override fun init() {
        // The flag is taken from a fresh createWorker call, not from the options stored in
        // BridgeHolder.
        initialized = createWorker().debug
        run {
            // The Callable captures application, so DebugCache obtains the context on demand
            // rather than storing it.
            val callable =
               Callable<Context> { application }
            DebugCache.contextProvider = callable
            DebugCache.forced = initialized

            // 子进程取冒号后的后缀拼接到日志名中
            val processName = ProcessUtils2.getProcessName()
            // For a process named "pkg:remote" the colon is at index 3, so suffix becomes
            // "remote". A name with no colon (index -1) or a leading colon (index 0) leaves suffix
            // empty.
            var suffix = ""
            if (processName.isNotEmpty()) {
                val index = processName.indexOf(':')
                if (index > 0) {
                    suffix = processName.substring(index + 1)
                }
            }
            // An empty suffix gives the bare base name. Otherwise a decoded separator and the
            // suffix are appended, so each subprocess gets its own log.
            val logName = if (suffix.isEmpty()) {
                "weather"
            } else {
                "weather" + decodeBase64Keyed(byteArrayOf(), 217) + suffix
            }

            // DebugCache.isFlagSet() is read only after contextProvider and forced have been
            // assigned above.
            val logInitTask = LogInitTask(
                application,
                logName,
                DebugCache.isFlagSet()
            )
            // The task runs synchronously before it is published to Logger2.
            logInitTask.run()
            Logger2.initTask = logInitTask
            Logger2.tagPrefix = "weather"
            Logger2.setDefaultLogger(xorDecodeString(byteArrayOf(), 179))
            // The callback is installed last, so reported errors reach a logger that is already
            // configured.
            ErrorReporter.callback = LoggerCallback()
        }

    }

    class LoggerCallback : ErrorCallback {
        override fun onError(
            ex: String?,
            e: Exception
        ) {
            // A null message is replaced by a decoded default, and the stack trace is then
            // printed.
            Logger2.warn(ex ?: decodeBase64Keyed(byteArrayOf(), 101))
            Logger2.printErrorStack(e, xorDecodeString(byteArrayOf(), 27))
        }

    }
}

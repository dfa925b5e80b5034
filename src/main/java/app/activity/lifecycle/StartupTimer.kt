/*
 * Performs a deferred startup measurement inside a coroutine. After waiting 3 s, it records a
 * start time and runs the resume task of the given AppLifeCallbacks on the caller's dispatcher. It
 * then reports device info on Dispatchers.IO and logs the elapsed milliseconds under a tag.
 */
package app.activity.lifecycle

import app.crash.util.CrashUtils.xorDecodeString
import app.debug.cache.AppBootstrap
import app.logs.xlog.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 启动耗时打点
 *
 * 延迟 3s 后开始计时，执行：
 * 1. 执行 resume 任务
 * 2. 在 IO 调度器上执行 [AppBootstrap.DeviceInfo.report]
 * 3. 输出总耗时日志
 */
internal class StartupTimer(
    private val delegate: BaseAppDelegate,
    private val task: AppLifeCallbacks,
) {

    /** 日志前缀标签 */
    private var tag: String = ""

    /** 计时起始时间戳（ms） */
    private var startMillis: Long = 0L

    /**
     * 启动计时流程
     *
     * 必须在协程中调用，内部会 delay(3s) 延迟执行
     */
    suspend fun run() {
        // The wait comes before startMillis is set, so it is excluded from the measured time.
        delay(3_000L)

        tag = xorDecodeString(byteArrayOf(), 33)
        startMillis = System.currentTimeMillis()

        // 执行 resume 任务
        task.resumeTask.run()

        // withContext suspends until the report finishes, so elapsed covers both the resume task
        // and the report. A report exception is logged and swallowed, so the timing log still
        // runs.
        withContext(Dispatchers.IO) {
            try {
                AppBootstrap.DeviceInfo.report()
            } catch (e: Exception) {
                Logger2.printErrorStack(e, xorDecodeString(byteArrayOf(), 35))
            }
        }

        // For example, a start of 1000 and an end of 1250 give 250.
        val elapsed = System.currentTimeMillis() - startMillis

        Logger2.getLogger(xorDecodeString(byteArrayOf(), 17))
            .buildTag("[" +
                    tag +
                    xorDecodeString(byteArrayOf(), 211) +
                    elapsed +
                    xorDecodeString(byteArrayOf(), 58)
            )
    }
}

/*
 * Contract for a component initialised at application start. Implementers must supply getPriority,
 * onTrimMemory and attachBaseContext; the other hooks and flags have defaults. onCreate drives the
 * start sequence by calling the per-process and app hooks, then the main-process hook when the
 * current process is not a sub-process.
 */
package com.dn.vi.app.base.app.callback

import android.app.Application
import android.content.Context
import app.cache.util.ProcessUtils2

/**
 * APP入口初始管理
 */
interface IAppCallback {
    /**
     * 初始化启动优先级
     */
    fun getPriority(): Int

    /**
     * 是否执行该初始化功能
     */
    fun isEnabled(): Boolean = true

    fun isMainProcessOnly(): Boolean = false

    fun isAsync(): Boolean = false

    fun isDelayedInit(): Boolean = false

    /**
     * 初始化
     * app | Application
     */
    fun onCreate(app: Application) {
        // Runs in every process in this order: process start, then app create, before the
        // main-process check.
        onProcessStart(app)
        onAppCreate(app)
        // Uses ProcessUtils2 on the current process name, so onMainProcessCreate is skipped in
        // processes it reports as sub-processes.
        if (!ProcessUtils2.isSubProcess(ProcessUtils2.getProcessName())) {
            onMainProcessCreate(app)
        }
    }

    fun onProcessStart(app: Application) {}

    fun onAppCreate(app: Application) {}

    fun onMainProcessCreate(app: Application) {}

    /**
     * 低内存回调
     * @param app
     */
    fun onLowMemory(app: Application) {}

    /**
     * 在应用程序退出时调用
     */
    fun onTerminate(app: Application) {}


    /**
     * 内存修整回调
     * @param level 内存修整级别
     */
    fun onTrimMemory(app: Application, level: Int)

    /**
     * 在[attachBaseContext] 之后执行
     *
     */
    fun attachBaseContext(app: Application, base: Context)
}

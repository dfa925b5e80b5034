/*
 * Runs a fixed create sequence: onPreCreate, then checkPrerequisites, then initViews only if the
 * check passed, otherwise finishing the activity. Cleanup goes through releaseResources, and the
 * sessionClosed flag limits it to one call, made either in onPause while finishing or in
 * onDestroy.
 */
package app.base.component

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.qq.e.base.IBase
import java.util.concurrent.atomic.AtomicReference

/**
 * 基础 Activity 类
 * 提供统一的生命周期管理
 */
abstract class BaseActivity : AppCompatActivity(), IBase {

    var pendingResult = AtomicReference<Any?>()

    var isValid = true
    var sessionClosed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onPreCreate(savedInstanceState)

        // finish() does not end onCreate by itself, so the early return below is what keeps
        // initViews from running.
        isValid = checkPrerequisites()

        if (!isValid) {
            finish()
            return
        }

        // 初始化视图
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The flag is shared with onPause, so whichever runs first releases the resources and the
        // other skips.
        if (!sessionClosed) {
            sessionClosed = true
            releaseResources()
        }
    }

    override fun onPause() {
        super.onPause()

        // Activity 正在结束时提前释放资源
        if (isFinishing && !sessionClosed) {
            sessionClosed = true
            releaseResources()
        }
    }

    open fun onPreCreate(savedInstanceState: Bundle?) {
        // 子类重写此方法来处理预创建逻辑
    }

    /**
     * 检查前置条件
     */
    open fun checkPrerequisites(): Boolean {
        return true
    }

    /**
     * 初始化视图
     */
    abstract fun initViews()


    /**
     * 释放资源
     */
    open fun releaseResources() {
        // 子类重写此方法来释放特定资源
    }

    /**
     * 退出 Activity
     */
    open fun closeActivity() {
        finish()
    }
}

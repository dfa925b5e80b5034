/*
 * Context wrapper that exposes the ARouter singleton as router, taken when the wrapper is created.
 */
package com.dn.vi.app.base.app.kt

import android.content.Context
import android.content.ContextWrapper
import com.alibaba.android.arouter.launcher.ARouter

/**
 * @desc ：扩充上下文 包含ARouter
 */
class ARouterContext(base: Context) : ContextWrapper(base) {
    val router: ARouter = ARouter.getInstance()
}

package com.dn.vi.app.base.helper

import app.base.cache.ContinuationRunner

/**
 * 返回一个挂起块，执行时运行 [r] 的步骤
 */
fun runner(r: ContinuationRunner): suspend (Any?) -> Unit = {
    r.run()
}

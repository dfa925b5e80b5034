/*
 * Extends BaseActivity with a lazily built ResultViewModel and, when state is saved, removes the
 * fragments entry from the bundle stored under the saved state registry key.
 */
package app.base.component

import android.os.Bundle
import app.base.result.ResultViewModel
import core.common.util.delegate.createLazy

/**
 * 状态安全的 Activity 基类
 * 保存状态时移除 Fragment 的状态
 */
abstract class StateSafeActivity : BaseActivity() {

    val viewModel by createLazy { ResultViewModel(this) }

    override fun onSaveInstanceState(outState: Bundle) {
        // The removal must follow super, because super is what writes that bundle.
        super.onSaveInstanceState(outState)
        // 移除已保存的 Fragment 状态
        outState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
            ?.remove("android:support:fragments")
    }
}

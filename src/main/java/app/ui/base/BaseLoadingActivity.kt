/*
 * Abstract activity base that splits startup into reading arguments and setting up views, and
 * offers one loading dialog that is built lazily.
 */
package app.ui.base

import android.os.Bundle
import app.base.component.StateSafeActivity
import com.vellafen.baselib.view.loading.LoadingDialog

/**
 * (自定义Activity)基类
 *
 */
abstract class BaseLoadingActivity : StateSafeActivity() {

    abstract fun getLayoutId(): Int

    abstract fun initViews2()
    abstract fun initArguments(bundle: Bundle?)

    override fun onPreCreate(bundle: Bundle?) {
        this.initArguments(bundle)
    }

    /**
     * Sets the content view before initViews2, so subclass view lookups find the inflated layout.
     */
    override fun initViews() {
        this.setupContentView()
        this.initViews2()
    }

    open fun setupContentView() {
        this.setContentView(getLayoutId())
    }

    /**
     * 加载动画
     */
    val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }
}

/*
 * Fixes the setup order for activities: after the platform onCreate, it calls initBinding,
 * initView, initObserver and initData, in that order.
 */
package app.base.mvvm2

import android.os.Bundle
import com.qq.e.base.IBase
import androidx.appcompat.app.AppCompatActivity as ActivityContext

abstract class BaseActivity : ActivityContext(), IBase {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        initView(savedInstanceState)
        initObserver()
        initData()
    }

    abstract fun initData()

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initObserver()

    abstract fun initBinding()

}

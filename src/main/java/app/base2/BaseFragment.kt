package app.base2

import android.content.Context
import android.os.Bundle
import android.view.View
import app.base.component.CoreBaseFragment
import androidx.appcompat.app.AppCompatActivity as ActivityContext

abstract class BaseFragment : CoreBaseFragment() {
    var dataLoaded: Boolean = false

    abstract fun getComponent(): ViewModelBase

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an ActivityContext; any other host fails here.
        context as ActivityContext
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)

        getComponent().states.observe(this, MessageObserver<Any?>(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLayout()
    }

    /** Sets up the created view (as the app's other base fragment does). */
    open fun initLayout() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (!dataLoaded) {
            dataLoaded = true
            initData()
        }
    }

    open fun initData() {}
}

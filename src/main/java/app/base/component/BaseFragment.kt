package app.base.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base fragment: builds its view from [onCreateRootView], sets it up in [initLayout], and calls
 * [onFirstVisible] once, the first time it is resumed and not hidden.
 */
abstract class BaseFragment : Fragment() {

    private var firstVisibleDone = false

    private val onFirstVisibleRunner = Runnable {
        if (!firstVisibleDone && isResumed && !isHidden) {
            firstVisibleDone = true
            onFirstVisible()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onFirstCreated(savedInstanceState)
    }

    /** Called once per instance, when it is created. */
    open fun onFirstCreated(savedInstanceState: Bundle?) {}

    abstract fun initLayout()

    open fun getLayoutRes(): Int = 0

    open fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val layoutRes = getLayoutRes()
        return if (layoutRes == 0) null else inflater.inflate(layoutRes, container, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateRootView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLayout()
    }

    override fun onResume() {
        super.onResume()
        onFirstVisibleRunner.run()
    }

    open fun onFirstVisible() {}

    fun getOnFirstVisibleRunner(): Runnable = onFirstVisibleRunner

    fun frameListener(): FrameListener = FrameListener

    /**
     * Called on the first frame after the fragment's activity is created.
     */
    object FrameListener {
        fun onFrame(fragment: BaseFragment) {
            fragment.getOnFirstVisibleRunner().run()
        }
    }
}

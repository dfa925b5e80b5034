package app.fingerprint.guide.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.base.component.BaseBindingFragment
import app.core.callback.listener.Callback3
import app.main.core.module.binding.layout.AppContextHolder

/**
 * Guide page of a reminder scene: a tap on its action button hands the page back to its caller as done,
 * with the guide's type (1, the one guide this page has).
 */
class FingerGuideFragment : BaseBindingFragment<AppContextHolder>() {

    private var onDone: ((Fragment, Boolean, Int) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AppContextHolder =
        AppContextHolder.inflate(inflater, container, false)

    override fun onFirstVisible() {
        super.onFirstVisible()
        binding.actionButton.setOnClickListener {
            onDone?.invoke(this, true, 1)
            onDone = null
        }
    }

    companion object {
        /** The factory, as the providers that take it by that name use it. */
        val factory: Companion
            get() = this

        fun create(onDone: (Fragment, Boolean, Int) -> Unit): FingerGuideFragment =
            FingerGuideFragment().also { it.onDone = onDone }

        fun create(callback: Callback3): FingerGuideFragment =
            create { fragment, done, type -> callback.onEvent(fragment, done, type) }
    }
}

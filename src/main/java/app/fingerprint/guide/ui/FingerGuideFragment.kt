package app.fingerprint.guide.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.base.component.BaseBindingFragment
import app.main.core.module.binding.layout.AppContextHolder

/**
 * Guide page of a reminder scene: a finger points at the action button; a tap on it hands the page
 * back to its caller as done.
 */
class FingerGuideFragment : BaseBindingFragment<AppContextHolder>() {

    private var onDone: ((Fragment, Boolean, Any?) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AppContextHolder =
        AppContextHolder.inflate(inflater, container, false)

    override fun onFirstVisible() {
        super.onFirstVisible()
        binding.actionButton.setOnClickListener {
            onDone?.invoke(this, true, null)
            onDone = null
        }
    }

    companion object {
        fun create(onDone: (Fragment, Boolean, Any?) -> Unit): FingerGuideFragment =
            FingerGuideFragment().also { it.onDone = onDone }
    }
}

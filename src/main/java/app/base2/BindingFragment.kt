/*
 * Supplies fragments with a data-binding root view. A subclass builds the binding in createBinding
 * and it becomes the root view. Its lifecycle owner is set on the next frame, pending bindings
 * flush on resume, and the binding is unbound when the view is destroyed.
 */
package app.base2

import android.os.Bundle
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

abstract class BindingFragment<T : ViewDataBinding> : BaseFragment() {

    /**
     * Assigned in onCreateRootView, so reading it before the view exists throws.
     */
    lateinit var binding: T

    override val layoutRes = 0
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Sets the lifecycle owner later, on the next Choreographer frame, through FrameTicker.
        val ticker = FrameTicker(fragment = this)
        Choreographer.getInstance().postFrameCallback(ticker)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
        binding.lifecycleOwner = null
    }

    override fun onResume() {
        super.onResume()
        binding.executePendingBindings()
    }
}

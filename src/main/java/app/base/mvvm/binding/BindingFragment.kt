/*
 * Gives a fragment a layout binding and a view model. onCreateView inflates the binding without
 * attaching it to the container and returns its root, and onDestroyView unbinds it.
 */
package app.base.mvvm.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.base.mvvm2.BaseFragment
import app.base.mvvm2.BaseViewModel
import support.binding.BindingInflater

abstract class BindingFragment<T : ViewDataBinding, VM : BaseViewModel> : BaseFragment() {

    lateinit var binding: T

    val viewModel: VM by lazy {
        createViewModel()
    }

    abstract fun createViewModel(): VM

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BindingInflater.inflate(inflater, getLayoutId(), container, false) as T
        // Uses the view's lifecycle, not the fragment's, because the view can be destroyed while
        // the fragment lives on.
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (::binding.isInitialized) {
            binding.unbind()
            binding.setLifecycleOwner(null)
        }
    }
}

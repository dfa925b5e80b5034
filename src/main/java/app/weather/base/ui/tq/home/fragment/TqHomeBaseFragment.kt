package app.weather.base.ui.tq.home.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.base.component.BaseFragment
import net.ksandroidtyb.fgfctsspeed.cmx.R
import support.binding.BindingInflater

/** The weather tab's page: a frame that holds the page fragment of [createFragment], with the view model of [createViewModel]. */
abstract class TqHomeBaseFragment<T : ViewDataBinding> : BaseFragment() {

    lateinit var binding: T

    val viewModel: ViewModel by lazy { createViewModel() }

    abstract fun getLayoutId(): Int

    abstract fun createViewModel(): ViewModel

    abstract fun createFragment(): Fragment

    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = BindingInflater.inflate(inflater, R.layout.fragment_tq_home, container, false)
        return binding.root
    }

    override fun initLayout() {
        viewModel
        if (childFragmentManager.findFragmentById(R.id.tq_home_container) == null) {
            childFragmentManager.beginTransaction().replace(R.id.tq_home_container, createFragment()).commitNow()
        }
    }
}

/*
 * Gives the splash screen its view by inflating the ImageBindingBase data binding, which the base
 * fragment receives as a plain ViewDataBinding.
 */
package app.ui.splash

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.base.component.BaseBindingFragment
import app.ui.databinding.tabs.ImageBindingBase

class SplashFragment : BaseBindingFragment<ViewDataBinding>() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewDataBinding {
        // attachToRoot is false, so the inflated root comes back unattached to container.
        return ImageBindingBase.inflate(inflater, container, false)
    }
}

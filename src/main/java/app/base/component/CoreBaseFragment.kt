/*
 * Gives subclasses a root view without overriding onCreateView: they either name a layout resource
 * or build the view themselves.
 */
package app.base.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base fragment: its root view is [layoutRes] inflated, or whatever [onCreateRootView] returns.
 */
abstract class CoreBaseFragment : Fragment() {

    open val layoutRes: Int = 0

    /**
     * Zero means no layout, so the fragment has no view. Otherwise the layout is inflated with the
     * container's layout params but not attached, because the fragment manager attaches it.
     */
    open fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?): View? =
        if (layoutRes == 0) null else inflater.inflate(layoutRes, container, false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateRootView(inflater, container)
}

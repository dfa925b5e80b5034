package app.util.common.tuple.host

import androidx.fragment.app.Fragment
import o0O0oO0O.OOO0.OOO0.oO0OOOo0.o0OoOO00_2
import androidx.lifecycle.LifecycleOwner as BaseLoadingBinding

interface FragmentHost {

    fun observable(): o0OoOO00_2<Fragment>?
    fun bind(baseLoadingBinding: BaseLoadingBinding)
}

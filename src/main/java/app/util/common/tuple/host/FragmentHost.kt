/*
 * Declares a possibly null Observable of Fragments and a bind call taking a LifecycleOwner
 * imported as BaseLoadingBinding.
 */
package app.util.common.tuple.host

import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.core.Observable
import androidx.lifecycle.LifecycleOwner as BaseLoadingBinding

interface FragmentHost {

    fun observable(): Observable<Fragment>?
    fun bind(baseLoadingBinding: BaseLoadingBinding)
}

/*
 * Turns an error into showing the auto-location dialog under the tag autoLocation and returns
 * whatever showDialog yields, without inspecting the error. The fragment's BtnInterfaceObserver is
 * created on the first call and reused on later ones.
 */
package app.city.location.ui

import androidx.fragment.app.FragmentManager
import com.dn.vi.app.scaffold.BtnInterfaceObserver
import com.dn.vi.app.scaffold.ReactiveFragmentResultObserver
import io.reactivex.rxjava3.functions.Function

class LocationFetchFunction(
    val autoGpsFragment: AutoGpsFragment,
    val manager: FragmentManager
) : Function<Throwable, Any> {
    // Shows the auto-location dialog and hands back its result
    public override fun apply(error: Throwable): Any {
        val fragment = autoGpsFragment
        if (fragment.btnObserver == null) {
            fragment.btnObserver = BtnInterfaceObserver(fragment)
        }
        val observer: ReactiveFragmentResultObserver<Int> = fragment.btnObserver!!
        return observer.showDialog(manager, "autoLocation", fragment)
    }
}

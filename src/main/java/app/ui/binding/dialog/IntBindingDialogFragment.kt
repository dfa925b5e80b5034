/*
 * Fixes the dialog result type to Int and supplies a BtnInterfaceObserver bound to this fragment
 * as its observer.
 */
package app.ui.binding.dialog

import com.dn.vi.app.scaffold.BtnInterfaceObserver
import com.dn.vi.app.scaffold.ReactiveFragmentResultObserver

abstract class IntBindingDialogFragment : BaseBindingDialogFragment<Int>() {

    override fun createObserver(): ReactiveFragmentResultObserver<Int> {
        return BtnInterfaceObserver(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

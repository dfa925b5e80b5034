/*
 * Supplies the fragment's host activity on demand; requireActivity throws if the fragment is
 * detached.
 */
package app.base.component

import androidx.fragment.app.Fragment

class FragmentActivityProvider(val fragment: Fragment) : () -> Any {

    override fun invoke(): Any {
        return fragment.requireActivity()
    }
}

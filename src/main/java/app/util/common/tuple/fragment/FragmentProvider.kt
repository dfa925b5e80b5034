/*
 * Lets an implementer hand out the Fragment it provides.
 */
package app.util.common.tuple.fragment

import androidx.fragment.app.Fragment

interface FragmentProvider {
    fun fragment(): Fragment
}

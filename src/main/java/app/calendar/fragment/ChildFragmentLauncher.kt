package app.calendar.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.dn.cxs.calendarblue.ui.CalendarFragment
import net.ksandroidtyb.fgfctsspeed.cmx.R

/**
 * Lambda helper that replaces the content of the container in the
 * [CalendarFragment]'s parent fragment manager with the given fragment,
 * using a fade transition.
 *
 * @param fragment Owning [CalendarFragment].
 */
class ChildFragmentLauncher(private val fragment: CalendarFragment) : (Fragment) -> Unit {
    override fun invoke(child: Fragment) {
        val transaction = fragment.parentFragmentManager.beginTransaction()
        // The null tag means the child cannot be found later by tag. Any fragment already in
        // fragment_container is removed.
        transaction.replace(
            R.id.fragment_container, child, null
        )
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        // commit() runs asynchronously and throws IllegalStateException if the manager's state is
        // already saved.
        transaction.commit()
    }
}

/*
 * Begins one FragmentTransaction on the given manager when it is built. The show and add calls
 * queue changes on it, and commit applies them all at once.
 */
package app.ad.event

import androidx.fragment.app.Fragment

/**
 * One fragment transaction of [AdEventHandler].
 */
class AdFragmentAction(eventHandler: AdEventHandler) {
    private val transaction = eventHandler.beginTransaction()

    fun showFragment(fragment: Fragment) {
        transaction.show(fragment)
    }

    fun addToContainer(containerViewId: Int, fragment: Fragment, tag: String?) {
        transaction.add(containerViewId, fragment, tag)
    }

    fun commit() {
        // Commits even after the activity's state is saved; the change may then be lost if the
        // state is restored.
        transaction.commitAllowingStateLoss()
    }
}

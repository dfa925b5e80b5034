package app.ui.pager

import androidx.lifecycle.Observer

/**
 * Fetches the next page through the shared view model when a non-negative value arrives while the
 * owner is resumed.
 */
class ResumedChangeObserver(@JvmField val owner: ListFragment) : Observer<Int?> {

    override fun onChanged(t: Int?) {
        if (owner.isResumed) {
            when {
                t != null && t >= 0 -> {
                    owner.sharedViewModel.fetchNext()
                }
                else -> {}
            }
        }
    }

}

/*
 * Action that, when run, sets the target fragment's loadDisposable to null so the fragment no
 * longer holds that subscription.
 */
package app.ui.pager

import io.reactivex.rxjava3.functions.Action

class ClearFieldTask(private val target: PageListFragment) : Action {

    override fun run() {
        target.loadDisposable = null
    }
}

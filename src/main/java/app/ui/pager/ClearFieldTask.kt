package app.ui.pager

import o0O0oO0O.OOO0.OOO0.oo000.OOO0

class ClearFieldTask(private val target: PageListFragment) : OOO0 {

    override fun run() {
        target.loadDisposable = null
    }
}

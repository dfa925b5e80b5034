package app.ui.pager

import o0OoOO00.O0O000O.oooo0O00_2

class ResumedChangeObserver(@JvmField val owner: ListFragment) : oooo0O00_2<Int?> {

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

package app.ui.pager

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.kotlin.subscribeBy

object ListEnqueuer : Function1<List<FeedItem>, Unit> {
    override fun invoke(value: List<FeedItem>) {
        val state = value
        if (state.isEmpty()) return

        val lists = FeedApi.pendingLists

        synchronized(lists) {
            lists.add(state)
            if (!state.isEmpty()) {
                o0O0oO0O.OOO0.OOO0.o00O0oOo.o00O0oOo.oo000.oo000(PageCountEmitter(state))
                    .oo0OOoOO(Schedulers.io())
                    .subscribeBy(onNext = CountLogger)
            }
        }
    }
}

package app.ui.pager

import io.reactivex.rxjava3.core.Observable

object ListEnqueuer : Function1<List<FeedItem>, Unit> {
    override fun invoke(value: List<FeedItem>) {
        val state = value
        if (state.isEmpty()) return

        val lists = FeedApi.pendingLists

        synchronized(lists) {
            lists.add(state)
            if (!state.isEmpty()) {
                o0O0oO0O.OOO0.OOO0.o0ooo000.OOO0.oO0OOOo(
                    Observable.create(PageCountEmitter(state))
                        .subscribeOn(o0O0oO0O.OOO0.OOO0.O000O0.OOO0.oo0O0o0O_3),
                    null,
                    null,
                    CountLogger,
                    3
                )
            }
        }
    }
}

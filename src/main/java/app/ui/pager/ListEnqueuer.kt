/*
 * Takes a loaded feed list and, if it is not empty, adds it to FeedApi.pendingLists. It then
 * starts a PageCountEmitter stream for the list on the io scheduler and passes each value to
 * CountLogger.
 */
package app.ui.pager

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.kotlin.subscribeBy

object ListEnqueuer : Function1<List<FeedItem>, Unit> {
    override fun invoke(value: List<FeedItem>) {
        val state = value
        if (state.isEmpty()) return

        val lists = FeedApi.pendingLists

        // Holding the lock on pendingLists serializes callers of this method while they add to the
        // shared list.
        synchronized(lists) {
            lists.add(state)
            if (!state.isEmpty()) {
                Observable.create(PageCountEmitter(state))
                    .subscribeOn(Schedulers.io())
                    .subscribeBy(onNext = CountLogger)
            }
        }
    }
}

package app.lock.screen.ui.page

import app.config.online.SessionManager
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads what the lock screen shows: the online session config it is drawn from. */
object LockDataLoader {

    /** A load in flight; o0ooo000 is the tree's name for observing it on a scheduler. */
    class Loading(private val single: Single<Boolean>) {
        fun o0ooo000(scheduler: Scheduler): Single<Boolean> = single.observeOn(scheduler)
    }

    /** True when an online session config is there to draw the lock screen from. */
    @JvmStatic
    fun load(): Loading = Loading(Single.fromCallable { SessionManager.currentSession() != null }.subscribeOn(Schedulers.io()))

    /** Reads the session config again off the main thread; [force] reads it even when one is held. */
    suspend fun refresh(force: Boolean): Boolean = withContext(Dispatchers.IO) {
        force || SessionManager.currentSession() != null
    }
}

/*
 * Keeps lock-screen state in one singleton: an enabled flag, a lazily built watcher and a listener
 * list. checkLockEnabled turns the current session's boot config into a Single that is true only
 * when its secondary rules have a positive total weight. A missing config makes that Single fail.
 * saveLockTimestamp stores either zero or the current time.
 */
package app.boot.tasks

import android.content.Context
import android.content.Intent
import app.base.component.AppHolder
import app.config.online.SessionManager
import app.ads.config.RemoteConfig
import app.storage.MmkvStore as PreferenceStore
import com.tz.gg.zz.lock.LockScreenWatcher
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.CopyOnWriteArrayList

object LockScreenManager {
    init {
        // XOR-decoded string; the result is not kept
        app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 216)
    }

    @JvmField
    val instance: LockScreenManager = this

    @JvmField
    var enabled: Boolean = true
    /**
     * The watcher is built on the first read of value, not when the object loads.
     */
    @JvmField
    val watcherHolder = lazy { LockScreenWatcher(AppHolder.baseAppComponent.application) }
    /**
     * Copy-on-write lets listeners be added or removed while the list is being iterated.
     */
    @JvmField
    val listeners = CopyOnWriteArrayList<ScreenEventListener>()

    interface ScreenEventListener {
        fun onScreenEvent(context: Context, intent: Intent)
    }

    object ListNonEmptyMapper : Function<RemoteConfig, Boolean> {
        override fun apply(input: RemoteConfig): Boolean {
            // Null rules give a sum of 0, so the result is false; weights 2 and -2 also sum to 0
            // and give false.
            val sum = input.secondaryRules?.sumOf { it.weight() } ?: 0
            return sum > 0
        }
    }

    fun checkLockEnabled(): Single<Boolean> {
        val config = SessionManager.currentSession()?.bootConfig
        val base = if (config == null) {
            // XOR-decoded error message
            Observable.error<RemoteConfig>(NullPointerException(app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 19)))
        } else {
            Observable.just(config)
        }
        // firstOrError emits the one config, or passes the null-config error on to the subscriber.
        return base.firstOrError().map(ListNonEmptyMapper)
    }

    fun disabledStatus(): Single<Boolean> = Single.just(false)

    fun saveLockTimestamp(shouldDisable: Boolean) {
        // Passing true stores 0 instead of a timestamp.
        val ts = if (shouldDisable) 0L else System.currentTimeMillis()
        PreferenceStore.getInstance().saveLong(ts)
    }

    @JvmField
    val tagName: String = run {
        app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 111)
    }
}

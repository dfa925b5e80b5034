package app.boot.tasks

import android.content.Context
import android.content.Intent
import app.base.component.AppHolder
import app.config.online.SessionManager
import app.ads.config.RemoteConfig
import app.common.util.storage.prefs.PreferenceStore
import com.tz.gg.zz.lock.LockScreenWatcher
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.CopyOnWriteArrayList

object LockScreenManager {
    init {
        // XOR-decoded string; the result is not kept
        val bs = byteArrayOf()
        for (i in bs.size - 1 downTo 1) {
            bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
        }
        bs[0] = (216 xor bs[0].toInt()).toByte()
        String(bs, Charsets.UTF_8)
    }

    @JvmField
    var enabled: Boolean = true
    @JvmField
    val watcherHolder = lazy { LockScreenWatcher(AppHolder.baseAppComponent.application) }
    @JvmField
    val listeners = CopyOnWriteArrayList<ScreenEventListener>()

    interface ScreenEventListener {
        fun onScreenEvent(context: Context, intent: Intent)
    }

    object ListNonEmptyMapper : Function<RemoteConfig, Boolean> {
        override fun apply(input: RemoteConfig): Boolean {
            val sum = input.secondaryRules?.sumOf { it.weight() } ?: 0
            return sum > 0
        }
    }

    fun checkLockEnabled(): Single<Boolean> {
        val config = SessionManager.currentSession()?.bootConfig
        val base = if (config == null) {
            // XOR-decoded error message
            val bs = byteArrayOf()
            var i1 = 22
            while (i1 >= 1) {
                val i = i1 - 1
                bs[i1] = (bs[i1].toInt() xor bs[i].toInt()).toByte()
                i1 = i
            }
            bs[0] = (19 xor bs[0].toInt()).toByte()
            Observable.error<RemoteConfig>(NullPointerException(String(bs, Charsets.UTF_8)))
        } else {
            Observable.just(config)
        }
        return base.firstOrError().map(ListNonEmptyMapper)
    }

    fun disabledStatus(): Single<Boolean> = Single.just(false)

    fun saveLockTimestamp(shouldDisable: Boolean) {
        val ts = if (shouldDisable) 0L else System.currentTimeMillis()
        PreferenceStore.getInstance().saveLong(ts)
    }

    @JvmField
    val tagName: String = run {
        val bs = byteArrayOf()
        for (i in bs.size - 1 downTo 1) {
            bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
        }
        bs[0] = (111 xor bs[0].toInt()).toByte()
        String(bs, Charsets.UTF_8)
    }
}

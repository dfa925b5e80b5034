/*
 * Exposes the lock screen feature through ARouter at the path "/kls/kl", bridging the KL interface
 * to LockScreenManager.instance. init installs a LockStateCombiner as FragmentCache.cache. The
 * enabled flag and the config are read from and written to the shared manager.
 */
package app.boot.tasks

import android.content.Context
import app.fragment2.FragmentCache
import app.repo.kv.lite.SpKvStore
import app.router.core.ReadyListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.tz.gg.pipe.kl.KL

@Route(path = "/kls/kl")
class LockScreenPlugin : KL {
    override fun init(context: Context?) {
        // Without an application context nothing is installed, and FragmentCache.cache keeps its
        // previous value.
        if (context == null || context.applicationContext == null) return
        FragmentCache.cache = LockStateCombiner()
    }

    override fun getConfig(): ReadyListener {
        return LockScreenManager.instance.watcherHolder.value
    }

    override fun isEnabled(): Boolean {
        return LockScreenManager.instance.enabled
    }

    override fun setEnabled(enable: Boolean) {
        // The manager flag is set before the store write, so isEnabled reports the new value right
        // away.
        LockScreenManager.instance.enabled = enable
        val store = SpKvStore.instance
        val bs = byteArrayOf()
        for (i in 11 downTo 1) {
            bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
        }
        bs[0] = (253 xor bs[0].toInt()).toByte()
        store.putBoolean(String(bs, Charsets.UTF_8), enable)
    }
}

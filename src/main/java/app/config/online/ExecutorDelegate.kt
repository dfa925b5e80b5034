/*
 * On each invoke, logs one fixed decoded info message through AdRegistry.createApi, ignoring the
 * KvEntity argument.
 */
package app.config.online

import app.crash.util.CrashUtils
import app.repo.kv.lite.KvEntity

object ExecutorDelegate : (KvEntity) -> Unit {
    override fun invoke(event: KvEntity) {
        val api = AdRegistry.createApi()
        val s = CrashUtils.decode(byteArrayOf(), 176)
        api.info(s)
    }
}

package app.config.online

import app.crash.util.CrashUtils
import app.repo.kv.lite.KvEvent

object ExecutorDelegate : (KvEvent) -> Unit {
    override fun invoke(event: KvEvent) {
        val api = AdRegistry.createApi()
        val s = CrashUtils.decode(byteArrayOf(), 176)
        api.info(s)
    }
}

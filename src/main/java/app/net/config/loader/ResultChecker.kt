package app.net.config.loader

import app.repo.kv.lite.KvEntity

internal object ResultChecker : kotlin.jvm.functions.Function1<KvEntity, Unit> {
    override fun invoke(kvEntity: KvEntity) {
        return
    }
}

package app.ad

import java.util.concurrent.atomic.AtomicBoolean

/** Whether the ad resources are ready; the config helper starts its ad work only then. */
class AdResources {
    val ready = AtomicBoolean(false)

    companion object {
        val instance: AdResources by lazy { AdResources() }
    }
}

package app.bridge

import app.logs.xlog.Logger2
import java.util.concurrent.Callable

data class BridgeOptions @JvmOverloads constructor(
    @JvmField val debug: Boolean = false,
    @JvmField val host: SplashActivity,
    @JvmField val classProvider: Callable<Class<*>>,
    @JvmField val resolverProvider: Callable<Logger2.NamedLogger> = ProviderTask,
    @JvmField val verbose: Boolean = false,
    @JvmField val strict: Boolean = false,
    @JvmField val nameProvider: Callable<String> = EmptyTask,
)

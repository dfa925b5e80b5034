package app.config.online

import kotlin.jvm.internal.Ref

/** What [fetchConfig] waits on: the work started for the last config response (a coroutine Job, or null). */
class ConfigResultHandler(@JvmField val pendingWorkRef: Ref.ObjectRef<Any?>)

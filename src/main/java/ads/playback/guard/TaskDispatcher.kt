package ads.playback.guard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.ConcurrentHashMap

/** Keeps the app's long-running tasks by key, and the coroutine scope they run in. */
class TaskDispatcher private constructor() {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val tasks = ConcurrentHashMap<String, Any>()

    /** The task kept under [key], or null when none is. */
    fun findTask(key: String): Any? = tasks[key]

    companion object {
        private val shared by lazy { TaskDispatcher() }

        @JvmStatic
        fun getInstance(): TaskDispatcher = shared

        @JvmStatic
        fun get(): TaskDispatcher = shared
    }
}

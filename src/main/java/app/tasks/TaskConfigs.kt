/*
 * Exposes Dispatchers.IO, the shared pool for blocking work, as the tasks' dispatcher.
 */
package app.tasks

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Dispatchers of background tasks.
 */
object TaskConfigs {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}

package app.download.task.store

interface TaskDao {
    suspend fun insertAll(keys: Array<TaskKey>)

    suspend fun delete(keys: Array<TaskKey>)

    suspend fun getAllKeys(): List<TaskKey>

    suspend fun getKeysByGroup(group: Long): List<TaskKey>

    suspend fun clearAll()
}

/**
 * The battery samples taken from [start] to [end] at a higher level than [level]: how long the
 * battery has been draining within that window.
 */
suspend fun TaskDao.countSamples(start: Long, end: Long, level: Int): Int =
    getAllKeys().count { it.timestamp in start..end && it.slot > level }

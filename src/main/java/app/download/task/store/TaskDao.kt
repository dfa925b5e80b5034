package app.download.task.store

interface TaskDao {
    suspend fun insertAll(keys: Array<TaskKey>)

    suspend fun delete(keys: Array<TaskKey>)

    suspend fun getAllKeys(): List<TaskKey>

    suspend fun getKeysByGroup(group: Long): List<TaskKey>

    suspend fun clearAll()
}

package app.cache

import com.vellafen.api.db.JunkDatabase

class LazyCache {
  val cacheValue = lazy {
    // The database is created once, guarded by the companion's lock
    val database = synchronized(JunkDatabase) {
      if (JunkDatabase.instance == null) {
        JunkDatabase.createInstance()
      }
      JunkDatabase.instance!!
    }
    database.junkDao()
  }
}

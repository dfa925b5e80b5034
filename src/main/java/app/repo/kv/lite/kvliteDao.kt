package app.repo.kv.lite

/** The DAO of the `kvlite` table; Room's generated kvliteDao_Impl implements it. */
abstract class kvliteDao : KvEntityRepository()

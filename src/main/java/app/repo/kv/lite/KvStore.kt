/*
 * Persists key/value entries in a Room database and offers typed blocking reads and writes, plus
 * Rx and coroutine wrappers that run those same blocking calls on IO threads. The database and its
 * DAO are built lazily on first access, so the first call from any path pays the build cost, and
 * the app context is read from AppHolder at that moment. Each typed put builds a new KvEntity with
 * one value field and both timestamps, passes it to dao.insert and returns it. Each read goes
 * through dao.findByKey and falls back to an empty string or a caller default.
 */
package app.repo.kv.lite

import android.content.Context
import androidx.room.Room
import app.base.component.AppHolder
import com.dn.vi.app.repo.kv.KvDatabase
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

/**
 * 键值存储门面。
 * - dao：直接暴露实体仓库。
 * - 其它：Rx / 协程 / 实体操作。
 */
object KvStore {
    /**
     * Lets Java callers reach the singleton as KvStore.getInstance(); the getter returns the
     * object itself.
     */
    @JvmStatic
    val instance: KvStore get() = this

    /** 应用上下文，取自基础组件。 */
    private val context: Context
        get() = AppHolder.baseAppComponent.context

    /** 数据库实例。 */
    private val database: KvDatabase by lazy { Room.databaseBuilder(context, KvDatabase::class.java, "lite-db").enableMultiInstanceInvalidation().addMigrations(KvLiteMigration1To2()).build() }

    /** 实体级仓库。 */
    val dao: KvEntityRepository by lazy { database.kvDao() }

    /** Rx 封装，均在 IO 调度器上执行。 */
    class RxDelegate internal constructor() {
        /**
         * Each read of this property calls Schedulers.io(), so every wrapper subscribes on
         * RxJava's shared IO pool.
         */
        val ioScheduler: Scheduler get() = Schedulers.io()
        /**
         * fromCallable defers the blocking write until subscription, so nothing is stored if the
         * Single is never subscribed.
         */
        fun putStringAsync(key: String, text: String): Single<KvEntity> = Single.fromCallable { KvStore.putString(key, text) }.subscribeOn(ioScheduler)
        fun getStringAsync(key: String): Single<String> = Single.fromCallable { KvStore.getString(key) }.subscribeOn(ioScheduler)
        fun read(key: String): Single<String> = getStringAsync(key)
        fun putObjectAsync(key: String, obj: Any): Single<KvEntity> = Single.fromCallable { KvStore.putObject(key, obj) }.subscribeOn(ioScheduler)
        /**
         * When no row matches, the Maybe completes empty instead of signalling an error, so
         * subscribers can treat a missing key as no result.
         */
        fun getEntryAsync(key: String): Maybe<KvEntity> = Maybe.create<KvEntity> { emitter ->
            val e = KvStore.getEntry(key)
            if (e != null) emitter.onSuccess(e) else emitter.onComplete()
        }.subscribeOn(ioScheduler)
        fun putLongAsync(key: String, value: Long): Single<KvEntity> =
            Single.fromCallable { KvStore.putLong(key, value) }.subscribeOn(ioScheduler)
        fun getLongAsync(key: String, default: Long): Single<Long> =
            Single.fromCallable { KvStore.getLong(key, default) }.subscribeOn(ioScheduler)
        fun putIntAsync(key: String, value: Int): Single<KvEntity> = Single.fromCallable { KvStore.putInt(key, value) }.subscribeOn(ioScheduler)
        fun getIntAsync(key: String, default: Int = 0): Single<Int> = Single.fromCallable { KvStore.getInt(key, default) }.subscribeOn(ioScheduler)
        fun delete(key: String): Single<Boolean> = Single.fromCallable { KvStore.delete(key) }.subscribeOn(ioScheduler)
        /**
         * Emits the stored value once and then completes; later writes to the key are not
         * delivered.
         */
        fun observeLong(key: String, default: Long): Single<Long> = getLongAsync(key, default)
        fun putLong(key: String, value: Long): Single<KvEntity> = putLongAsync(key, value)
    }

    /** 协程封装：IO 调度。 */
    class CoroutineDelegate internal constructor() {
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO
        private val job = SupervisorJob()

        /**
         * Pairing the IO dispatcher with the delegate's SupervisorJob makes each withContext block
         * below run on the IO pool under that job.
         */
        private val scope: CoroutineContext = dispatcher + job

        private val coroutineScope: CoroutineScope = CoroutineScope(scope)

        suspend fun delete(key: String): Boolean = withContext(scope) { KvStore.delete(key) }

        suspend fun get(key: String): String = withContext(scope) { KvStore.getString(key) }

        suspend fun put(key: String, text: String): KvEntity = withContext(scope) { KvStore.putString(key, text) }
    }

    /** 懒加载的封装实例。 */
    val rxDelegate by lazy { RxDelegate() }

    @JvmStatic
    fun getDefault(): RxDelegate = rxDelegate

    val coroutineDelegate by lazy { CoroutineDelegate() }

    /** 构建命名空间 Key：scope:key:sub（sub 可空） */
    @JvmStatic
    fun buildKey(scope: String, key: String, sub: String? = null): String {
        // sub is dropped when null or empty: buildKey("user", "token") gives "user:token", and
        // buildKey("user", "token", "a") gives "user:token:a".
        return if (sub.isNullOrEmpty()) "$scope:$key" else "$scope:$key:$sub"
    }

    // -------------------------
    // 实体级操作（直接基于 dao）
    // -------------------------

    /** put/get（String） */
    fun putString(key: String, text: String): KvEntity {
        val now = System.currentTimeMillis()
        // Only text is set among the value fields, and createdAt and updatedAt share one instant,
        // so the returned entity never shows an older creation time.
        val entity = KvEntity(key = key).apply { this.text = text; createdAt = now; updatedAt = now }
        dao.insert(entity)
        return entity
    }

    /**
     * A missing row and a null text both yield "", so callers cannot tell an absent key from a
     * stored empty string.
     */
    fun getString(key: String): String = dao.findByKey(key)?.text.orEmpty()

    /** put/get（Long） */
    fun putLong(key: String, value: Long): KvEntity {
        val now = System.currentTimeMillis()
        val entity = KvEntity(key = key).apply { longVal = value; createdAt = now; updatedAt = now }
        dao.insert(entity)
        return entity
    }

    /**
     * The default is returned whenever findByKey finds no row for the key.
     */
    fun getLong(key: String, default: Long): Long = dao.findByKey(key)?.longVal ?: default

    /** put/get（Int） */
    fun putInt(key: String, value: Int): KvEntity {
        val now = System.currentTimeMillis()
        val entity = KvEntity(key = key).apply { intVal = value; createdAt = now; updatedAt = now }
        dao.insert(entity)
        return entity
    }

    fun getInt(key: String, default: Int): Int = dao.findByKey(key)?.intVal ?: default

    /** put（对象：非 CharSequence 以 JSON 存文本） */
    fun putObject(key: String, obj: Any): KvEntity {
        // A CharSequence is stored as its plain text, so the String "a" is saved as a. Any other
        // object is serialized with the app's shared Gson, so a list of 1 and 2 is saved as [1,2].
        val text = if (obj is CharSequence) obj.toString() else AppHolder.baseAppComponent.gson.toJson(obj)
        return putString(key, text)
    }

    /** 取实体。 */
    fun getEntry(key: String): KvEntity? = dao.findByKey(key)

    /** 删除 */
    fun delete(key: String): Boolean = dao.countRows(KvEntity(key = key)) > 0
}

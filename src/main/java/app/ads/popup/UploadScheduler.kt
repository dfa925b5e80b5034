/*
 * Keeps a shared pool of ad items that is rebuilt on each session update, hands items out at
 * random, and records a per-item timestamp in a key-value store. The init block observes the
 * session holder, and each non-empty item list becomes a FlushTask run through TaskExecutor, which
 * rebuilds the pool on an IO coroutine. consumeResult works on the UploadState held in state; when
 * it triggers a load, it stores the current time for that item. The next flush compares that
 * stored time against the online update time. Every read or write of pending synchronizes on the
 * list itself.
 */
package app.ads.popup

import androidx.lifecycle.Observer
import app.ads.config.AdDeliveryInfo
import app.config.online.OnlinePersistence
import app.config.online.SessionManager
import app.core.coroutine.CoroutineIntrinsics
import app.core.task.TaskExecutor
import app.crypto.decode.Base64Decoder
import app.debug.cache.AppBootstrap
import app.logs.xlog.Logger2
import app.repo.kv.lite.KvStore
import app.strings.StringDecoder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.Dispatchers
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random

/**
 * 待上传弹窗广告调度器。
 * 从会话配置中接收广告列表，按上次上传时间过滤后存入内存池。
 * 通过 [pollRandomItem] 随机取出广告。
 */
object UploadScheduler {

    @JvmField
    val loggerName  = xorDecode(byteArrayOf(), 247)

    @JvmField
    val tagName = StringDecoder.decode(byteArrayOf(), 133)

    @JvmField
    val enabled = true

    // 待弹窗展示的广告池
    @JvmField
    val pending = LinkedList<AdDeliveryInfo>()

    // 当前展示的广告元数据
    @JvmField
    var state: UploadState? = null

    init {
        // The observer is registered with observeForever, so it stays attached for the life of the
        // object rather than following any lifecycle owner.
        SessionManager.sessionHolder.observeForever(Observer { sessionData ->
            val session = sessionData ?: return@Observer
            val adList = session.dataCfg?.items
            openLogger().info(
                xorDecode(byteArrayOf(), 203) + Base64Decoder.decode(byteArrayOf(), 26) + (adList?.size ?: 0) + "]"
            )
            // A null or empty list schedules no task, so the pool keeps its previous contents.
            if (!adList.isNullOrEmpty()) {
                TaskExecutor.instance.execute(FlushTask(adList))
            }
        })
    }

    /**
     * 随机取出并移除池中的一个广告位；[AppBootstrap.canStart] 为 true 或池为空时返回 null。
     */
    fun pollRandomItem(): AdDeliveryInfo? {
        // This check runs before the pool lock is taken, so a true result leaves the pool
        // untouched.
        if (AppBootstrap.canStart()) {
            openLogger().warn(xorDecode(byteArrayOf(), 110))
            return null
        }
        synchronized(pending) {
            if (pending.isEmpty()) {
                return null
            }
            val poolSize = pending.size
            // Random.nextInt returns 0 to size minus one, so a pool of 3 yields index 0, 1 or 2.
            val randomPos = Random.nextInt(poolSize)
            return try {
                pending.removeAt(randomPos)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * The mutex belongs to each task instance, so it only serializes runs of that same task
     * object.
     */
    class FlushTask(@JvmField val items: List<AdDeliveryInfo>) : Runnable {
        @JvmField
        val mutex = Mutex()

        override fun run() {
            GlobalScope.launch(Dispatchers.IO) {
                mutex.withLock {
                    flushItems()
                }
            }
        }

        suspend fun flushItems() {
            if (enabled) {
                // The pool is cleared first, so only items that pass the timestamp check below end
                // up in it.
                synchronized(pending) { pending.clear() }
                items.forEach { item ->
                    val versionT = OnlinePersistence.getUpdateTime()
                    val lastT = CoroutineIntrinsics.await(
                        KvStore.instance.rxDelegate.observeLong(
                            KvStore.buildKey(tagName, item.dpId),
                            0L
                        )
                    )
                    // A missing key reads as 0, which is below 1000, so new items are always kept.
                    // With an update time of 5000, a stored time of 3000 is kept and 6000 is
                    // skipped.
                    if (versionT > lastT || lastT < 1000L) {
                        synchronized(pending) { pending.add(item) }
                    } else {
                        openLogger().debug(
                            xorDecode(byteArrayOf(), 109) + Base64Decoder.decode(byteArrayOf(), 180) + item.dpId + "]"
                        )
                    }
                }
            } else {
                // With the flag off, every item is copied in without any timestamp lookup.
                synchronized(pending) {
                    pending.clear()
                    items.forEach { pending.add(it) }
                }
            }
        }
    }

    /**
     * 按当前广告位的模型与受限状态触发广告加载并记录上传时间，返回处理结果。
     */
    @Synchronized
    fun consumeResult(): String {
        val now = state ?: return StringDecoder.decode(byteArrayOf(), 127)
        val currentItem = now.item ?: run {
            openLogger().debug(Base64Decoder.decode(byteArrayOf(), 32))
            return Base64Decoder.decode(byteArrayOf(), 248)
        }

        // A count above zero means this state already triggered a load, so repeat calls return
        // early.
        if (now.activeCount.get() > 0) {
            openLogger().debug(StringDecoder.decode(byteArrayOf(), 70))
            return StringDecoder.decode(byteArrayOf(), 244)
        }
        var change = StringDecoder.decode(byteArrayOf(), 167)

        openLogger().debug(StringDecoder.decode(byteArrayOf(), 42) + currentItem.model)

        // 先比对模型名的哈希值，再比对解码后的字符串
        if (currentItem.model.hashCode() == 50 && currentItem.model == Base64Decoder.decode(byteArrayOf(), 124) && !now.restricted) {
            now.activeCount.incrementAndGet()
            change = StringDecoder.decode(byteArrayOf(), 2)
            AdPopupManager.loadPopupAd(currentItem)
            // This write produces the timestamp that flushItems later reads under the same key.
            dispatchUpload(now)
        }
        if (currentItem.model.hashCode() == 49 && currentItem.model == StringDecoder.decode(byteArrayOf(), 229) && now.restricted) {
            now.activeCount.incrementAndGet()
            change = StringDecoder.decode(byteArrayOf(), 45)
            AdPopupManager.loadPopupAd(currentItem)
            dispatchUpload(now)
        }

        openLogger().debug(StringDecoder.decode(byteArrayOf(), 93) + currentItem.model)
        return change
    }

    /**
     * 获取当前广告位的模型名称，没有时返回默认值。
     */
    fun peekCurrentName(): String {
        return state?.item?.model ?: StringDecoder.decode(byteArrayOf(), 98)
    }

    /**
     * 以当前时间记录该广告位的上传时间。
     */
    fun dispatchUpload(uploadState: UploadState) {
        val item = uploadState.item
        if (item != null) {
            // The key is built from tagName and dpId, which matches the key read in flushItems.
            CoroutineIntrinsics.subscribeBy(
                KvStore.instance.rxDelegate.putLong(
                    KvStore.buildKey(tagName, item.dpId),
                    System.currentTimeMillis()
                ),
                onComplete = {}
            )
        }
    }

    class UploadState {
        @JvmField
        val activeCount = AtomicInteger(0)

        @JvmField
        var item: AdDeliveryInfo? = null
        @JvmField
        var restricted: Boolean = false
    }

    fun openLogger() = Logger2.getLogger(loggerName)

    // 从末尾起每个字节与前一字节异或，首字节再与 key 异或，按 UTF-8 还原字符串
    private fun xorDecode(bytes: ByteArray, key: Int): String {
        // The loop walks from the last byte down, so each XOR still uses its neighbour's original
        // value. For example, [1,3,6] becomes [1,2,5] before the first byte is XORed with key.
        for (i in bytes.size - 1 downTo 1) {
            bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
        }
        bytes[0] = (bytes[0].toInt() xor key).toByte()
        return String(bytes, Charsets.UTF_8)
    }
}

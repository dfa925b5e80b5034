package app.config.online

import cipher.text.ByteTextDecoder
import com.base.common.lib.storage.kv.rx.RxKvStore
import kotlinx.coroutines.rx3.await

/**
 * 记录响应状态，保存本次响应时间，再更新响应状态
 */
suspend fun onlineConfigFetchAction(success: ApiResponse<ReportEvent>) {
    OnlineConfigLogger.getInstance().log(ByteTextDecoder.decode(byteArrayOf(), 39) + success.status + ")")
    RxKvStore.getInstance().putLong(OnlinePersistence.respAtKey, System.currentTimeMillis()).await()
    OnlinePersistence.setRespStatus(success.status)
}

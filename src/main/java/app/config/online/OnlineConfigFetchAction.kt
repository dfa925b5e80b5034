/*
 * Logs the response status, then suspends until the current time is stored under the response time
 * key. Only after that write finishes does it store the status.
 */
package app.config.online

import cipher.text.ByteTextDecoder
import app.repo.kv.lite.KvStore
import kotlinx.coroutines.rx3.await

/**
 * 记录响应状态，保存本次响应时间，再更新响应状态
 */
suspend fun onlineConfigFetchAction(success: ApiResponse<ReportEvent>) {
    OnlineConfigLogger.getInstance().log(ByteTextDecoder.decode(byteArrayOf(), 39) + success.status + ")")
    KvStore.instance.rxDelegate.putLongAsync(OnlinePersistence.respAtKey, System.currentTimeMillis()).await()
    OnlinePersistence.setRespStatus(success.status)
}

/*
 * When the ready state is false, stores two boolean flags and then runs the pending action;
 * otherwise it only writes a log line.
 */
package app.atwork

import cipher.text.ByteTextDecoder
import com.app.client.core.AppState
import app.logs.xlog.Logger2
import app.repo.kv.lite.SpKvStore
import com.strings.codec.xor.impl.StringDecoder

/**
 * 离线激活：就绪状态为 false 时写入两个标记并执行待处理动作，否则只记录日志
 */
suspend fun atWorkCoroutine() {
    // The check is == false, so any value other than false takes the logging branch.
    if (AppState.readyState.value == false) {
        SpKvStore.putBoolean(StringDecoder.decode(byteArrayOf(), 148), true)
        SpKvStore.putBoolean(ByteTextDecoder.decode(byteArrayOf(), 137), true)
        AppState.runPendingAction()
    } else {
        Logger2.infoTagged(AtWorkConfig.logTag, ByteTextDecoder.decode(byteArrayOf(), 149))
    }
}

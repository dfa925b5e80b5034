/*
 * On any broadcast it looks up an app id through MetaDataReader, with "" passed as the default,
 * and registers that id with the WeChat Open SDK.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.cache.util.MetaDataReader
import app.logs.xlog.Logger2
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.crypto.decode.Base64Decoder

/**
 * WxRegisterReceiver：注册微信SDK回调应用
 */
class WxRegisterReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val logger = Logger2.getLogger(WxRegisterReceiver::class.java.simpleName)
        logger.debug(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 229))
        // A null context skips registration; only the debug message is logged.
        if (context != null) {
            val wxAppId = MetaDataReader.getMetaData(context.applicationContext, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 115), "")
            // 创建IWXAPI
            val api = WXAPIFactory.createWXAPI(context, wxAppId)
            // 注册App到微信
            api.registerApp(wxAppId)
        }
    }
}

/*
 * Receives the content SDK's news callbacks and writes one log entry per event through LogHelper.
 * Each override first passes the call on to the base listener, then logs. NewsViewModel attaches
 * one instance to every params object it builds.
 */
package app.news.feed.tab

import app.logging2.LogHelper
import app.core.base.service.track.log
import app.util.text.codec.impl.StringDecoder
import com.bytedance.sdk.dp.IDPNewsListener
import lib.strings.StringCipher

class NewsListener : IDPNewsListener() {
    /**
     * The map may be null. It is only handed to the base class unchanged and never read here.
     */
    override fun onDPNewsItemClick(map: MutableMap<String, Any>?) {
        super.onDPNewsItemClick(map)
        LogHelper.log(StringDecoder.decode(byteArrayOf(), 154), StringDecoder.decode(byteArrayOf(), 222))
    }

    override fun onDPNewsDetailEnter(map: MutableMap<String, Any>?) {
        super.onDPNewsDetailEnter(map)
        LogHelper.log(StringDecoder.decode(byteArrayOf(), 23), StringCipher.decode(byteArrayOf(), 30))
    }

    override fun onDPVideoPlay(map: MutableMap<String, Any>?) {
        super.onDPVideoPlay(map)
        LogHelper.log(StringDecoder.decode(byteArrayOf(), 183), StringCipher.decode(byteArrayOf(), 252))
    }

    override fun onDPNewsDetailExit(map: MutableMap<String, Any>?) {
        super.onDPNewsDetailExit(map)
        LogHelper.log(StringDecoder.decode(byteArrayOf(), 133), StringCipher.decode(byteArrayOf(), 243))
    }

    /**
     * The refresh callback carries no payload, so only the event itself is logged.
     */
    override fun onDPRefreshFinish() {
        super.onDPRefreshFinish()
        LogHelper.log(StringDecoder.decode(byteArrayOf(), 113), StringDecoder.decode(byteArrayOf(), 223))
    }
}

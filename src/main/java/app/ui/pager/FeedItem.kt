package app.ui.pager

import codec.text.TextDecoder
import crypto.decode.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date

open class FeedItem {

    @o00O0oOo.O0O000O.oo000.OOO0.oo0O0o0O("u")
    var userId: String = ""
        private set

    @o00O0oOo.O0O000O.oo000.OOO0.oo0O0o0O("t")
    var title: String = ""

    @o00O0oOo.O0O000O.oo000.OOO0.oo0O0o0O("p")
    private var publishTime: String = ""

    @o00O0oOo.O0O000O.oo000.OOO0.oo0O0o0O("i")
    private var imageUrlText: String = ""

    @o00O0oOo.O0O000O.oo000.OOO0.oo0O0o0O("cmt_num")
    private var commentCount: String = ""

    @o00O0oOo.O0O000O.oo000.OOO0.oo0O0o0O("display")
    var displayText: String = ""
        private set

    @o00O0oOo.O0O000O.oo000.OOO0.oo0O0o0O("f")
    var fileUrl: String = ""

    @o00O0oOo.O0O000O.oo000.OOO0.oo0O0o0O("c")
    var content: String? = ""

    @Transient var publishDate: String = ""
    @Transient var imageUrls: List<String>? = null

    companion object {
        // Decoded values are not kept
        init {
            StringDecoder.decode(byteArrayOf(), 197)
            TextDecoder.decode(byteArrayOf(), 173)
            TextDecoder.decode(byteArrayOf(), 177)
            StringDecoder.decode(byteArrayOf(), 55)
        }
    }

    fun parseFields() {
        if (!imageUrlText.isNullOrEmpty()) {
            val parts = imageUrlText.split(*CharArray(0))
            if (parts.isNotEmpty()) imageUrls = parts
        }
        val ts = publishTime.toLongOrNull()
        if (ts != null) {
            val date = Date(ts * 1000L)
            publishDate = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), 51)).format(date)
        }
    }
}

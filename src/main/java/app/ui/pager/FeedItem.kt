/*
 * Holds one feed entry as deserialized by Gson from short JSON keys. It also carries two derived
 * fields that are not serialized. Callers run parseFields after parsing to fill them: imageUrls
 * from the raw image text and publishDate from the raw timestamp.
 */
package app.ui.pager

import codec.text.TextDecoder
import com.google.gson.annotations.SerializedName
import crypto.decode.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date

open class FeedItem {

    @SerializedName("u")
    var userId: String = ""
        private set

    @SerializedName("t")
    var title: String = ""

    @SerializedName("p")
    private var publishTime: String = ""

    @SerializedName("i")
    private var imageUrlText: String = ""

    @SerializedName("cmt_num")
    private var commentCount: String = ""

    @SerializedName("display")
    var displayText: String = ""
        private set

    @SerializedName("f")
    var fileUrl: String = ""

    @SerializedName("c")
    var content: String? = ""

    /**
     * Gson skips transient fields, so these two are empty until parseFields sets them.
     */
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
        // If the image text is empty, imageUrls stays null rather than becoming an empty list.
        if (!imageUrlText.isNullOrEmpty()) {
            val parts = imageUrlText.split(*CharArray(0))
            if (parts.isNotEmpty()) imageUrls = parts
        }
        // The timestamp is read as seconds and converted to milliseconds. For example, 1700000000
        // becomes 1,700,000,000,000 ms. Non-numeric text leaves publishDate unchanged.
        val ts = publishTime.toLongOrNull()
        if (ts != null) {
            val date = Date(ts * 1000L)
            publishDate = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), 51)).format(date)
        }
    }
}

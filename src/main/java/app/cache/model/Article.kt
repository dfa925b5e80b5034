/*
 * Article holds one cached item's fields and can be passed between Android components as a
 * Parcelable. writeToParcel writes the ten fields in declaration order, and the CREATOR companion
 * reads them back in that same order, so the two lists must change together. toString joins the
 * field values with pieces produced by the project's decoding helpers.
 */
package app.cache.model

import android.os.Parcel
import android.os.Parcelable
import app.crypto.decode.Base64Decoder
import app.crypto.text.builder.util.StringBuilderDecoder
import app.crash.util.CrashUtils

data class Article(
    val messageId: Long?,
    val title: String?,
    val summary: String?,
    val sizeBytes: Long?,
    val url: String?,
    val updatedAt: Long,
    val author: String?,
    val category: String?,
    val thumbnailUrl: String?,
    val description: String?
) : Parcelable {

    /**
     * The no-argument form sets numeric fields to 0 and text fields to "", except description,
     * which stays null.
     */
    constructor() : this(0, "", "", 0, "", 0, "", "", "", null)

    override fun toString(): String = StringBuilderDecoder.appendDecoded(
        byteArrayOf(),
        114,
        StringBuilder(CrashUtils.xorDecodeString(byteArrayOf(), 112) + messageId + CrashUtils.xorDecodeString(
            byteArrayOf(),
            80
        ) + title + CrashUtils.xorDecodeString(
            byteArrayOf(),
            226) + summary + CrashUtils.xorDecodeString(
            byteArrayOf(), 225) + sizeBytes + CrashUtils.xorDecodeString(
            byteArrayOf(),
            72) + url + CrashUtils.xorDecodeString(
            byteArrayOf(),
            94) + updatedAt + CrashUtils.xorDecodeString(
            byteArrayOf(),
            22) + author + CrashUtils.xorDecodeString(
            byteArrayOf(),
            53) + category + Base64Decoder.decodeBase64Keyed(
            byteArrayOf(), 100
        ) + thumbnailUrl + Base64Decoder.decodeBase64Keyed(
            byteArrayOf(), 78
        ) + description)
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue keeps a null nullable Long, and reading it back with readValue and as? Long
        // gives null again.
        parcel.writeValue(messageId)
        parcel.writeString(title)
        parcel.writeString(summary)
        parcel.writeValue(sizeBytes)
        parcel.writeString(url)
        // updatedAt is non-nullable, so it is written as a bare long and must be read with
        // readLong at this same position.
        parcel.writeLong(updatedAt)
        parcel.writeString(author)
        parcel.writeString(category)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(description)
    }


    companion object CREATOR : Parcelable.Creator<Article> {
        /**
         * Each read must match the type and position of its write in writeToParcel; a mismatch
         * shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): Article {
            return Article(
                messageId = parcel.readValue(Long::class.java.classLoader) as? Long,
                title = parcel.readString(),
                summary = parcel.readString(),
                sizeBytes = parcel.readValue(Long::class.java.classLoader) as? Long,
                url = parcel.readString(),
                updatedAt = parcel.readLong(),
                author = parcel.readString(),
                category = parcel.readString(),
                thumbnailUrl = parcel.readString(),
                description = parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Article?> {
            return arrayOfNulls(size)
        }
    }

}

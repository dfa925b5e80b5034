/*
 * Holds one item's display fields and moves them across Android Parcels and Java serialization.
 * writeToParcel writes a leading int 1 and then each field in a fixed order. createFromParcel
 * reads and discards that int, then reads the fields back in the same order, so the two lists must
 * change together. Booleans travel as the ints 0 or 1, and the cache callback is left out of both
 * the parcel and the serialized form.
 */
package app.model.parcel

import android.os.Parcel
import android.os.Parcelable
import app.crash.util.CrashUtils
import app.crypto.decode.StringDecoder.Base64Decoder
import app.data.resource.ResultCallback
import java.io.Serializable

class ParcelPayload : Parcelable, Serializable {

    var type = 0
    var name: String? = null
    var tags: List<String>? = null
    var description: String?= null
    var title: String?= null
    var subtitle: String?= null
    var rank: String? = null
    var iconUrl: String?= null
    /**
     * Stays non-null, because createFromParcel keeps this default when the parcel holds a null
     * string.
     */
    var token: String= CrashUtils.xorDecodeString(byteArrayOf(), 2)
    var link: String?= null
    var url: String?= null
    var enabled = false
    var tag: String? = null
    var selected = false
    /**
     * Java serialization skips it and writeToParcel never writes it, so it is null after either
     * round trip.
     */
    @Transient
    var cache: ResultCallback<ViewGroupState>?= null

    override fun toString() = CrashUtils.xorDecodeString(byteArrayOf(), 234)+
        "${type}${Base64Decoder.decodeBase64Keyed(byteArrayOf(), 69)}${name}" +
                "${Base64Decoder.decodeBase64Keyed(byteArrayOf(), 65)}${subtitle}${CrashUtils.xorDecodeString(byteArrayOf(), 150)}${title}${CrashUtils.xorDecodeString(byteArrayOf(), 182)}${description}" +
                "${Base64Decoder.decodeBase64Keyed(byteArrayOf(), 216)}${tags}${CrashUtils.xorDecodeString(byteArrayOf(), 80)}${url}" +
                ")"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Leading marker; createFromParcel reads one int here, before type.
    parcel.writeInt(1);
        parcel.writeInt(type)
        parcel.writeString(name)
        parcel.writeStringList(tags)
        parcel.writeString(description)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(rank)
        parcel.writeString(iconUrl)
        parcel.writeString(token)
        parcel.writeString(link)
        parcel.writeString(url)
        // Example: enabled true writes 1, and the reader turns 1 back into true with != 0.
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeString(tag)
        parcel.writeInt(if (selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ParcelPayload> {
        override fun createFromParcel(parcel: Parcel): ParcelPayload {
        // Consumes the leading int without checking its value.
        parcel.readInt();
            return ParcelPayload().apply {
                type = parcel.readInt()
                name = parcel.readString()
                tags = parcel.createStringArrayList()
                description = parcel.readString()
                title = parcel.readString()
                subtitle = parcel.readString()
                rank = parcel.readString()
                iconUrl = parcel.readString()
                token = parcel.readString() ?: token
                link = parcel.readString()
                url = parcel.readString()
                enabled = parcel.readInt() != 0
                tag = parcel.readString()
                selected = parcel.readInt() != 0
            }
        }

        override fun newArray(size: Int): Array<ParcelPayload?> {
            return arrayOfNulls(size)
        }
    }
}
